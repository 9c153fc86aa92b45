/*
 * Adds and removes gift card payment instruments on a basket. Each public method lists the URL
 * path segments in order and passes them, with the current locale config, to GiftCardUrlBuilder to
 * get a full URL. It then calls the Retrofit interface, whose calls return RxJava Observables. The
 * constructor creates that interface from the base class's request builder and creates the URL
 * builder from the same shared preferences. Adding sends a string map as the body and yields the
 * updated RemoteBasket. Deleting sends no body.
 */
package fr.valnodor.aoc2.data.network.checkout.giftcard;

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class GiftCardsServiceCall extends BaseApiValnodorServiceCall {
    private final GiftCardRequestAPI giftCardRequestAPI;
    private final GiftCardUrlBuilder giftCardUrlBuilder;

    public GiftCardsServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {

        super(aoc2SharedPreferences, mockServiceConfig);

        this.giftCardRequestAPI = getRequestBuilder().create(GiftCardRequestAPI.class);
        this.giftCardUrlBuilder = new GiftCardUrlBuilder(aoc2SharedPreferences);
    }

    /**
     * The path is baskets/{basketId}/payment_instruments/{cardId}, for example
     * baskets/B1/payment_instruments/C9. The segments must stay in this order because the URL
     * builder receives them as a list.
     */
    public Observable<Object> deleteGiftCard(String basketId, String cardId) {
        List<String> list = new ArrayList<>();
        list.add("baskets");
        list.add(basketId);
        list.add("payment_instruments");
        list.add(cardId);
        return giftCardRequestAPI.deleteGiftCard(giftCardUrlBuilder.deleteGiftCard(list, LocaleUtils.getLocaleConfig()));
    }

    /**
     * The card is identified only by the body's code and pin, so the path stops at
     * payment_instruments. Map keys must match the server field names exactly, including the c_
     * prefix on the pin.
     */
    public Observable<RemoteBasket> addGiftCard(String basketId, String paymentMethodId, String giftCertificateCode, String giftCardPinNumber) {

        Map<String, String> param = new HashMap<>();
        param.put("payment_method_id", paymentMethodId);
        param.put("gift_certificate_code", giftCertificateCode);
        param.put("c_giftCardPinNo", giftCardPinNumber);

        List<String> list = new ArrayList<>();
        list.add("baskets");
        list.add(basketId);
        list.add("payment_instruments");

        return giftCardRequestAPI.addGiftCard(giftCardUrlBuilder.addGiftCard(list, LocaleUtils.getLocaleConfig()), param);
    }



    interface GiftCardRequestAPI {
        @DELETE
        Observable<Object> deleteGiftCard(@Url String url);

        @POST
        Observable<RemoteBasket> addGiftCard(@Url String url, @Body Map<String, String> param);
    }
}
