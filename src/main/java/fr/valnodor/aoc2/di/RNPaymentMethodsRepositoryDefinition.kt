/*
 * Builds an RNPaymentMethodsRepository from a PaymentMethodsServiceCall and the shared preferences
 * wrapper, both fetched from the Koin scope. The arguments are positional, so their order follows
 * the constructor.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.payment.PaymentMethodsServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RNPaymentMethodsRepositoryDefinition : (Scope, ParametersHolder) -> RNPaymentMethodsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): RNPaymentMethodsRepository {
        return RNPaymentMethodsRepository(
                scope.get<PaymentMethodsServiceCall>(),
                scope.get<Aoc2SharedPreferences>()
        )
    }
}
