/*
 * Creates a PaymentInstrumentsRepository around a CustomerCreditCardsServiceCall fetched from the
 * Koin scope. Unlike most service calls resolved in these creators, that class comes from the
 * data.network package.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.paymentinstruments.CustomerCreditCardsServiceCall
import fr.valnodor.aoc2.data.paymentinstruments.PaymentInstrumentsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentInstrumentsRepositoryCreator : Function2<Scope, ParametersHolder, PaymentInstrumentsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentInstrumentsRepository {
        return PaymentInstrumentsRepository(
            scope.get(CustomerCreditCardsServiceCall::class, null, null)
        )
    }
}
