package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.addresses.remote.ShippingGroupsResponse
import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.data.basket.remote.PaymentCard
import fr.valnodor.aoc2.data.basket.remote.PaymentCreditCard
import fr.valnodor.aoc2.data.basket.remote.SodaPaymentInstrument
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.checkout.OMSException
import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall
import fr.valnodor.aoc2.data.order.remote.PaymentInstrument
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.data.payment.remote.PaymentMethods
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.chain
import fr.valnodor.aoc2.utils.executeRequestWithResult
import fr.valnodor.aoc2.utils.initiateFlowSequence
import fr.valnodor.aoc2.utils.onError
import fr.valnodor.aoc2.utils.onSuccess
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SodaBasketRepository(
    serviceCall: SodaBasketServiceCall,
    private val temporaryCreditCardsHolder: TemporaryCreditCardsHolder,
    private val flexMicroFormManager: FlexMicroFormManager
) :
    BaseSodaSimpleRepository<SodaBasketServiceCall>(serviceCall) {

    /**
     * Holds mutable state in the repository that executePaymentOMSSequence reads whenever it runs.
     */
    var cardinalId: String? = null

    fun getBasket(basketId: String, checkInventory: Boolean): Flow<ResponseState<SodaRemoteBasket>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.getBasket(basketId, checkInventory)
            },
            success = success@{ remoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }

    fun getShippingGroups(basketId: String): Flow<ResponseState<ShippingGroupsResponse>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.getBasketShippingGroups(basketId)
            },
            success = success@{ shippingGroupsResponse: ShippingGroupsResponse ->
                this@flow.emit(ResponseState.Success(shippingGroupsResponse))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }


    fun getBasketShippingMethods(basketId: String, type: String): Flow<ResponseState<DeliveryMethodsResponse>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.getBasketShippingMethods(
                    basketId = basketId,
                    shippingGroupType = type,
                    shippingAddress = mapOf()
                )
            },
            success = success@{ deliveryMethodsResponse: DeliveryMethodsResponse ->
                this@flow.emit(ResponseState.Success(deliveryMethodsResponse))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }


    fun setBasketShippingMethod(basketId: String, shippingMethodId: String): Flow<ResponseState<SodaRemoteBasket>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.setBasketShippingMethod(basketId, ApiConstants.HOME_SHIPPING_GROUP_TYPE,
                    mapOf(ApiConstants.shipping_method to shippingMethodId)
                )
            },
            success = success@{ remoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })

    }

    fun setBasketBillingAddress(billingAddress: AddressDto, basketId: String): Flow<ResponseState<SodaRemoteBasket>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.setBasketBillingAddress(billingAddress, basketId)
            },
            success = success@{ remoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })

    }

    fun getPaymentMethods(basketId: String): Flow<ResponseState<PaymentMethods>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.getPaymentMethods(basketId)
            },
            success = success@{ paymentMethods: PaymentMethods ->
                this@flow.emit(ResponseState.Success(paymentMethods))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }

    fun addBasketPaymentInstrument(
        basketId: String, paymentMethodId: String, token: String? = null,
        paymentCard: SodaPaymentCard? = null
    ): Flow<ResponseState<SodaRemoteBasket>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.addBasketPaymentInstrument(
                    basketId,
                    PaymentInstrumentRequest(
                        paymentMethodId = paymentMethodId,
                        paymentCard = paymentCard,
                        shippingAddress = null,
                        nonceToken = token
                    )
                )
            },
            success = success@{ remoteSodaBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteSodaBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }

    suspend fun executePaypalPaymentOMSSequence(basketId: String?): Flow<ResponseState<RemoteOrderResponse>> =
        initiateFlowSequence {
            serviceCall.addBasketPaymentInstrument(
                basketId,
                PaymentInstrumentRequest(paymentMethodId = PaymentUtils.PAYPAL_PAYPAL)
            )
        }
            .chain { basket ->
                placeOrder(basket, basketId)
            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                handleExceptions(it)
            }
            .onStart {
                emit(ResponseState.Loading())
            }

    suspend fun executeMultibancoPaymentProcess(basketId: String?): Flow<ResponseState<RemoteOrderResponse>> {
        // Set only after placeOrder returns, so an error thrown before that reports 605, 606 or
        // the HTTP code, while anything failing afterwards reports 607 because the order already
        // exists.
        var isPlaceOrderPassed = false
        return initiateFlowSequence {
            serviceCall.addBasketPaymentInstrument(
                basketId,
                PaymentInstrumentRequest(paymentMethodId = PaymentUtils.PAYMENT_CONTEXT_MULTIBANCO)
            )
        }
            .chain {
                serviceCall.authorizeBasket(basketId)
            }
            .chain { basket ->
                placeOrder(basket, basket.basketId).also {
                    // Marks that the order was created; from here on, a failure must not be shown
                    // as if no order had been placed.
                    isPlaceOrderPassed = true
                }
            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                handleExceptions(it, isPlaceOrderPassed)
            }
    }

    suspend fun executePaymentOMSSequence(basketId: String?): Flow<ResponseState<PaymentAuthenticationType>> =
        initiateFlowSequence {
            serviceCall.getBasket(basketId, false)
        }
            .chain { basket ->
                serviceCall.authorizeBasket(basketId, getCreditCard(basket.paymentInstruments?.firstOrNull()))
            }
            .chain {
                // Reads cardinalId at the moment this step runs, so it must be set before the
                // sequence reaches this point; a null value is passed through as it is.
                serviceCall.getPaymentAuthentication(basketId, cardinalId)
            }
            .chain {
                it.paymentAuthenticationType
            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                // Every error in this chain collapses into a single code, and the specific OMS and
                // HTTP codes are not kept.
                ResponseState.Failure<PaymentAuthenticationType>(ERROR_CODE_ON_FAILURE, it.message)
            }
            .onStart {
                emit(ResponseState.Loading())
            }


    private suspend fun placeOrder(
        basket: SodaRemoteBasket?,
        basketId: String?
    ): RemoteOrderResponse {
        if (basket == null) throw OMSException()
        // An empty or null message list is the only path that places the order; any message blocks
        // it, and an OutOfStockException message is reported ahead of whatever message comes
        // first.
        val success: RemoteOrderResponse?
        if (basket.messages.isNullOrEmpty()) {
            success = serviceCall.placeOrder(basketId)
            return success
                ?: throw OMSException()
        } else {
            // Out-of-stock is looked for across all messages so it wins over an earlier message of
            // another type; handleExceptions passes this type through as the failure code.
            basket.messages?.firstOrNull { it.type == "OutOfStockException" }?.let {
                throw OMSException(it.type, it.message)
            }
            // No out-of-stock message was found, so the first message stands for the whole failure
            // and ends up as code 605.
            throw OMSException(
                basket.messages?.firstOrNull()?.type,
                basket.messages?.firstOrNull()?.message
            )
        }
    }


    // 607: order already placed, 605: OMS error, otherwise the HTTP code or 606
    private fun handleExceptions(
        exception: Throwable,
        isPlaceOrderSucceed: Boolean = false
    ) =
        if (isPlaceOrderSucceed) ResponseState.Failure<RemoteOrderResponse>(
            "607",
            exception.message
        )
        else {
            // An OMSException of type OutOfStockException keeps that type as its code so callers
            // can tell it apart; every other OMSException is 605. Any other throwable uses its
            // HTTP status, for example "409", or 606 if it has none.
            when {
                exception is OMSException -> {
                    if (exception.type == "OutOfStockException")
                        ResponseState.Failure<RemoteOrderResponse>(
                            exception.type,
                            exception.exceptionMessage
                        )
                    else
                        ResponseState.Failure<RemoteOrderResponse>(
                            "605",
                            exception.exceptionMessage
                        )
                }
                else -> ResponseState.Failure<RemoteOrderResponse>(
                    if (exception is HttpException) exception.code()
                        .toString() else "606",
                    exception.message
                )
            }
        }

    private suspend fun getCreditCard(paymentInstrument: SodaPaymentInstrument?): PaymentCreditCard =
        CompletableDeferred<PaymentCreditCard>().also {
            CoroutineScope(coroutineContext).launch {
                // The capture context is fetched before the cards are built, and every call sends
                // a freshly generated one along with the cards.
                val flexResponse = flexMicroFormManager.generateFlexMicroFormTokenAsync(this)
                val listOfSodaCards = mutableListOf<SodaCard>()
                val sodaPaymentCard = paymentInstrument?.paymentCard
                // The basket's own card is listed only when it carries a token, and it comes
                // first, ahead of the temporary cards.
                if (sodaPaymentCard?.creditCardToken != null)
                    listOfSodaCards.add(
                        SodaCard(
                            sodaPaymentCard.creditCardToken,
                            sodaPaymentCard.type,
                            sodaPaymentCard.number?.takeLast(4),
                            "${sodaPaymentCard.expirationMonth}/${sodaPaymentCard.expirationYear}"
                        )
                    )
                // Temporary cards without card data are dropped. Each entry keeps only the last
                // four digits and an expiry written "month/year", for example "12/2027"; a null
                // part prints as "null".
                listOfSodaCards.addAll(temporaryCreditCardsHolder.creditCards.mapNotNull { data ->
                    data.paymentCard?.let { card ->
                        SodaCard(
                            data.token,
                            card.card_type,
                            card.number?.takeLast(4),
                            "${card.expiration_month}/${card.expiration_year}"
                        )
                    }
                })
                it.complete(
                    PaymentCreditCard(
                        CardsWithFlexToken(
                            capture_context = flexResponse,
                            cards = listOfSodaCards
                        )
                    )
                )
            }
        }.await()

    private fun getTemporaryCreditCard(
        paymentInstrument: SodaPaymentInstrument?
    ): PaymentCard? =
        temporaryCreditCardsHolder.creditCards.find {
            isCreditCardsEqual(paymentInstrument, it)
        }?.paymentCard

    /**
     * A card counts as not valid only when it has no matching temporary card and also has no token
     * of its own; either one alone is enough to make it valid.
     */
    fun isCreditCardNotValid(
        paymentInstrument: SodaPaymentInstrument?
    ) = getTemporaryCreditCard(paymentInstrument) == null
            && paymentInstrument?.paymentCard?.creditCardToken.isNullOrEmpty()


    /**
     * Cards are matched on last four digits, expiry month, expiry year and type, not on the full
     * number. Two null cards therefore count as equal.
     */
    private fun isCreditCardsEqual(
        paymentInstrument: SodaPaymentInstrument?,
        it: TemporaryCreditCardData
    ) =
        paymentInstrument?.paymentCard?.number?.takeLast(4) ==
                it.paymentCard?.number?.takeLast(4) &&
                paymentInstrument?.paymentCard?.expirationMonth ==
                it.paymentCard?.expiration_month &&
                paymentInstrument?.paymentCard?.expirationYear ==
                it.paymentCard?.expiration_year &&
                paymentInstrument?.paymentCard?.type ==
                it.paymentCard?.card_type


    suspend fun executeCBPaymentProcessPostOrder(
        basketId: String?,
        transactionId: String? = null,
        signedPaymentAuthenticationResponse: String? = null,
        sodaPaymentInstrument: SodaPaymentInstrument?,
        dspStatus: PaymentUtils.Companion.DspPaymentAuthType?
    ): Flow<ResponseState<RemoteOrderResponse>> {
        // Same rule as in the Multibanco process: it turns true only once placeOrder has returned,
        // and it switches handleExceptions over to code 607.
        var isPlaceOrderPassed = false
        return initiateFlowSequence {
            serviceCall.authorizeBasket(
                basketId,
                transactionId,
                signedPaymentAuthenticationResponse,
                dspStatus
            )
        }
            .chain { basket ->
                placeOrder(basket, basket.basketId).also {
                    // From this point an error means the order went through, so the caller gets
                    // 607 rather than a retryable failure.
                    isPlaceOrderPassed = true
                }
            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                handleExceptions(it, isPlaceOrderPassed)
            }
    }


    suspend fun deleteAllPaymentInstruments(basketId: String?): Flow<ResponseState<SodaRemoteBasket>> = flow {

        executeRequestWithResult(
            serviceCall = {
                serviceCall.deleteAllPaymentInstruments(
                    basketId
                )
            },
            success = success@{ sodaRemoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(sodaRemoteBasket))
            },
            failure = { code, _ ->
                emit(ResponseState.Failure(code, ""))
            })
    }


    suspend fun updateOrderPaypalPaymentInstrument(
        orderId: String?,
        paymentInstrument: PaymentInstrument?,
        paypalToken: String?
    ): Flow<ResponseState<RemoteOrderResponse>> = flow {
        // No Loading state is emitted first, and any failure reports a fixed text in place of the
        // server message.
        executeRequestWithResult(
            serviceCall = {
                serviceCall.updateOrderPaypalPaymentInstrument(
                    orderId,
                    paymentInstrument?.payment_instrument_id,
                    PaypalPaymentData(payUrl_payment_method_id = paypalToken)
                )
            },
            success = success@{ orderResponse: RemoteOrderResponse ->
                this@flow.emit(ResponseState.Success(orderResponse))
            },
            failure = { code, _ ->
                emit(ResponseState.Failure(code, "Paypal Token Update Failed"))
            })
    }


    suspend fun cancelOrderPayment(
        orderId: String?,
        paymentInstrumentId: String?,
        paymentMethodId: String?
    ): Flow<ResponseState<RemoteOrderResponse>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.cancelOrderPayment(
                    orderId,
                    paymentInstrumentId,
                    paymentMethodId

                )
            },
            success = success@{ orderResponse: RemoteOrderResponse ->
                this@flow.emit(ResponseState.Success(orderResponse))
            },
            failure = { code, _ ->
                emit(ResponseState.Failure(code, "Order Cancel Failed"))
            })
    }

    fun setHomeDeliveryShippingMethodAndAddress(
        basketId: String,
        shippingGroupAddress: AddressDto
    ): Flow<ResponseState<SodaRemoteBasket>> =
        initiateFlowSequence {

            // On home delivery the group is set with its address first, then the method, and the
            // basket is fetched again so the result shows both changes.
            serviceCall.setBasketShippingGroup(
                basketId,
                ShippingGroupDto(
                    shipping_group_id = "HOME_DELIVERY",
                    shipping_group_type = "home-delivery",
                    shipping_address = shippingGroupAddress
                )
            )

        }
            .chain {

                serviceCall.setBasketShippingMethod(
                    basketId, ApiConstants.HOME_SHIPPING_GROUP_TYPE,
                    mapOf(ApiConstants.shipping_method to "standard-shipping")
                )

            }
            .chain {

                serviceCall.getBasket(basketId, false)

            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                ResponseState.Failure<SodaRemoteBasket>(
                    ERROR_CODE_ON_CHAIN_FAILURE,
                    it.message
                )
            }
            .onStart {
                emit(ResponseState.Loading())
            }

    fun setCollectionPointShippingMethodAndAddress(
        basketId: String,
        collectionPointId: String?,
        partnerId: String
    ): Flow<ResponseState<SodaRemoteBasket>> =
        initiateFlowSequence {

            // For a collection point the method is set before the group, which is the reverse of
            // the home delivery order; the result is the basket returned by the group call.
            serviceCall.setBasketShippingMethod(
                basketId, "collection-point",
                mapOf(ApiConstants.shipping_method to partnerId)
            )

        }
            .chain {

                serviceCall.setBasketShippingGroup(
                    basketId,
                    ShippingGroupDto(
                        shipping_group_id = partnerId,
                        shipping_group_type = "collection-point",
                        collection_point_id = collectionPointId
                    )
                )

            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                ResponseState.Failure<SodaRemoteBasket>(
                    ERROR_CODE_ON_CHAIN_FAILURE,
                    it.message
                )
            }
            .onStart {
                emit(ResponseState.Loading())
            }

    fun setClickAndCollectShippingMethodAndAddress(
        basketId: String,
        storeId: String
    ): Flow<ResponseState<SodaRemoteBasket>> =
        initiateFlowSequence {

            // The group is set twice: once bare before the method, and again with the store
            // address after it. The method and the group use the home-delivery type, as the
            // comment below notes.
            serviceCall.setBasketShippingGroup(
                basketId,
                ShippingGroupDto(
                    shipping_group_id = "CLICK_AND_COLLECT",
                    shipping_group_type = "home-delivery"
                )
            )

        }
            .chain {

                serviceCall.setBasketShippingMethod(
                    basketId, ApiConstants.HOME_SHIPPING_GROUP_TYPE,
                    // shipping method ( in response shipping group type is home delivery )
                    mapOf(ApiConstants.shipping_method to "standard-shipping")
                )

            }
            .chain {

                // Emits the basket from this final group call and does not fetch it again.
                serviceCall.setBasketShippingGroup(
                    basketId,
                    ShippingGroupDto(
                        shipping_group_id = "CLICK_AND_COLLECT",
                        shipping_group_type = "home-delivery",
                        shipping_address = ShipmentAddress(storeId = storeId)
                    )
                )

            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                ResponseState.Failure<SodaRemoteBasket>(
                    ERROR_CODE_ON_CHAIN_FAILURE,
                    it.message
                )
            }
            .onStart {
                emit(ResponseState.Loading())
            }

}
