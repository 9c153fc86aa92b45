/*
 * Builds a PaymentServiceCall from the Aoc2SharedPreferences resolved from the Koin scope. This is
 * the same single dependency the other service call creators here use.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.payment.PaymentServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentServiceCallCreator : Function2<Scope, ParametersHolder, PaymentServiceCall> {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentServiceCall {
        return PaymentServiceCall(
            scope.get(Aoc2SharedPreferences::class, null, null)
        )
    }
}
