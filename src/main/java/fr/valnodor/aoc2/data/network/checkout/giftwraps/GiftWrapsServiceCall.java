/*
 * Reads the gift wrap variations of one product and marks a basket's shipment as a gift with a
 * message. Each method orders its path segments and has GiftWrapsUrlBuilder turn them, with the
 * current locale config, into a full URL. It then calls a Retrofit interface that returns RxJava
 * Observables with untyped Object results. The constructor builds the interface from the base
 * class's request builder and the URL builder from the shared preferences.
 */
package fr.valnodor.aoc2.data.network.checkout.giftwraps;

import fr.valnodor.aoc2.data.checkout.localparams.GiftWrapParams;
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
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Url;

public class GiftWrapsServiceCall extends BaseApiValnodorServiceCall {
    private final GiftWrapsRequestAPI giftWrapsRequestAPI;
    private final GiftWrapsUrlBuilder giftWrapsUrlBuilder;

    public GiftWrapsServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {

        super(aoc2SharedPreferences, mockServiceConfig);

        this.giftWrapsRequestAPI = getRequestBuilder().create(GiftWrapsRequestAPI.class);
        this.giftWrapsUrlBuilder = new GiftWrapsUrlBuilder(aoc2SharedPreferences);
    }

    /**
     * The path is products/{pouchGiftMaster}/variations, so the product id passed in selects whose
     * variations are returned.
     */
    public Observable<Object> fetchGiftWraps(String pouchGiftMaster) {
        List<String> list = new ArrayList<>();
        list.add("products");
        list.add(pouchGiftMaster);
        list.add("variations");
        return giftWrapsRequestAPI.fetchGiftWraps(giftWrapsUrlBuilder.fetchGiftWraps(list, LocaleUtils.getLocaleConfig()));
    }

    /**
     * The wrap id is passed to the URL builder rather than put in the body. Only the gift flag and
     * the message travel in the PATCH body.
     */
    public Observable<Object> setGiftWrap(String basketId, GiftWrapParams giftParameters) {

        String wrapId = giftParameters.getWrapId();
        Boolean isGiftWrap = giftParameters.getGiftWrap();
        String giftWithMessage = giftParameters.getMessage();

        // Values go into the map unchanged, so a null flag or message from GiftWrapParams is added
        // to the body as null.
        Map<String, Object> map = new HashMap<>();
        map.put("gift", isGiftWrap);
        map.put("gift_message", giftWithMessage);

        // The path is baskets/{basketId}/shipments/me, so this always targets the shipment named
        // me in the given basket.
        List<String> list = new ArrayList<>();
        list.add("baskets");
        list.add(basketId);
        list.add("shipments");
        list.add("me");
        return giftWrapsRequestAPI.setGiftWrap(giftWrapsUrlBuilder.setGiftWrap(list, LocaleUtils.getLocaleConfig(), wrapId), map);
    }

    interface GiftWrapsRequestAPI {
        @GET
        Observable<Object> fetchGiftWraps(@Url String url);
        @PATCH
        Observable<Object> setGiftWrap(@Url String url, @Body Map<String, Object> map);
    }
}
