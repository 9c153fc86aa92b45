package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaPaymentInstrument
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Post-place-order setup: collects the place-order response with a
 * [PostOrderPaymentCollector] that updates the credit-card payment instrument,
 * as done in `executeCBPaymentProcessPostOrder` of [SodaBasketRepository].
 * The flow is built upstream by the repository; this helper just hands the
 * collector object to `.collect`.
 */
internal suspend fun Flow<RemoteOrderResponse>.collectPostOrderPayment(
    collector: FlowCollector<RemoteOrderResponse>,
    isPlaceOrderPassed: Ref.BooleanRef,
    repository: SodaBasketRepository,
    sodaPaymentInstrument: SodaPaymentInstrument?
) = collect(
    PostOrderPaymentCollector(
        collector = collector,
        isPlaceOrderPassed = isPlaceOrderPassed,
        repository = repository,
        sodaPaymentInstrument = sodaPaymentInstrument
    )
)
