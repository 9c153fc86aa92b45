/*
 * Koin definition that assembles the collection point view model from four dependencies resolved
 * from the same scope: the collection point repository, shared preferences, the basket view model
 * and the stores repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointRepositoryImpl
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointViewModelImpl
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionPointViewModelDefinition : (Scope, ParametersHolder) -> CollectionPointViewModelImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CollectionPointViewModelImpl {
        // The repository and the basket view model are requested by their concrete Impl classes,
        // so those exact types must be resolvable in the scope or construction fails.
        return CollectionPointViewModelImpl(
            collectionPointRepository = scope.get<CollectionPointRepositoryImpl>(),
            aoc2SharedPreferences = scope.get<Aoc2SharedPreferences>(),
            basketViewModelImpl = scope.get<BasketViewModelImpl>(),
            storeRepository = scope.get<StoresRepository>()
        )
    }
}
