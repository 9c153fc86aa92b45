/*
 * Sends customer profile updates through the service call and reports the outcome to a callback
 * supplied by the caller. Each public method stores its callback in a field and then starts the
 * matching private request, which subscribes on the IO scheduler and delivers results on the
 * Android main thread. A success or an error triggers the matching specific callback method and
 * then onAny, while completion only logs. Because the callbacks live in fields, a response goes to
 * whichever callback the latest call of that kind supplied.
 */
package fr.valnodor.aoc2.data.customers;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.customers.remote.CustomerUpdateResponse;
import fr.valnodor.aoc2.data.network.customers.CustomersServiceCall;
import fr.valnodor.aoc2.data.stores.remote.Store;
import fr.valnodor.aoc2.utils.Aoc2Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CustomerRepositoryImpl extends BaseSimpleRepository<CustomersServiceCall, Store>
        implements CustomerRepository {

    private static final String TAG = CustomerRepositoryImpl.class.getSimpleName();
    /**
     * Set by the public updateUserFavoriteStore before the request starts; it must be non-null,
     * since onNext and onError call it without a check.
     */
    private UpdateCallback updateCallback;
    private UpdatePreferredBrandCallBack updatePreferredBrandCallBack;

    public CustomerRepositoryImpl(CustomersServiceCall serviceCall) {
        super(serviceCall);
    }

    /**
     * Receives the favourite-store outcome; onAny follows either the success or the error method,
     * so follow-up work common to both outcomes belongs there.
     */
    public interface UpdateCallback {
        void onUpdateUserFavoriteStoreSuccess(String storeId);

        void onUpdateUserFavoriteStoreError(Throwable throwable);

        void onAny();
    }

    public interface UpdatePreferredBrandCallBack {
        void onUpdatePreferredBrandSuccess(String brandId);

        void onUpdatePreferredBrandError(Throwable throwable);

        void onAny();
    }

    @Override
    public void updateUserFavoriteStore(UpdateCallback updateCallback, String customerId, String storeId) {
        // Assigned before the request starts so that the observer, which reads the field when a
        // response arrives on the main thread, finds it set.
        this.updateCallback = updateCallback;
        updateUserFavoriteStore(customerId, storeId);
    }

    @Override
    public void updateUserPreferredBrand(UpdatePreferredBrandCallBack updatePreferredBrandCallBack,
                                         String customerId, String brandId) {
        this.updatePreferredBrandCallBack = updatePreferredBrandCallBack;
        updateUserPreferredBrand(customerId, brandId);
    }

    private void updateUserPreferredBrand(String customerId, String brandId) {
        // subscribeOn puts the network call on the IO scheduler whatever its position in the
        // chain, while observeOn makes every observer method below run on the main thread.
        serviceCall.setPreferredBrand(customerId, brandId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CustomerUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserFavoriteStore onSubscribe");
                    }

                    @Override
                    public void onNext(CustomerUpdateResponse response) {
                        Aoc2Log.d(TAG, "updateUserFavoriteStore onNext");
                        // The reported brand is the one the server returns in the response, not
                        // the brandId argument.
                        updatePreferredBrandCallBack.onUpdatePreferredBrandSuccess(response.getCPreferredBrand());
                        updatePreferredBrandCallBack.onAny();

                    }

                    @Override
                    public void onError(Throwable exception) {
                        Aoc2Log.e(TAG, "updateUserFavoriteStore onError");
                        updatePreferredBrandCallBack.onUpdatePreferredBrandError(exception);
                        updatePreferredBrandCallBack.onAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserFavoriteStore onComplete");
                    }
                });
    }

    private void updateUserFavoriteStore(String customerId, String storeId) {
        serviceCall.addStoreAsFavorite(customerId, storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CustomerUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "updateUserFavoriteStore onSubscribe");
                    }

                    @Override
                    public void onNext(CustomerUpdateResponse response) {
                        Aoc2Log.d(TAG, "updateUserFavoriteStore onNext ");
                        // Unlike the brand update, success reports the requested storeId captured
                        // from the method argument and ignores the response content.
                        updateCallback.onUpdateUserFavoriteStoreSuccess(storeId);
                        updateCallback.onAny();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        Aoc2Log.e(TAG, "updateUserFavoriteStore onError " + exception.getMessage());
                        updateCallback.onUpdateUserFavoriteStoreError(exception);
                        updateCallback.onAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserFavoriteStore onComplete ");
                    }
                });
    }
}
