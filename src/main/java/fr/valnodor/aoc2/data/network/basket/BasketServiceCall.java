/*
 * Sends basket, coupon, order, promotion and customer requests to a REST back end and returns the
 * replies as RxJava Observables. Each public method builds an ordered list of path segments,
 * passes it with the current locale config to BasketUrlBuilder to get the full address, and calls
 * the matching Retrofit method of BasketRequestAPI. Some methods first call injectTimeHeader from
 * the base class. All calls share one Retrofit proxy and one URL builder, both created at
 * construction from the request builder and the shared preferences given to the constructor.
 */
package fr.valnodor.aoc2.data.network.basket;

import com.google.gson.JsonObject;

import fr.valnodor.aoc2.data.accountsettings.profilesettings.UpdateUserFidStatusBody;
import fr.valnodor.aoc2.data.basket.promotion.remote.PromotionResponse;
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument;
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.basket.remote.RemoteUserBaskets;
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.data.order.remote.Order;
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class BasketServiceCall extends BaseApiValnodorServiceCall {

    /**
     * Log tag passed to Aoc2Log in addProductsToBasket.
     */
    private static final String TAG = "BasketServiceCall";

    /**
     * Instance initializers run after the super constructor returns, so getRequestBuilder is
     * called on a fully built base class. The Retrofit proxy is created once per instance and
     * reused by every call.
     */
    private final BasketRequestAPI basketRequestAPI = getRequestBuilder().create(BasketRequestAPI.class);

    /**
     * Built from the same shared preferences that the base class receives, so URLs and base-class
     * settings read one preference store.
     */
    private final BasketUrlBuilder basketUrlBuilder;

    public BasketServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        this.basketUrlBuilder = new BasketUrlBuilder(aoc2SharedPreferences);
    }

    /**
     * Sends a POST with no body to the "baskets" route and returns the new basket. Unlike most
     * basket reads, it does not call injectTimeHeader first.
     */
    public Observable<RemoteBasket> createBasket() {
        List<String> route = new ArrayList<>();
        route.add("baskets");

        return basketRequestAPI.createBasket(basketUrlBuilder.createBasket(route, LocaleUtils.getLocaleConfig()));
    }

    public Observable<RemoteBasket> getBasketItems(String basketId) {
        // Called before the route is built, so the header step runs before the Retrofit call is
        // made.
        injectTimeHeader();
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        return basketRequestAPI.getBasketItems(basketUrlBuilder.getBasketItems(route, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Wraps one product with a fixed quantity of 1 and its engraving details in a single-item
     * list, then delegates to the bulk method. The time header is injected here because
     * addProductsToBasket does not call injectTimeHeader itself, so direct callers of the bulk
     * method go without that step.
     */
    public Observable<RemoteBasket> addProductToBasket(final String basketId, final String productId, final EngravingDetails engravingDetails) {
        injectTimeHeader();
        List<ProductToAddToBasketData> productsToAddToBasketList = new ArrayList<>();
        ProductToAddToBasketData productToAddToBasketData = new ProductToAddToBasketData(productId, 1, engravingDetails);
        productsToAddToBasketList.add(productToAddToBasketData);
        return addProductsToBasket(basketId, productsToAddToBasketList);
    }

    /**
     * Logs the basket id, then one line per product with its id and quantity, and posts the whole
     * list as the JSON body to baskets/{basketId}/items. An empty list logs only the first line
     * and posts an empty array.
     */
    public Observable<RemoteBasket> addProductsToBasket(final String basketId, final List<ProductToAddToBasketData> productsToAddToBasketList) {
        Aoc2Log.d(TAG, "Bulk add product to basketId=" + basketId);
        for (final ProductToAddToBasketData productToAddToBasketData : productsToAddToBasketList) {
            Aoc2Log.d(TAG, "productId=" + productToAddToBasketData.getProductId() + ", qty="+productToAddToBasketData.getQuantity(), false);
        }
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        route.add("items");
        return basketRequestAPI.addProductToBasket(basketUrlBuilder.addProductsToBasket(route, LocaleUtils.getLocaleConfig()), productsToAddToBasketList);
    }

    /**
     * Fetches the baskets of one customer from customers/{customerId}/baskets. The reply type is
     * RemoteUserBaskets, not a single RemoteBasket.
     */
    public Observable<RemoteUserBaskets> getBasket(String customerId) {
        injectTimeHeader();
        List<String> route = new ArrayList<>();
        route.add("customers");
        route.add(customerId);
        route.add("baskets");
        return basketRequestAPI.getBasket(basketUrlBuilder.getBasket(route, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Sends a DELETE to baskets/{basketId}/items/{productId}. The last segment is the product id
     * the caller passes in.
     */
    public Observable<RemoteBasket> deleteProductFromBasket(String basketId, String productId) {
        injectTimeHeader();
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        route.add("items");
        route.add(productId);
        return basketRequestAPI.deleteProductFromBasket(basketUrlBuilder.deleteProductFromBasket(route, LocaleUtils.getLocaleConfig()));
    }

    /**
     * The body holds only the new quantity, for example 3 gives {"quantity":3}. The address comes
     * from the deleteProductFromBasket builder because the path
     * baskets/{basketId}/items/{productId} is the same; the PATCH verb of updateItemQuantity is
     * what makes it an update.
     */
    public Observable<RemoteBasket> updateItemQuantity(final String basketId, String productId, int newQuantity) {
        injectTimeHeader();
        JsonObject body = new JsonObject();
        body.addProperty("quantity", newQuantity);
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        route.add("items");
        route.add(productId);

        return basketRequestAPI.updateItemQuantity(basketUrlBuilder.deleteProductFromBasket(route, LocaleUtils.getLocaleConfig()), body);
    }

    /**
     * The inventory flag is always in the body. The partial-delivery permission is boxed so that
     * null can mean "not given": a null value leaves the key out entirely, while true or false is
     * sent as is.
     */
    public Observable<RemoteBasket> checkBasketOMSInventory(String basketId, boolean checkOMSInventory, Boolean partialDeliveryLegalPermission) {
        final List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        final Map<String, Object> body = new HashMap<>();

        body.put("c_checkOMSInventory", checkOMSInventory);
        if(partialDeliveryLegalPermission != null) {
            body.put("c_partialDeliveryLegalPermission", partialDeliveryLegalPermission);
        }
        return basketRequestAPI.checkBasketOMSInventory(basketUrlBuilder.checkBasketOMSInventory(route, LocaleUtils.getLocaleConfig()), body);

    }

    public Observable<RemoteBasket> retrieveDSP2Pares(String basketId, String cardinalID) {
        final List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        final Map<String, Object> body = new HashMap<>();
        // The cardinal id is only sent when it is present and not the error marker
        if (cardinalID != null && !"**error**".equals(cardinalID)) {
            body.put("c_cybersourceCardinalID", cardinalID);
        }
        return basketRequestAPI.retrieveDSP2Pares(basketUrlBuilder.retrieveDSP2Pares(route, LocaleUtils.getLocaleConfig()), body);

    }

    /**
     * Sends a PATCH to the basket with c_getJwt set to true, and returns the updated basket.
     */
    public Observable<RemoteBasket> getDSPJWT(String basketId) {
        final List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        final Map<String, Object> body = new HashMap<>();
        body.put("c_getJwt", true);
        return basketRequestAPI.getDSPJWT(basketUrlBuilder.getDSPJWT(route, LocaleUtils.getLocaleConfig()), body);

    }

    /**
     * Places the order by posting the basket id as basket_id to the "orders" route. The reply is
     * an Order, not a basket.
     */
    public Observable<Order> placeBasketOrder(String basketId) {
        final List<String> route = new ArrayList<>();
        route.add("orders");
        final Map<String, Object> body = new HashMap<>();
        body.put("basket_id", basketId);
        return basketRequestAPI.placeBasketOrder(basketUrlBuilder.placeBasketOrder(route, LocaleUtils.getLocaleConfig()), body);

    }

    /**
     * Patches one basket line at baskets/{basketId}/items/{basketItemId}. It replaces the quantity
     * and sets product_id to the engraved variant. The engraving JSON is stored as a string, so
     * the converter sends it as a quoted JSON string value rather than as a nested object.
     */
    public Observable<RemoteBasket> patchEngravingsByBasketItemId(final String basketId, final int quantity, final String basketItemId, final String engravedVariantId, final String singleEngravesToBeReAddedJson) {
        final List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        route.add("items");
        route.add(basketItemId);
        final Map<String, Object> body = new HashMap<>();
        body.put("quantity", quantity);
        body.put("product_id", engravedVariantId);
        body.put("c_engrave_details", singleEngravesToBeReAddedJson);
        return basketRequestAPI.patchEngravingsByBasketItemId(basketUrlBuilder.patchEngravingsByBasketItemId(route, LocaleUtils.getLocaleConfig()), body);
    }

    /**
     * Patches one payment instrument of an existing order at
     * orders/{orderNumber}/payment_instruments/{paymentInstrumentId}. The body is the given
     * OrderPaymentInstrument object.
     */
    public Observable<Order> updateBasketOrderPaymentInstrument(String orderNumber, String paymentInstrumentId, OrderPaymentInstrument body) {
        final List<String> route = new ArrayList<>();
        route.add("orders");
        route.add(orderNumber);
        route.add("payment_instruments");
        route.add(paymentInstrumentId);
        return basketRequestAPI.updateBasketOrderPaymentInstrument(basketUrlBuilder.updateBasketOrderPaymentInstrument(route, LocaleUtils.getLocaleConfig()), body);

    }

    /**
     * Posts the code to baskets/{basketId}/coupons. When offer ids are stored in preferences they
     * are added as c_offerIDs; the preference is read twice, once for the null check and once for
     * the value.
     */
    public Observable<RemoteBasket> applyCouponCodeToBasket(String basketId, String code) {
        injectTimeHeader();
        final Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        if (aoc2SharedPreferences.getOffersIds() != null) {
            body.put("c_offerIDs", aoc2SharedPreferences.getOffersIds());
        }
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        route.add("coupons");
        return basketRequestAPI.applyCouponCodeToBasket(basketUrlBuilder.applyCouponCodeToBasket(route, LocaleUtils.getLocaleConfig()), body);
    }

    /**
     * Builds the same body and the same coupons URL as applyCouponCodeToBasket, but skips
     * injectTimeHeader and calls its own POST method of the API.
     */
    public Observable<RemoteBasket> applyWelcomeGiftToBasket(String basketId, String code) {
        final Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        if (aoc2SharedPreferences.getOffersIds() != null) {
            body.put("c_offerIDs", aoc2SharedPreferences.getOffersIds());
        }
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        route.add("coupons");
        return basketRequestAPI.applyWelcomeGiftToBasket(basketUrlBuilder.applyCouponCodeToBasket(route, LocaleUtils.getLocaleConfig()), body);
    }

    /**
     * Removes one coupon by sending a DELETE to baskets/{basketId}/coupons/{couponCodeId}. The
     * last segment is the coupon entry id, not the code text.
     */
    public Observable<RemoteBasket> deleteCouponCodeFromBasket(String basketId, String couponCodeId) {
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        route.add("coupons");
        route.add(couponCodeId);
        return basketRequestAPI.deleteCouponCodeFromBasket(basketUrlBuilder.deleteCouponCodeFromBasket(route, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Reads promotions/{promotionId}. The result is declared as ObservableSource, so callers see
     * only that interface even though the API method returns an Observable.
     */
    public ObservableSource<PromotionResponse> getBasketPromotion(String promotionId) {
        List<String> route = new ArrayList<>();
        route.add("promotions");
        route.add(promotionId);
        return basketRequestAPI.getBasketPromotion(basketUrlBuilder.getBasketPromotion(route, LocaleUtils.getLocaleConfig()));
    }

    /**
     * Patches customers/{customerId} with a body that wraps the boxed fid status, and returns the
     * updated User. The URL comes from the same builder as the basket calls.
     */
    public Observable<User> updateUserFidStatus(String customerId, Boolean newFidStatus) {
        List<String> route = new ArrayList<>();
        route.add("customers");
        route.add(customerId);
        final UpdateUserFidStatusBody body = new UpdateUserFidStatusBody(newFidStatus);
        return basketRequestAPI.updateUserFidStatus(basketUrlBuilder.updateUserFidStatus(route, LocaleUtils.getLocaleConfig()), body);
    }

    /**
     * Patches the basket itself with the NIF model as the body. The route has no further segment
     * after the basket id.
     */
    public Observable<RemoteBasket> applyNifCode(String basketId, ApplyNifCodeModel model) {
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        return basketRequestAPI.applyNifCode(basketUrlBuilder.applyNifCode(route, LocaleUtils.getLocaleConfig()), model);
    }

    /**
     * Same basket-level PATCH as applyNifCode, but it carries an ApplyNipCodeModel and goes
     * through its own builder method and API method.
     */
    public Observable<RemoteBasket> applyNipCode(String basketId, ApplyNipCodeModel model) {
        List<String> route = new ArrayList<>();
        route.add("baskets");
        route.add(basketId);
        return basketRequestAPI.applyNipCode(basketUrlBuilder.applyNipCode(route, LocaleUtils.getLocaleConfig()), model);
    }


    public interface BasketRequestAPI {
        @POST
        Observable<RemoteBasket> createBasket(@Url String url);

        @GET
        Observable<RemoteBasket> getBasketItems(@Url String url);

        @POST
        Observable<RemoteBasket> addProductToBasket(@Url String url, @Body List<ProductToAddToBasketData> productToAddToBasketData);

        @GET
        Observable<RemoteUserBaskets> getBasket(@Url String url);

        @DELETE
        Observable<RemoteBasket> deleteProductFromBasket(@Url String url);

        @PATCH
        Observable<RemoteBasket> updateItemQuantity(@Url String url, @Body JsonObject body);

        @PATCH
        Observable<RemoteBasket> checkBasketOMSInventory(@Url String url, @Body Map body);

        @PATCH
        Observable<RemoteBasket> retrieveDSP2Pares(@Url String url, @Body Map body);

        @PATCH
        Observable<RemoteBasket> getDSPJWT(@Url String url, @Body Map body);

        @POST
        Observable<Order> placeBasketOrder(@Url String url, @Body Map body);

        @PATCH
        Observable<RemoteBasket> patchEngravingsByBasketItemId(@Url String url, @Body Map body);

        @PATCH
        Observable<Order> updateBasketOrderPaymentInstrument(@Url String url, @Body OrderPaymentInstrument body);

        @PATCH
        Observable<RemoteBasket> applyNifCode(@Url String url, @Body ApplyNifCodeModel model);

        @PATCH
        Observable<RemoteBasket> applyNipCode(@Url String url, @Body ApplyNipCodeModel model);

        @PATCH
        Observable<RemoteBasket> applyQatarPassportId(@Url String s, @Body ApplyNifCodeModel model);

        @POST
        Observable<RemoteBasket> applyCouponCodeToBasket(@Url String s, @Body Map body);

        @POST
        Observable<RemoteBasket> applyWelcomeGiftToBasket(@Url String s, @Body Map body);

        @DELETE
        Observable<RemoteBasket> deleteCouponCodeFromBasket(@Url String url);

        @GET
        Observable<PromotionResponse> getBasketPromotion(@Url String url);

        @PATCH
        Observable<User> updateUserFidStatus(@Url String url, @Body UpdateUserFidStatusBody body);
    }
}
