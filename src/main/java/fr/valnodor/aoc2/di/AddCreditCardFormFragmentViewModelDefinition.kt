/*
 * Builds the view model behind the add-credit-card form, resolving every collaborator from the
 * Koin scope it is invoked with. The object is a plain function of Scope and ParametersHolder, so
 * Koin can use it wherever a definition lambda is expected. Each invoke returns a new view model.
 */
package fr.valnodor.aoc2.di

import androidx.lifecycle.SavedStateHandle
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.paymentinstruments.PaymentInstrumentsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.creditcards.addcreditcardform.AddCreditCardFormFragmentViewModelImpl
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddCreditCardFormFragmentViewModelDefinition : (Scope, ParametersHolder) -> AddCreditCardFormFragmentViewModelImpl {
    /**
     * Arguments are positional and must follow the constructor's order. Each scope.get throws if
     * Koin has no definition for that type. Dispatchers.IO is passed in as the coroutine
     * dispatcher instead of being chosen inside the view model.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddCreditCardFormFragmentViewModelImpl =
        AddCreditCardFormFragmentViewModelImpl(
            scope.get<SavedStateHandle>(),
            scope.get<PaymentInstrumentsRepository>(),
            scope.get<SodaBasketRepository>(),
            scope.get<SodaBasketViewModelImpl>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<TemporaryCreditCardsHolder>(),
            scope.get<FlexMicroFormManager>(),
            Dispatchers.IO
        )
}
