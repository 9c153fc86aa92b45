/*
 * Wraps a PaymentServiceCall, resolved from the Koin scope at invoke time, in a new
 * PaymentRepository. Lookup fails if no definition for that call is registered.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.payment.PaymentRepository
import fr.valnodor.aoc2.data.payment.PaymentServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentRepositoryCreator : Function2<Scope, ParametersHolder, PaymentRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentRepository {
        return PaymentRepository(
            scope.get(PaymentServiceCall::class, null, null)
        )
    }
}
