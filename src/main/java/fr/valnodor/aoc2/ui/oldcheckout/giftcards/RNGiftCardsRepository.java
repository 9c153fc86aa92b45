/*
 * Runs the gift-card add and delete calls on the IO scheduler and reports each outcome to a
 * callback on the Android main thread. Each public method stores its callback in a field and then
 * subscribes. There is one field per operation, so a new request replaces the callback of any
 * pending request of the same kind. Delete serialises its response into a JSON string with Gson,
 * while add passes the RemoteBasket through. Both call their "any" hook when the call ends, by
 * error or by completion.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcards;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.network.checkout.giftcard.GiftCardsServiceCall;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class RNGiftCardsRepository extends BaseSimpleRepository<GiftCardsServiceCall, String> {

    private static final String TAG = RNGiftCardsRepository.class.getSimpleName();

    /**
     * Replaced on each deleteGiftCard call and read by every delete subscriber event.
     */
    private GiftCardCallback giftCardCallback;
    private GiftCardFormCallback giftCardFormCallback;

    public RNGiftCardsRepository(final GiftCardsServiceCall service) {
        super(service);
    }

    /**
     * The callback is stored before subscribing, so it is in place before any event can arrive.
     */
    public void deleteGiftCard(final GiftCardCallback giftCardCallback, final String basketId, final String paymentId) {
        this.giftCardCallback = giftCardCallback;
        deleteGiftCard(basketId, paymentId);
    }

    public void addGiftCard(final GiftCardFormCallback giftCardFormCallback, final String basketId,
        final String paymentMethodId, final String giftCertificateCode, final String giftCardPinNumber
    ) {
        this.giftCardFormCallback = giftCardFormCallback;
        addGiftCard(basketId, paymentMethodId, giftCertificateCode, giftCardPinNumber);
    }

    private void deleteGiftCard(final String basketId, final String paymentId) {
        // Work runs on the IO scheduler, and callbacks run on the main thread, where the view
        // models invoke the bridge.
        serviceCall.deleteGiftCard(basketId, paymentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(final Disposable d) {
                    Aoc2Log.d(TAG, "deleteGiftCard" + " onSubscribe");
                }

                @Override
                public void onNext(final Object response) {
                    Aoc2Log.d(TAG, "deleteGiftCard" + " onNext");
                    final Gson gson = new Gson();
                    // The response is serialised by Gson whatever its runtime type.
                    giftCardCallback.onDeletingGiftCardSuccessful(gson.toJson(response));
                }

                @Override
                public void onError(final Throwable e) {
                    Aoc2Log.e(TAG, "deleteGiftCard" + " onError");
                    // The failure is reported first, then the shared end hook; onComplete does not
                    // follow an error, so the hook fires once per call.
                    giftCardCallback.onDeletingGiftCardFail(e);
                    giftCardCallback.onAnyDeletedGiftCard();
                }

                @Override
                public void onComplete() {
                    Aoc2Log.d(TAG, "deleteGiftCard" + " onComplete");
                    giftCardCallback.onAnyDeletedGiftCard();
                }
            });
    }

    private void addGiftCard(final String basketId, final String paymentMethodId, final String giftCertificateCode, final String
        giftCardPinNumber) {
        serviceCall.addGiftCard(basketId, paymentMethodId, giftCertificateCode, giftCardPinNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<RemoteBasket>() {
                @Override
                public void onSubscribe(final Disposable d) {
                    Aoc2Log.d(TAG, "addGiftCard" + " onSubscribe");
                }

                @Override
                public void onNext(final RemoteBasket basket) {
                    Aoc2Log.d(TAG, "addGiftCard" + " onNext");
                    giftCardFormCallback.onAddingGiftCardSuccessful(basket);
                }

                @Override
                public void onError(final Throwable e) {
                    Aoc2Log.d(TAG, "addGiftCard" + " onError");
                    // Only an HttpException reaches onAddingGiftCardFail, which casts to that
                    // type. Any other error only triggers onAnyAddedGiftCard, so the form's
                    // callback gets no reply.
                    if (e instanceof HttpException) {
                        giftCardFormCallback.onAddingGiftCardFail(e);
                    }
                    giftCardFormCallback.onAnyAddedGiftCard();
                }

                @Override
                public void onComplete() {
                    Aoc2Log.d(TAG, "addGiftCard" + " onComplete");
                    giftCardFormCallback.onAnyAddedGiftCard();
                }
            });
    }

    /**
     * Delete outcome: either success or failure is reported, and onAnyDeletedGiftCard is called
     * after either ending.
     */
    public interface GiftCardCallback {
        void onDeletingGiftCardSuccessful(final String giftCardJson);

        void onAnyDeletedGiftCard();

        void onDeletingGiftCardFail(final Throwable throwable);
    }

    /**
     * Add outcome: success carries the updated basket, failure is called only with an
     * HttpException, and onAnyAddedGiftCard marks the end.
     */
    public interface GiftCardFormCallback {
        void onAddingGiftCardSuccessful(final RemoteBasket basket);

        void onAnyAddedGiftCard();

        void onAddingGiftCardFail(final Throwable throwable);
    }

}
