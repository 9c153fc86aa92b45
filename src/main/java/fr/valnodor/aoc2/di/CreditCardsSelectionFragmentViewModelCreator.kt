/*
 * Builds CreditCardsSelectionFragmentViewModelImpl from eight dependencies, all taken from the
 * Koin scope. They include a SavedStateHandle, so it can only be created in a scope that can
 * supply one. TemporaryCreditCardsHolder and FlexMicroFormManager are also handed to
 * SodaBasketRepository by its creator; whether both receive the same instances depends on how
 * those types are registered.
 */
package fr.valnodor.aoc2.di

import androidx.lifecycle.SavedStateHandle
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.payment.PaymentRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.creditcards.creditcardlist.CreditCardsSelectionFragmentViewModelImpl
import fr.valnodor.aoc2.ui.newcheckout.CheckoutTracker
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreditCardsSelectionFragmentViewModelCreator : Function2<Scope, ParametersHolder, CreditCardsSelectionFragmentViewModelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreditCardsSelectionFragmentViewModelImpl {
        // Each get uses no qualifier and no parameters, so it returns the default definition for
        // that class. The argument order must follow the constructor's parameter order.
        return CreditCardsSelectionFragmentViewModelImpl(
            scope.get(SavedStateHandle::class, null, null),
            scope.get(PaymentRepository::class, null, null),
            scope.get(SodaBasketRepository::class, null, null),
            scope.get(SodaBasketViewModelImpl::class, null, null),
            scope.get(TemporaryCreditCardsHolder::class, null, null),
            scope.get(Aoc2SharedPreferences::class, null, null),
            scope.get(FlexMicroFormManager::class, null, null),
            scope.get(CheckoutTracker::class, null, null),
            )
    }
}
