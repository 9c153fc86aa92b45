/*
 * Assembles the credit-cards activity view model from the Koin scope, pairing the Application with
 * the app coordinator and the payment repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.payment.PaymentRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreditCardsActivityViewModelDefinition : (Scope, ParametersHolder) -> CreditCardsActivityViewModelImpl {
    /**
     * Order matters: the Application comes first, then the coordinator, then the repository. A
     * missing definition for any type makes the whole creation throw.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreditCardsActivityViewModelImpl =
        CreditCardsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<PaymentRepository>()
        )
}
