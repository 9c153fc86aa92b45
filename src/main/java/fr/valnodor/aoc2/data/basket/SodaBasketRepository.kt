/*
 * Wraps the basket and checkout requests of SodaBasketServiceCall in Kotlin Flows of
 * ResponseState, and most of these flows emit Loading before a Success or Failure. Single requests
 * go through executeRequestWithResult. Multi-step checkouts are built with initiateFlowSequence
 * and chain: each step's result is handed to the next lambda, and a thrown exception ends the
 * sequence in onError. Card payment takes two calls: executePaymentOMSSequence works out the 3-D
 * Secure requirement and stores cardinalId, then executeCBPaymentProcessPostOrder places the order
 * and attaches a card token, either saved or made by FlexMicroFormManager from a card held in
 * TemporaryCreditCardsHolder. Failures become string codes, either from the companion constants or
 * from handleExceptions.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.data.addresses.remote.AddressDto
import fr.valnodor.aoc2.data.addresses.remote.DeliveryMethodsResponse
import fr.valnodor.aoc2.data.addresses.remote.ShippingGroupsResponse
import fr.valnodor.aoc2.data.addresses.remote.ShippingMethodBody
import fr.valnodor.aoc2.data.basket.remote.AuthParesModel
import fr.valnodor.aoc2.data.basket.remote.OrderCreditCard
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentMethod
import fr.valnodor.aoc2.data.basket.remote.PayPal
import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.data.basket.remote.PaymentCard
import fr.valnodor.aoc2.data.basket.remote.PaymentCreditCard
import fr.valnodor.aoc2.data.basket.remote.SodaPaymentInstrument
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.checkout.BasketException
import fr.valnodor.aoc2.data.checkout.OMSException
import fr.valnodor.aoc2.data.checkout.OrderException
import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall
import fr.valnodor.aoc2.data.order.remote.PaymentInstrument
import fr.valnodor.aoc2.data.order.remote.RemoteOrderResponse
import fr.valnodor.aoc2.data.payment.remote.PaymentMethods
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.utils.CardinalManager
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.chain
import fr.valnodor.aoc2.utils.executeRequestWithResult
import fr.valnodor.aoc2.utils.initiateFlowSequence
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.onError
import fr.valnodor.aoc2.utils.onSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException

/**
 * Repository over the basket service; the serviceCall parameter is handed to the base class and
 * read through its serviceCall property in each service request below.
 */
class SodaBasketRepository(
    serviceCall: SodaBasketServiceCall,
    private val temporaryCreditCardsHolder: TemporaryCreditCardsHolder,
    private val flexMicroFormManager: FlexMicroFormManager
) :
    BaseSodaSimpleRepository<SodaBasketServiceCall>(serviceCall) {

    /**
     * Id of the 3-D Secure session, null until executePaymentOMSSequence sets it from the JWT; it
     * stays on the instance after that flow ends, and each later run overwrites it.
     */
    var cardinalId: String? = null

    /**
     * checkInventory is passed straight to fetchBasket; among the sequences below, only the
     * Multibanco path fetches with it set to true.
     */
    fun getBasket(basketId: String, checkInventory: Boolean): Flow<ResponseState<SodaRemoteBasket>> = flow {
        // Loading is emitted before the request, so collectors see it before any result arrives.
        emit(ResponseState.Loading())
        // Success and failure both emit into this same flow; the failure text joins code and
        // message, so code 404 with "Not Found" gives "404 Not Found".
        executeRequestWithResult(
            serviceCall = {
                serviceCall.fetchBasket(basketId, checkInventory)
            },
            success = success@{ remoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }

    /**
     * Same Loading-then-result pattern as getBasket, for the basket's shipping groups.
     */
    fun getShippingGroups(basketId: String): Flow<ResponseState<ShippingGroupsResponse>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.fetchShippingGroup(basketId)
            },
            success = success@{ shippingGroupsResponse: ShippingGroupsResponse ->
                this@flow.emit(ResponseState.Success(shippingGroupsResponse))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }


    /**
     * type is forwarded unchanged to fetchCheckoutDeliveryMethods alongside the basket id.
     */
    fun getBasketShippingMethods(basketId: String, type: String): Flow<ResponseState<DeliveryMethodsResponse>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.fetchCheckoutDeliveryMethods(basketId, type)
            },
            success = success@{ deliveryMethodsResponse: DeliveryMethodsResponse ->
                this@flow.emit(ResponseState.Success(deliveryMethodsResponse))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }


    /**
     * The method id is wrapped in a ShippingMethodBody, and Success carries the updated basket
     * that the service returns.
     */
    fun setBasketShippingMethod(basketId: String, shippingMethodId: String): Flow<ResponseState<SodaRemoteBasket>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.setCheckoutDeliveryMethod(basketId, ShippingMethodBody(shippingMethodId))
            },
            success = success@{ remoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })

    }

    /**
     * The address comes before the basket id here and in setCheckoutBillingAddress, the reverse of
     * the other methods' argument order.
     */
    fun setBasketBillingAddress(billingAddress: AddressDto, basketId: String): Flow<ResponseState<SodaRemoteBasket>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.setCheckoutBillingAddress(billingAddress, basketId)
            },
            success = success@{ remoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })

    }

    /**
     * Fetches PaymentMethods for the basket id, with the same code-and-message failure text as
     * getBasket.
     */
    fun getPaymentMethods(basketId: String): Flow<ResponseState<PaymentMethods>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.fetchPaymentMethods(basketId)
            },
            success = success@{ paymentMethods: PaymentMethods ->
                this@flow.emit(ResponseState.Success(paymentMethods))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }

    /**
     * flexToken and paymentCard default to null; the PayPal and Multibanco sequences skip this
     * wrapper and call the service method directly with only the basket and method ids.
     */
    fun addBasketPaymentInstrument(
        basketId: String, paymentMethodId: String, flexToken: String? = null,
        paymentCard: SodaPaymentCard? = null
    ): Flow<ResponseState<SodaRemoteBasket>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.addBasketPaymentInstrument(basketId, paymentMethodId, flexToken, paymentCard)
            },
            success = success@{ remoteSodaBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(remoteSodaBasket))
            },
            failure = { code, msg ->
                emit(ResponseState.Failure(code, "$code $msg"))
            })
    }

    /**
     * Adds the PayPal instrument, then places the order with the basket that call returns. Errors
     * reach handleExceptions without the placed-order flag, so this path never reports "607".
     */
    suspend fun executePaypalPaymentOMSSequence(basketId: String?): Flow<ResponseState<RemoteOrderResponse>> =
        initiateFlowSequence {
            // A null basketId is sent as an empty string; the basket returned here is the input of
            // placeOrder in the next step.
            serviceCall.addBasketPaymentInstrument(basketId.orEmpty(), PaymentUtils.PAYPAL_PAYPAL)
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

    /**
     * Like the PayPal sequence, but between adding the Multibanco instrument and placing the
     * order, the basket is fetched again with checkInventory true, and placeOrder checks that
     * fresh basket's messages. No Loading is emitted here.
     */
    suspend fun executeMultibancoPaymentProcess(basketId: String?): Flow<ResponseState<RemoteOrderResponse>> {
        // Local flag captured by the chain lambdas; it turns true only once placeOrder has
        // returned, after which handleExceptions reports "607".
        var isPlaceOrderPassed = false
        return initiateFlowSequence {
            serviceCall.addBasketPaymentInstrument(basketId.orEmpty(), PaymentUtils.PAYMENT_CONTEXT_MULTIBANCO)
        }
            .chain {
                serviceCall.fetchBasket(basketId.orEmpty(), true)
            }
            .chain { basket ->
                placeOrder(basket, basketId).also {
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

    /**
     * Checks the basket, gets a JWT, starts the 3-D Secure session, asks for the authentication
     * requirements and maps them to a PaymentAuthenticationType. Every error, whatever its type,
     * becomes ERROR_CODE_ON_FAILURE ("601") with the exception's message.
     */
    suspend fun executePaymentOMSSequence(basketId: String?): Flow<ResponseState<PaymentAuthenticationType>> =
        initiateFlowSequence {
            // The basket is fetched without the inventory check; in the next step its first
            // message, if any, aborts with an OMSException before a JWT is requested.
            serviceCall.fetchBasket(basketId.orEmpty(), false)
        }
            .chain { basket ->
                basket.messages?.firstOrNull()?.let { throw OMSException(it.type, it.message) }
                serviceCall.getJWT(basketId.orEmpty())
            }
            .chain { jwt ->
                // The 3-D Secure session started with the JWT gives the id the authentication
                // requirements are asked for.
                cardinalId = CardinalManager.setupWithJWTCoroutines(jwt.jwtToken ?: throw BasketException())
                // A null JWT token or a null id from the session setup throws BasketException,
                // which onError turns into "601".
                serviceCall.getAuthPaRes(basketId.orEmpty(), cardinalId ?: throw BasketException())
            }
            .chain {
                // Fails with BasketException when the requirements lack a field needed for their
                // type.
                getPaymentAuthenticationType(it)
            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                ResponseState.Failure(ERROR_CODE_ON_FAILURE, it.message)
            }
            .onStart {
                emit(ResponseState.Loading())
            }


    /**
     * Places the order only when the basket has no messages; otherwise it throws an OMSException
     * built from one of those messages. The transaction id and signed response are null on the
     * PayPal and Multibanco paths and come from the caller on the card path.
     */
    private suspend fun placeOrder(
        basket: SodaRemoteBasket?,
        basketId: String?,
        transactionId: String? = null,
        signedPaymentAuthenticationResponse: String? = null
    ): RemoteOrderResponse {
        // A null basket, and later a null placeOrder response, both end the sequence with an
        // OMSException built with no arguments.
        if (basket == null) throw OMSException()
        val success: RemoteOrderResponse?
        if (basket.messages.isNullOrEmpty()) {
            success = serviceCall.placeOrder(basketId.orEmpty(), signedPaymentAuthenticationResponse, transactionId)
            return success
                ?: throw OMSException()
        } else {
            // An out-of-stock message wins over the others: with messages of types "A" then
            // "OutOfStockException", the second is thrown, so handleExceptions reports code
            // "OutOfStockException" instead of "605".
            basket.messages?.firstOrNull { it.type == "OutOfStockException" }?.let {
                throw OMSException(it.type, it.message)
            }
            // Otherwise the first message's type and text are thrown.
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
        if (isPlaceOrderSucceed) ResponseState.Failure(
            "607",
            exception.message
        )
        else {
            // Examples: an HttpException with status 503 gives "503", an IllegalStateException
            // gives "606", and when the flag is true "607" wins even over an OMSException.
            when {
                exception is OMSException -> {
                    // The code is the type string itself, "OutOfStockException", and the text
                    // comes from exceptionMessage rather than message.
                    if (exception.type == "OutOfStockException")
                        ResponseState.Failure(
                            exception.type,
                            exception.exceptionMessage
                        )
                    else
                        ResponseState.Failure(
                            "605",
                            exception.exceptionMessage
                        )
                }
                else -> ResponseState.Failure(
                    if (exception is HttpException) exception.code()
                        .toString() else "606",
                    exception.message
                )
            }
        }

    /**
     * The saved card's token, else a token made from the temporary card entered for it.
     */
    private suspend fun getCreditCard(paymentInstrument: SodaPaymentInstrument?): PaymentCreditCard {
        val sodaPaymentCard = paymentInstrument?.paymentCard
        // A non-empty saved token is used as is, and no temporary card is looked up or tokenized.
        if (!sodaPaymentCard?.creditCardToken.isNullOrEmpty()) {
            return PaymentCreditCard(type = sodaPaymentCard?.type, creditCardToken = sodaPaymentCard?.creditCardToken)
        }
        // Found by last four digits, expiry and type among the cards in
        // TemporaryCreditCardsHolder, whose fields use snake_case names.
        val temporaryCard = getTemporaryCreditCard(paymentInstrument)
        // Only the first element of the result is used; a null or empty result throws
        // OrderException, which after placeOrder is reported as "607".
        val flexToken = flexMicroFormManager.tokenizeCreditCard(
            temporaryCard?.number,
            temporaryCard?.expiration_month,
            temporaryCard?.expiration_year,
            temporaryCard?.securityCode
        )?.firstOrNull() ?: throw OrderException()
        // The temporary token is sent in creditCardTemporaryToken, not creditCardToken.
        return PaymentCreditCard(type = sodaPaymentCard?.type, creditCardTemporaryToken = flexToken)
    }

    /**
     * Pays the order's first payment instrument with the card.
     */
    private suspend fun updateOrderCreditCard(
        order: RemoteOrderResponse,
        sodaPaymentInstrument: SodaPaymentInstrument?
    ): RemoteOrderResponse {
        // An order with no payment instruments throws OrderException; only the first instrument is
        // updated, however many there are.
        val orderPaymentInstrument = order.paymentInstruments?.firstOrNull() ?: throw OrderException()
        // When the instrument has no paymentMethodId, PaymentMethodType.CREDIT_CARD.id is sent.
        // getCreditCard runs inside this call, so tokenizing happens only after the order is
        // placed.
        return serviceCall.updateOrderCBPaymentInstrument(
            order.id.orEmpty(),
            orderPaymentInstrument.id,
            OrderCreditCard(
                sodaPaymentInstrument?.paymentMethodId ?: PaymentMethodType.CREDIT_CARD.id,
                getCreditCard(sodaPaymentInstrument)
            )
        )
    }

    /**
     * Returns the first held card that matches under isCreditCardsEqual, or null when none match
     * or the matching entry has no paymentCard.
     */
    private fun getTemporaryCreditCard(
        paymentInstrument: SodaPaymentInstrument?
    ): PaymentCard? =
        temporaryCreditCardsHolder.getCreditCards().find {
            isCreditCardsEqual(paymentInstrument, it)
        }?.paymentCard

    /**
     * True only when getCreditCard would have neither a saved token nor a matching temporary card
     * to tokenize.
     */
    fun isCreditCardNotValid(
        paymentInstrument: SodaPaymentInstrument?
    ) = getTemporaryCreditCard(paymentInstrument) == null
            && paymentInstrument?.paymentCard?.creditCardToken.isNullOrEmpty()


    /**
     * Numbers ending "1234" match whatever digits come before. Each comparison uses ==, so a field
     * that is null on both sides counts as equal, and takeLast(4) of a shorter number is the whole
     * number.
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


    /**
     * Card path after authentication: the basket is fetched without the inventory check, the order
     * is placed with the transaction id and signed response, and the card is attached to the
     * order.
     */
    suspend fun executeCBPaymentProcessPostOrder(
        basketId: String?,
        transactionId: String? = null,
        signedPaymentAuthenticationResponse: String? = null,
        sodaPaymentInstrument: SodaPaymentInstrument?,
        dspStatus: PaymentUtils.Companion.DspPaymentAuthType?
    ): Flow<ResponseState<RemoteOrderResponse>> {
        // Same captured flag as in the Multibanco sequence; here it also covers
        // updateOrderCreditCard and the tokenizing inside it.
        var isPlaceOrderPassed = false
        return initiateFlowSequence {
            // An ERROR status aborts before any request, and it is handled while
            // isPlaceOrderPassed is still false.
            if (dspStatus == PaymentUtils.Companion.DspPaymentAuthType.ERROR) throw BasketException()
            serviceCall.fetchBasket(basketId.orEmpty(), false)
        }
            .chain { basket ->
                placeOrder(basket, basketId, transactionId, signedPaymentAuthenticationResponse).also {
                    // From here on, any failure, such as tokenizing or the card update, is
                    // reported as "607" with the exception's message, because the order already
                    // exists.
                    isPlaceOrderPassed = true
                }
            }
            .chain { order ->
                updateOrderCreditCard(order, sodaPaymentInstrument)
            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                handleExceptions(it, isPlaceOrderPassed)
            }
    }


    /**
     * No Loading is emitted, and a failure carries the service's code with an empty message.
     */
    suspend fun deleteAllPaymentInstruments(basketId: String?): Flow<ResponseState<SodaRemoteBasket>> = flow {

        executeRequestWithResult(
            serviceCall = {
                serviceCall.deleteAllPaymentInstruments(basketId.orEmpty())
            },
            success = success@{ sodaRemoteBasket: SodaRemoteBasket ->
                this@flow.emit(ResponseState.Success(sodaRemoteBasket))
            },
            failure = { code, _ ->
                emit(ResponseState.Failure(code, ""))
            })
    }


    /**
     * Sends the PayPal token with the instrument's paymentMethodId against that order instrument;
     * null ids become empty strings, and a failure carries a fixed text with the service's code.
     */
    suspend fun updateOrderPaypalPaymentInstrument(
        orderId: String?,
        paymentInstrument: PaymentInstrument?,
        paypalToken: String?
    ): Flow<ResponseState<RemoteOrderResponse>> = flow {
        executeRequestWithResult(
            serviceCall = {
                serviceCall.updateOrderPaypalPaymentInstrument(
                    orderId.orEmpty(),
                    paymentInstrument?.id.orEmpty(),
                    OrderPaymentMethod(paymentInstrument?.paymentMethodId, PayPal(paypalToken))
                )
            },
            success = success@{ orderResponse: RemoteOrderResponse ->
                this@flow.emit(ResponseState.Success(orderResponse))
            },
            failure = { code, _ ->
                emit(ResponseState.Failure(code, "Paypal Token Update Failed"))
            })
    }


    /**
     * Null ids are sent as empty strings, and any failure carries the fixed text "Order Cancel
     * Failed" with the service's code.
     */
    suspend fun cancelOrderPayment(
        orderId: String?,
        paymentInstrumentId: String?,
        paymentMethodId: String?
    ): Flow<ResponseState<RemoteOrderResponse>> = flow {
        emit(ResponseState.Loading())
        executeRequestWithResult(
            serviceCall = {
                serviceCall.cancelOrderPayment(orderId.orEmpty(), paymentInstrumentId.orEmpty(), paymentMethodId.orEmpty())
            },
            success = success@{ orderResponse: RemoteOrderResponse ->
                this@flow.emit(ResponseState.Success(orderResponse))
            },
            failure = { code, _ ->
                emit(ResponseState.Failure(code, "Order Cancel Failed"))
            })
    }

    /**
     * Home delivery always uses the STANDARD_SHIPPING method id, whatever the address.
     */
    fun setHomeDeliveryShippingMethodAndAddress(
        basketId: String,
        shippingGroupAddress: AddressDto
    ): Flow<ResponseState<SodaRemoteBasket>> =
        initiateFlowSequence {

            // On home delivery the address is set first, then the method, and the basket is
            // fetched again so the result shows both changes.
            serviceCall.setCheckoutShippingAddress(shippingGroupAddress, basketId)

        }
            .chain {

                serviceCall.setCheckoutDeliveryMethod(basketId, ShippingMethodBody(STANDARD_SHIPPING))

            }
            .chain {

                // The method call's result is ignored; this fetch without the inventory check is
                // what Success carries.
                serviceCall.fetchBasket(basketId, false)

            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                // A failed step in this or the other two shipping sequences gives
                // ERROR_CODE_ON_CHAIN_FAILURE ("600") with the exception's message.
                ResponseState.Failure(
                    ERROR_CODE_ON_CHAIN_FAILURE,
                    it.message
                )
            }
            .onStart {
                emit(ResponseState.Loading())
            }

    /**
     * partnerId serves both as the shipping method id and as idPartnerAddress of the address.
     */
    fun setCollectionPointShippingMethodAndAddress(
        basketId: String,
        collectionPointId: String?,
        partnerId: String
    ): Flow<ResponseState<SodaRemoteBasket>> =
        initiateFlowSequence {

            // For a collection point the method is set before the address, which is the reverse
            // of the home delivery order; the result is the basket returned by the address call.
            serviceCall.setCheckoutDeliveryMethod(basketId, ShippingMethodBody(partnerId))

        }
            .chain {

                // The collection point id may be null and is passed through as idLcuAddress.
                serviceCall.setCheckoutShippingAddress(
                    AddressDto(idLcuAddress = collectionPointId, idPartnerAddress = partnerId),
                    basketId
                )

            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                ResponseState.Failure(
                    ERROR_CODE_ON_CHAIN_FAILURE,
                    it.message
                )
            }
            .onStart {
                emit(ResponseState.Loading())
            }

    /**
     * The store id is the only address field sent, and the method is the fixed STANDARD_SHIPPING.
     */
    fun setClickAndCollectShippingMethodAndAddress(
        basketId: String,
        storeId: String
    ): Flow<ResponseState<SodaRemoteBasket>> =
        initiateFlowSequence {

            // The method is set first, then the store as the shipping address.
            serviceCall.setCheckoutDeliveryMethod(basketId, ShippingMethodBody(STANDARD_SHIPPING))

        }
            .chain {

                // Emits the basket from this final address call and does not fetch it again.
                serviceCall.setCheckoutShippingAddress(AddressDto(storeId = storeId), basketId)

            }
            .onSuccess {
                ResponseState.Success(it)
            }
            .onError {
                ResponseState.Failure(
                    ERROR_CODE_ON_CHAIN_FAILURE,
                    it.message
                )
            }
            .onStart {
                emit(ResponseState.Loading())
            }


    /**
     * How the card payment must be authenticated, from the 3-D Secure requirements.
     */
    private fun getPaymentAuthenticationType(authPaRes: AuthParesModel): PaymentAuthenticationType =
        when (PaymentUtils.getDspAuthTypeByVersion(authPaRes.paymentAuthenticationVersion, authPaRes.paymentAuthenticationState)) {
            // DSP1 needs only the authentication URL, while the request passed along with it may
            // be null.
            PaymentUtils.Companion.DspPaymentAuthType.DSP1 -> authPaRes.paymentAuthenticationUrl?.let {
                PaymentAuthenticationType(PaymentUtils.Companion.DspPaymentAuthType.DSP1, authPaRes.paymentAuthenticationRequest, it)
            }
            // DSP2 needs both the transaction id and the request: it[0] and it[1] are those two in
            // the order passed, and the URL slot is null.
            PaymentUtils.Companion.DspPaymentAuthType.DSP2 -> letIfAllNotNull(
                authPaRes.paymentAuthenticationTransactionId,
                authPaRes.paymentAuthenticationRequest
            ) { PaymentAuthenticationType(PaymentUtils.Companion.DspPaymentAuthType.DSP2, it[0], null, it[1]) }
            // No fields are needed when authentication is not required. Any other type, or a DSP1
            // or DSP2 answer missing a required field, yields null and so a BasketException.
            PaymentUtils.Companion.DspPaymentAuthType.NOT_REQUIRED -> PaymentAuthenticationType(PaymentUtils.Companion.DspPaymentAuthType.NOT_REQUIRED)
            else -> null
        } ?: throw BasketException()

    /**
     * "601" marks a failed card authentication sequence and "600" a failed shipping sequence;
     * STANDARD_SHIPPING is the method id for home delivery and click and collect.
     */
    companion object {
        const val ERROR_CODE_ON_FAILURE = "601"
        const val ERROR_CODE_ON_CHAIN_FAILURE = "600"
        private const val STANDARD_SHIPPING = "standard-shipping"
    }
}
