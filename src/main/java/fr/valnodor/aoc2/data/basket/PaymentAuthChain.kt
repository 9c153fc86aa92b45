/*
 * Bridges a flow of authentication results to a collector of payment authentication types:
 * collecting the held flow through a PaymentAuthCollector converts each result before forwarding
 * it.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.AuthParesModel
import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentAuthChain(val thisTransform: Flow<AuthParesModel>) {

    suspend operator fun invoke(collector: FlowCollector<PaymentAuthenticationType>) {
        thisTransform.collect(PaymentAuthCollector(collector))
    }
}
