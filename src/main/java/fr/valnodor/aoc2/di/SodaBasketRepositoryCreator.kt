/*
 * Builds a SodaBasketRepository from three scope lookups: its SodaBasketServiceCall, the
 * TemporaryCreditCardsHolder and the FlexMicroFormManager. The same two helper types are also
 * injected into CreditCardsSelectionFragmentViewModelImpl, so the repository and that view model
 * share state only if those types are registered as single instances.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SodaBasketRepositoryCreator : Function2<Scope, ParametersHolder, SodaBasketRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SodaBasketRepository {
        return SodaBasketRepository(
            scope.get(SodaBasketServiceCall::class, null, null),
            scope.get(TemporaryCreditCardsHolder::class, null, null),
            scope.get(FlexMicroFormManager::class, null, null)
        )
    }
}
