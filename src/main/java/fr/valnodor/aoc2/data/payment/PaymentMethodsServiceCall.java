/*
 * Builds shop API requests for basket payment instruments, saved customer cards, coupons and a
 * card-prefix lookup, and returns them as Retrofit Observables. Each public method puts its path
 * segments in a list, such as ["baskets", basketId, "payment_instruments"].
 * PaymentMethodsUrlBuilder turns that list and the current locale config into a full URL. The URL
 * and an optional body map then go to the matching PaymentMethodsRequestAPI method. Nothing is
 * sent until the caller subscribes to the returned Observable.
 */
package fr.valnodor.aoc2.data.payment;

import fr.valnodor.aoc2.data.accountsettings.creditCardsSettings.RNUserCreditCards;
import fr.valnodor.aoc2.data.basket.remote.OrderAddress;
import fr.valnodor.aoc2.data.basket.remote.PaymentCard;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.basket.remote.SfccBasket;
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.data.payment.remote.AddCreditCardToCustomerResponse;
import fr.valnodor.aoc2.data.paymentmethods.RemotePaymentMethods;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PaymentMethodsServiceCall extends BaseApiValnodorServiceCall {

    private final PaymentMethodsRequestAPI paymentMethodsRequestAPI;
    /**
     * Turns segment lists plus the locale config into full URLs. It is built from the same shared
     * preferences that are passed to the base class.
     */
    private final PaymentMethodsUrlBuilder paymentMethodsUrlBuilder;

    public PaymentMethodsServiceCall(Aoc2SharedPreferences aoc2SharedPreferences,
                                     MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        this.paymentMethodsRequestAPI = getRequestBuilder().create(PaymentMethodsRequestAPI.class);
        this.paymentMethodsUrlBuilder = new PaymentMethodsUrlBuilder(aoc2SharedPreferences);
    }


    /**
     * GET on baskets/{basketId}/payment_methods. For example, basketId "b1" gives the segments
     * ["baskets", "b1", "payment_methods"].
     */
    public Observable<RemotePaymentMethods> fetchPaymentMethods(String basketId) {
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("payment_methods");
        return paymentMethodsRequestAPI.fetchPaymentMethods(paymentMethodsUrlBuilder.fetchPaymentMethods(uriParams,LocaleUtils.getLocaleConfig()));
    }

    /**
     * Simplest instrument add: the POST body holds only payment_method_id. It goes to the same
     * baskets/{basketId}/payment_instruments path as the other add overloads.
     */
    public Observable<RemoteBasket> addPaymentInstrument(String basketId, String payMethId) {
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("payment_method_id", payMethId);
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("payment_instruments");
        return paymentMethodsRequestAPI.addPaymentInstrument(paymentMethodsUrlBuilder.addPaymentInstrument(uriParams, LocaleUtils.getLocaleConfig()), bodyParams);
    }

    /**
     * Card fields are added only when payMethId equals exactly "CREDIT_CARD". payMethId must
     * therefore be non-null, and card must be non-null in that case. The card is sent as a new
     * PaymentCard built from only its type and expiration month and year. The transient token key
     * is present only when a token is given.
     */
    public Observable<RemoteBasket> addPaymentInstrument(String basketId, String payMethId, PaymentCard card, String customerPaymentInstrumentId, Double amount,String cyberSourceToken) {
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        if (payMethId.equals("CREDIT_CARD")) {
            bodyParams.put("payment_card", new PaymentCard(card.getCard_type(), card.getExpiration_month(), card.getExpiration_year()));
            bodyParams.put("customer_payment_instrument_id", customerPaymentInstrumentId);
            bodyParams.put("amount", amount);
        }
        bodyParams.put("payment_method_id", payMethId);
        if (cyberSourceToken!= null)
            bodyParams.put("c_transientTokenPayload",cyberSourceToken);
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("payment_instruments");
        return paymentMethodsRequestAPI.addPaymentInstrument(paymentMethodsUrlBuilder.addPaymentInstrument(uriParams, LocaleUtils.getLocaleConfig()), bodyParams);
    }

    /**
     * Overload chosen by argument types (Double, Boolean, Boolean). It puts all five keys in the
     * body unconditionally, with the card object as passed and not rebuilt.
     */
    public Observable<RemoteBasket> addPaymentInstrument(String basketId, String payMethId, PaymentCard card, Double amount, Boolean saveCard, Boolean isApm) {
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("payment_card", card);
        bodyParams.put("amount", amount);
        bodyParams.put("payment_method_id", payMethId);
        bodyParams.put("c_saveCard", saveCard);
        bodyParams.put("c_isapm", isApm);
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("payment_instruments");
        return paymentMethodsRequestAPI.addPaymentInstrument(paymentMethodsUrlBuilder.addPaymentInstrument(uriParams, LocaleUtils.getLocaleConfig()), bodyParams);
    }

    /**
     * GET on custom_objects/DSP2Exemptions/{sixFirstCCDigits}. The response is left untyped, so
     * the caller must interpret it.
     */
    public Observable<Object> verifyIfDSP2IsDisabledByBank(String sixFirstCCDigits) {

        List<String> uriParams = new ArrayList<>();
        uriParams.add("custom_objects");
        uriParams.add("DSP2Exemptions");
        uriParams.add(sixFirstCCDigits);
        return paymentMethodsRequestAPI.verifyIfDSP2IsDisabledByBank(paymentMethodsUrlBuilder.verifyIfDSP2IsDisabledByBank(uriParams, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Posts to the basket's payment_instruments path like addPaymentInstrument. The body carries
     * the credit memo id under c_creditMemoID, next to payment_method_id.
     */
    public Observable<RemoteBasket> addCreditMemoToPayment(String basketId, String payMethId, String creditMemoId) {
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("payment_method_id", payMethId);
        bodyParams.put("c_creditMemoID", creditMemoId);
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("payment_instruments");
        return paymentMethodsRequestAPI.addCreditMemoToPayment(paymentMethodsUrlBuilder.addCreditMemoToPayment(uriParams, LocaleUtils.getLocaleConfig()), bodyParams);
    }

    /**
     * DELETE on baskets/{basketId}/payment_instruments/{paymentInstrumentId}. The instrument id is
     * the fourth segment, and the response is the updated basket.
     */
    public Observable<RemoteBasket> removePaymentInstrument(String basketId, String paymentInstrumentId) {
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("payment_instruments");
        uriParams.add(paymentInstrumentId);
        return paymentMethodsRequestAPI.removePaymentInstrument(paymentMethodsUrlBuilder.removePaymentInstrument(uriParams, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Lists a customer's saved instruments with a GET on
     * customers/{customerId}/payment_instruments.
     */
    public Observable<RNUserCreditCards> getUserCreditCards(String customerId) {
        List<String> uriParams = new ArrayList<>();
        uriParams.add("customers");
        uriParams.add(customerId);
        uriParams.add("payment_instruments");
        return paymentMethodsRequestAPI.getUserCreditCards(paymentMethodsUrlBuilder.getUserCreditCards(uriParams, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Same basket path as addPaymentInstrument, but a separate API method whose response is parsed
     * as SfccBasket rather than RemoteBasket. The card is sent whole, and the token only when
     * non-null.
     */
    public Observable<SfccBasket> addUserCreditCardToBasket(String basketId, String paymentMethodId, PaymentCard card, String cyberSourceToken) {
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("payment_method_id", paymentMethodId);
        bodyParams.put("payment_card", card);
        if (cyberSourceToken!= null)
            bodyParams.put("c_transientTokenPayload",cyberSourceToken);

        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("payment_instruments");

        return paymentMethodsRequestAPI.addUserCreditCardToBasket(paymentMethodsUrlBuilder.addUserCreditCardToBasket(uriParams, LocaleUtils.getLocaleConfig()), bodyParams);
    }

    /**
     * Posts to the customer's instruments, not a basket's. c_strValue is always the fixed
     * "basket". Unlike the basket variants, c_transientTokenPayload is put even when the token is
     * null.
     */
    public Observable<AddCreditCardToCustomerResponse> addUserCreditCardToCustomer(String customerId, String paymentMethodId, PaymentCard card, OrderAddress orderAddress, String cyberSourceToken) {
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("c_strValue", "basket");
        bodyParams.put("payment_method_id", paymentMethodId);
        bodyParams.put("payment_card", card);
        bodyParams.put("c_billingAddress", orderAddress);
        bodyParams.put("c_transientTokenPayload",cyberSourceToken);
        List<String> uriParams = new ArrayList<>();
        uriParams.add("customers");
        uriParams.add(customerId);
        uriParams.add("payment_instruments");
        return paymentMethodsRequestAPI.addUserCreditCardToCustomer(paymentMethodsUrlBuilder.addUserCreditCardToCustomer(uriParams, LocaleUtils.getLocaleConfig()), bodyParams);
    }

    /**
     * Returns Retrofit's Response wrapper, so with the RxJava adapter a non-2xx status is emitted
     * as a Response the caller can inspect instead of an error.
     */
    public Observable<Response<Object>> removeUserCreditCard(String customerId, String paymentInstrumentId) {
        List<String> uriParams = new ArrayList<>();
        uriParams.add("customers");
        uriParams.add(customerId);
        uriParams.add("payment_instruments");
        uriParams.add(paymentInstrumentId);
        return paymentMethodsRequestAPI.deleteCreditCard(paymentMethodsUrlBuilder.removeUserCreditCard(uriParams, LocaleUtils.getLocaleConfig()));
    }

    /*
     * Adds a promotion code to the current basket.
     */
    public Observable<RemoteBasket> addPromotionCodeToCheckout(String basketId, String promotionCode) {
        // Coupons live under baskets/{basketId}/coupons. The code goes in the body, not the path.
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("coupons");

        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("code", promotionCode);
        // Offer ids come from shared preferences at call time, and the c_offerIDs key is sent only
        // when they are non-null.
        if (aoc2SharedPreferences.getOffersIds() != null)
            bodyParams.put("c_offerIDs", aoc2SharedPreferences.getOffersIds());

        return paymentMethodsRequestAPI.addPromotionCodeToCheckout(paymentMethodsUrlBuilder.addPromotionCodeToCheckout(uriParams, LocaleUtils.getLocaleConfig()), bodyParams);
    }

    /*
     * Removes a promotion code from the basket.
     */
    public  Observable<RemoteBasket> deleteCouponCodeFromBasket(String basketId, String promotionCode) {
        // Here the code is the last path segment, so "SUMMER10" gives
        // baskets/{basketId}/coupons/SUMMER10.
        List<String> uriParams = new ArrayList<>();
        uriParams.add("baskets");
        uriParams.add(basketId);
        uriParams.add("coupons");
        uriParams.add(promotionCode);

        return paymentMethodsRequestAPI.deletePromotionCodeFromCheckout(paymentMethodsUrlBuilder.deletePromotionCodeFromCheckout(uriParams, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Retrofit proxy interface. Every method receives a complete URL, so a wrong segment list from
     * the calling method shows up only as a wrong request.
     */
    interface PaymentMethodsRequestAPI {

        /**
         * Fetches the payment methods available for a basket.
         */
        @GET
        Observable<RemotePaymentMethods> fetchPaymentMethods(@Url String url);

        /**
         * Adds a payment instrument to a basket.
         */
        @POST
        Observable<RemoteBasket> addPaymentInstrument(@Url String url, @Body Map<String, Object> bodyObject);

        /**
         * Untyped response for the card-prefix lookup.
         */
        @GET
        Observable<Object> verifyIfDSP2IsDisabledByBank(@Url String url);

        @POST
        Observable<RemoteBasket> addCreditMemoToPayment(@Url String url, @Body Map<String, Object> bodyParams);

        /**
         * Returns the basket as it is after the instrument is removed.
         */
        @DELETE
        Observable<RemoteBasket> removePaymentInstrument(@Url String url);

        @GET
        Observable<RNUserCreditCards> getUserCreditCards(@Url String url);

        /**
         * Same endpoint kind as addPaymentInstrument, but its response is deserialized as
         * SfccBasket.
         */
        @POST
        Observable<SfccBasket> addUserCreditCardToBasket(@Url String url, @Body Map<String, Object> bodyParams);

        @POST
        Observable<AddCreditCardToCustomerResponse> addUserCreditCardToCustomer(@Url String url, @Body Map<String, Object> bodyParams);

        /**
         * Wrapped in Response so non-2xx statuses are not raised as errors.
         */
        @DELETE
        Observable<Response<Object>> deleteCreditCard(@Url String url);

          /**
           * Posts the body map holding code and, if set, c_offerIDs to the basket's coupons URL.
           */
          @POST
          Observable<RemoteBasket> addPromotionCodeToCheckout(@Url String url, @Body Map<String, Object> bodyParams);
          /**
           * The coupon code is already in the URL, so no body is sent.
           */
          @DELETE
         Observable<RemoteBasket> deletePromotionCodeFromCheckout(@Url String url);

    }
}
