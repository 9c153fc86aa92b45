/*
 * Fronts the basket repository for the UI. Each public operation first records the kind of
 * operation, whether the promotion message must be re-read, and analytics data for the product
 * concerned. It then starts a repository call, with this object or a per-call wrapper as the
 * callback. Success callbacks reload the cached remote basket from the repository and publish the
 * local basket, item totals, analytics events and promotion text through LiveData and a StateFlow.
 * Failure callbacks publish an error and a FAILED response state. The recorded operation state
 * lives in single fields, so a second call started before the first one's callback overwrites the
 * state that callback will read.
 */
package fr.valnodor.aoc2.data.basket;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.local.BasketResponseState;
import fr.valnodor.aoc2.data.basket.local.LocalBasket;
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem;
import fr.valnodor.aoc2.data.basket.promocode.PromoCodeResponse;
import fr.valnodor.aoc2.data.basket.remote.CouponItem;
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument;
import fr.valnodor.aoc2.data.basket.remote.PaRes;
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.basket.remote.ShippingMethod;
import fr.valnodor.aoc2.data.error.Fault;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.myOffers.ICouponCodeCallBack;
import fr.valnodor.aoc2.data.myOffers.MyOffersRepository;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.network.basket.ApplyNifCodeModel;
import fr.valnodor.aoc2.data.network.basket.ApplyNipCodeModel;
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails;
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.data.user.UserViewModel;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.SingleLiveEvent;
import fr.valnodor.aoc2.utils.batch.BatchUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductsCartInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsUserInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.TrackingEventsUtils;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

/**
 * Implements four repository callback interfaces so that `this` can be handed straight to the
 * repository for the default flows. When a caller also needs its own notification, an anonymous
 * callback runs the same private handlers and then forwards the result.
 */
public class BasketViewModelImpl extends ViewModel implements BasketViewModel,
        BasketRepository.BasketRepositoryCallBack, BasketRepository.MultipleProductsAddedToBasketCallback,
        BasketRepository.BasketSynchronized, BasketRepository.BasketOfferCallBack {

    private static final String TAG = BasketViewModelImpl.class.getSimpleName();
    private final BasketRepository basketRepository;
    private final Application application;
    private final Aoc2SharedPreferences aoc2SharedPreferences;

    /**
     * Local copy of the repository's remote basket, refreshed only inside synchronization and
     * coupon success callbacks; it is null until the first of those runs. getShippingMethod,
     * getCouponCode, deleteCouponCodeFromBasket and checkIfPromoIsValid read it without a null
     * check.
     */
    private RemoteBasket remoteBasket;
    public MutableLiveData<LocalBasket> basket = new MutableLiveData<>();
    public MutableLiveData<Integer> basketItemsQuantitiesTotal = new MutableLiveData<>();
    public MutableLiveData<String> appliedCouponCode = new MutableLiveData<>();
    public MutableLiveData<String> appliedPromotionMessage = new MutableLiveData<>();
    /**
     * One-shot events, so a value is handed to observers as an event rather than kept as lasting
     * screen state.
     */
    public SingleLiveEvent<SfccHttpErrorFault> httpErrorFault = new SingleLiveEvent<>();
    public SingleLiveEvent<String> basketError = new SingleLiveEvent<>();
    public SingleLiveEvent<RnError> basketPromoError = new SingleLiveEvent<>();
    /**
     * Moves to LOADING when adds start, and to FAILED on errors; SUCCESS is emitted only for ADD
     * and ADD_MULTIPLE results.
     */
    public SingleLiveEvent<BasketResponseState> basketResponseState = new SingleLiveEvent<>();
    /**
     * Turned off when an add starts and back on in basketAny, which runs when any operation
     * completes, whatever its outcome.
     */
    public MutableLiveData<Boolean> expressCheckoutButtonState = new MutableLiveData<>();
    public MutableLiveData<Boolean> showKeyBoard = new MutableLiveData<>();
    public MutableLiveData<Boolean> showWait = new MutableLiveData<>();
    /**
     * Carries the variant id of a deleted item so views tied to that item's engravings can be
     * removed.
     */
    public SingleLiveEvent<String> deleteRelatedEngravingViews = new SingleLiveEvent<>();
    /**
     * Starts at null and is only ever set to non-null baskets, unlike the basket LiveData, which
     * can receive null.
     */
    private final MutableStateFlow<LocalBasket> basketMutableStateFlow = StateFlowKt.MutableStateFlow(null);

    public SingleLiveEvent<AnalyticsBasketEventsInfo> onProductSynchronized = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> isBasketEmptyAfterDelete = new SingleLiveEvent<>();

    /**
     * Pending analytics payload for the current ADD, DELETE or QUANTITY operation.
     * basketSynchronized consumes and clears it. basketSynchronizedFailed also drops it, but
     * basketFault leaves it in place.
     */
    private AnalyticsBasketEventsInfo analyticsBasketEventsInfo;
    /**
     * Payment authentication values kept only in memory for the checkout flow; they are not
     * persisted and disappear with this ViewModel.
     */
    private PaRes lastRecordedRemoteBasketPares;
    private String lastCsCardinalId;
    /**
     * Set once by checkInitFirst so the initial basket check runs at most once per instance.
     */
    private boolean isFirstCheck = false;
    /**
     * True only for coupon operations; onApplyCouponCodeToBasketSuccess recomputes the promotion
     * message only when it is set.
     */
    private boolean reloadBasketEnrolment;
    /**
     * Stamped onto every LocalBasket received from a synchronization. It decides whether SUCCESS
     * is emitted and whether an empty-after-delete event can fire.
     */
    private BasketOperationType basketOperationType = BasketOperationType.INIT;

    public BasketViewModelImpl(Application application, BasketRepository basketRepository) {
        this.application = application;
        this.basketRepository = basketRepository;
        // Preferences come from Koin at construction rather than through the constructor, so a
        // Koin context must already be running when this ViewModel is created.
        this.aoc2SharedPreferences = KoinJavaComponent.<Aoc2SharedPreferences>inject(Aoc2SharedPreferences.class).getValue();
    }

    @Override
    public void addProductToBasket(String productVariantId, LocalProductMainDetails notLoggedUserParentAndVariantProductsMainDetails,
                                   LocalProductSecondaryDetails notLoggedUserSecondaryDetails, String providedUrl) {
        // Same as the engraved variant with no engraving details.
        addProductToBasket(productVariantId, null, notLoggedUserParentAndVariantProductsMainDetails, notLoggedUserSecondaryDetails, providedUrl);
    }

    @Override
    public void addProductToBasket(String productVariantId, EngravingDetails productEngravingDetails,
                                   LocalProductMainDetails notLoggedUserParentAndVariantProductsMainDetails,
                                   LocalProductSecondaryDetails notLoggedUserSecondaryDetails, String providedUrl) {
        Aoc2Log.d(TAG, "Will add product " + productVariantId + " to basket");
        // Analytics records a quantity of 1 for every add. The product details passed in are the
        // ones for users who are not logged in, and they are kept so the add-to-cart events can be
        // filled in later.
        analyticsBasketEventsInfo = new AnalyticsBasketEventsInfo(BasketOperationType.ADD, productVariantId, null, 1, providedUrl,
                notLoggedUserParentAndVariantProductsMainDetails, notLoggedUserSecondaryDetails, null);
        // postValue is used here, while addMultipleProductsToBasket uses setAndConsumeValue;
        // LiveData.postValue delivers on the main thread later, so the LOADING state may arrive
        // after this method returns.
        basketResponseState.postValue(BasketResponseState.LOADING);
        expressCheckoutButtonState.postValue(false);
        basketOperationType = BasketOperationType.ADD;
        reloadBasketEnrolment = false;
        // Results come back to onBasketSynchronized, onBasketSynchronizationFailed, onFault and
        // onAny of this object.
        basketRepository.addProductToBasket(productVariantId, productEngravingDetails, this);
    }

    @Override
    public void addMultipleProductsToBasket(List<ProductToAddToBasketData> productsToBeAdded) {
        // Building the log message calls toString on the list, so a null list throws before any
        // state changes.
        Aoc2Log.d(TAG, "Will add following products : " + productsToBeAdded.toString() + " to basket");
        basketResponseState.setAndConsumeValue(BasketResponseState.LOADING);
        expressCheckoutButtonState.postValue(false);
        reloadBasketEnrolment = false;
        basketOperationType = BasketOperationType.ADD_MULTIPLE;
        // Results arrive at onMultipleProductsAddingSuccessful, onMultipleProductsAddingFailed,
        // onBasketError and onAnyMultipleProductsAdding. No analytics payload is recorded, so
        // multi-adds send no cart events.
        basketRepository.addMultipleProductsToBasket(this, productsToBeAdded);
    }

    @Override
    public void applyNifCode(BasketRepository.ApplyNifCodeCallback nifCodeCallback, ApplyNifCodeModel applyNifCodeModel) {
        // Pass-through; the caller's callback gets the result and no state here changes.
        basketRepository.applyNifCode(nifCodeCallback, applyNifCodeModel);
    }

    @Override
    public void applyNipCode(BasketRepository.ApplyNipCodeCallback nipCodeCallback, ApplyNipCodeModel applyNipCodeModel) {
        // Pass-through; the caller's callback gets the result and no state here changes.
        basketRepository.applyNipCode(nipCodeCallback, applyNipCodeModel);
    }

    @Override
    public void refreshBasketAfterLogout() {
        basketOperationType = BasketOperationType.REFRESH;
        // Only success is handled. Errors and completion are ignored, so neither the error events
        // nor basketAny (express checkout re-enabled, wait hidden) run after a logout refresh.
        basketRepository.refreshBasketAfterLogout(new BasketRepository.BasketRefreshCallBack() {
            @Override
            public void onBasketSynchronized(LocalBasket localBasket) {
                basketSynchronized(localBasket);
            }

            @Override
            public void onBasketAny() {
                // Nothing to do
            }

            @Override
            public void onBasketError(SfccHttpErrorFault sfccHttpErrorFault) {
                // Nothing to do

            }

            @Override
            public void onBasketError(String errorMessage) {
                // Nothing to do
            }
        });
    }

    @Override
    public void deleteProductFromBasket(BasketRepository.BasketDeleteItemCallBack basketDeleteItemCallBack, String productVariantId,
                                        LocalBasketItem productLocalBasketItem, String analyticsProvidedUrl) {
        // A null quantity is counted as 0 for the removal analytics.
        int basketItemQty = productLocalBasketItem.getQuantity() != null ? productLocalBasketItem.getQuantity() : 0;
        analyticsBasketEventsInfo = new AnalyticsBasketEventsInfo(BasketOperationType.DELETE, productVariantId, productLocalBasketItem,
                basketItemQty, null, null, null, analyticsProvidedUrl);
        basketOperationType = BasketOperationType.DELETE;
        // With a caller callback, the wrapper runs the shared handlers and then notifies the
        // caller. Without one, this object is the callback, and no engraving-cleanup event is
        // emitted.
        if (basketDeleteItemCallBack != null) {
            reloadBasketEnrolment = false;
            basketRepository.deleteProductFromBasket(productVariantId, new BasketRepository.BasketRepositoryCallBack() {
                @Override
                public void onBasketSynchronized(LocalBasket localBasketServer) {
                    basketSynchronized(localBasketServer);
                    // LiveData.setValue must run on the main thread, so the repository is expected
                    // to call back there.
                    deleteRelatedEngravingViews.setValue(productVariantId);
                    // Notified last, so the caller sees the basket and engraving events already
                    // published.
                    basketDeleteItemCallBack.onBasketDeletedItemSuccess();
                }

                @Override
                public void onBasketSynchronizationFailed(String message) {
                    basketSynchronizedFailed(message);
                    basketDeleteItemCallBack.onBasketDeletedItemFailed();
                }

                @Override
                public void onFault(SfccHttpErrorFault sfccHttpErrorFault) {
                    basketFault(sfccHttpErrorFault);
                    basketDeleteItemCallBack.onBasketDeletedItemFailed();
                }

                @Override
                public void onAny() {
                    // Only the caller is told about completion; basketAny is not called on this
                    // path, so express checkout and the wait indicator are left as they were.
                    basketDeleteItemCallBack.onBasketDeletedItemAny();
                }
            });
        } else {
            basketRepository.deleteProductFromBasket(productVariantId, this);
        }
    }

    @Override
    public void patchBasketItemsEngravings(String productVariantId, int quantityToUpdate, String singleEngravesToBeReAddedJson) {
        // No operation type or analytics payload is set here, so the resulting synchronization is
        // stamped with whatever type the previous operation left.
        basketRepository.patchEngravingsByBasketItemId(productVariantId, quantityToUpdate, singleEngravesToBeReAddedJson, this);
    }

    @Override
    public void updateItemQuantity(String productVariantId, int updatedQuantity) {
        reloadBasketEnrolment = false;
        // The analytics quantity is the new total for the item, not the change; for example, going
        // from 2 to 3 records 3.
        analyticsBasketEventsInfo = new AnalyticsBasketEventsInfo(BasketOperationType.QUANTITY, productVariantId, null, updatedQuantity, null, null, null, null);
        // QUANTITY is tracked as an add-to-cart event but never emits the SUCCESS response state.
        basketOperationType = BasketOperationType.QUANTITY;
        basketRepository.updateItemProductQuantity(productVariantId, updatedQuantity, this);
    }

    @Override
    public void setBasketShipmentMethodAndCheckOMSInventory(BasketRepository.BasketShipmentMethodAndOmsInventoryCheckCallback basketShipmentMethodAndOmsInventoryCheckCallback, boolean shouldCheckOMSInventory, Boolean legalPermission) {
        // Pass-through; the result goes only to the given callback.
        basketRepository.setBasketShipmentMethodAndCheckOMSInventory(basketShipmentMethodAndOmsInventoryCheckCallback, shouldCheckOMSInventory, legalPermission);
    }

    @Override
    public void setBasketClickAndCollectDeliveryConflict(boolean conflictPresent) {
        basketRepository.setBasketClickAndCollectDeliveryConflict(conflictPresent);
    }

    @Override
    public void checkInitFirst() {
        // Later calls do nothing for the life of this instance, even if the first check failed,
        // because the flag is set as soon as the request is started. Use checkRefresh to reload.
        if (!isFirstCheck) {
            reloadBasketEnrolment = false;
            basketOperationType = BasketOperationType.INIT;
            basketRepository.checkInitialBasket(this);
            isFirstCheck = true;
        }
    }

    @Override
    public void checkRefresh() {
        reloadBasketEnrolment = false;
        basketOperationType = BasketOperationType.REFRESH;
        basketRepository.checkInitialBasket(this);
    }

    @Override
    public void checkRefresh(BasketOperationType newOperationType) {
        reloadBasketEnrolment = false;
        // Lets callers tag the refresh, for example REFRESH_ON_TORRAREL_PAYMENT_FAILURE, so
        // observers can tell the resulting basket apart.
        basketOperationType = newOperationType;
        basketRepository.checkInitialBasket(this);
    }

    @Override
    public void mergeRemoteWithLocal() {
        reloadBasketEnrolment = false;
        basketOperationType = BasketOperationType.REFRESH;
        // Merge results also come back through this object's basket callbacks, as a REFRESH.
        basketRepository.mergeRemoteBasketWithLocalBasket(this);
    }

    @Override
    public void checkRefresh(BasketRepository.BasketRefreshCallBack basketRefreshCallBack) {
        // Runs the same handlers as the default callbacks, then forwards each outcome to the
        // caller. Both error kinds map onto the caller's overloaded onBasketError.
        BasketRepository.BasketRepositoryCallBack basketRepositoryCallBack = new BasketRepository.BasketRepositoryCallBack() {
            @Override
            public void onBasketSynchronized(LocalBasket localBasket) {
                basketSynchronized(localBasket);
                basketRefreshCallBack.onBasketSynchronized(localBasket);
            }

            @Override
            public void onBasketSynchronizationFailed(String message) {
                Aoc2Log.e(TAG, "onErrorCheckingBasket");
                basketSynchronizedFailed(message);
                basketRefreshCallBack.onBasketError(message);
            }

            @Override
            public void onFault(SfccHttpErrorFault httpErrorFault) {
                basketFault(httpErrorFault);
                basketRefreshCallBack.onBasketError(httpErrorFault);
            }

            @Override
            public void onAny() {
                basketAny();
                basketRefreshCallBack.onBasketAny();
            }
        };

        basketOperationType = BasketOperationType.REFRESH;
        reloadBasketEnrolment = false;
        basketRepository.checkInitialBasket(basketRepositoryCallBack);
    }

    @Override
    public void applyCouponCodeToBasket(String code) {
        // Coupon flows set the flag so the success callback re-reads the coupon status message
        // from the new basket.
        reloadBasketEnrolment = true;
        basketOperationType = BasketOperationType.APPLY_COUPON;
        basketRepository.applyCouponCodeToBasket(code, this);
    }

    @Override
    public void applyWelcomeGiftFromOffers(String code, String cRetailPromoCode, String cKey,
                                           String basketId, ICouponCodeCallBack couponCodeCallBack) {
        reloadBasketEnrolment = true;
        basketOperationType = BasketOperationType.APPLY_COUPON;
        // The welcome gift goes through the offers repository, and only couponCodeCallBack hears
        // the result. The flags set above remain for whichever basket success callback runs next.
        MyOffersRepository myOffersRepository = KoinJavaComponent.<MyOffersRepository>inject(MyOffersRepository.class).getValue();
        myOffersRepository.applyWelcomeGiftFromOffers(code, cRetailPromoCode, cKey, basketId, couponCodeCallBack);
    }

    /**
     * A null callback falls back to this object. If the cached basket already holds a coupon and
     * only one is allowed per order, the first coupon item is swapped for the new code. Example:
     * with coupon A present and allowMultipleCouponOnOrder false, A's item id is replaced; with it
     * true, the code is applied alongside A. The apply branch leaves the operation type and reload
     * flag unchanged.
     */
    public void replaceCouponCodeOfBasket(String code, BasketRepository.BasketOfferCallBack basketOfferCallBack, boolean allowMultipleCouponOnOrder) {
        if (basketOfferCallBack == null) {
            basketOfferCallBack = this;
        }
        if (remoteBasket != null && isCouponAppliedToBasket() && !allowMultipleCouponOnOrder) {
            reloadBasketEnrolment = true;
            String currentCouponCodeItemId = remoteBasket.getCoupon_items()[0].getCouponItemId();
            basketOperationType = BasketOperationType.REFRESH;
            basketRepository.replaceCouponCodeOfBasket(currentCouponCodeItemId, code, basketOfferCallBack);
        } else {
            basketRepository.applyCouponCodeToBasket(code, basketOfferCallBack);
        }
    }

    /**
     * Looks only at the first coupon item, and it must have an id. It dereferences remoteBasket
     * directly, so callers check for null first, as replaceCouponCodeOfBasket and
     * getBasketPromoIfExists do.
     */
    public boolean isCouponAppliedToBasket() {
        return this.remoteBasket.getCoupon_items() != null &&
                this.remoteBasket.getCoupon_items().length > 0 &&
                this.remoteBasket.getCoupon_items()[0].getCouponItemId() != null;
    }

    public Boolean isBasketEmpty() {
        // Counts as empty before any basket has been cached, as well as when it holds zero
        // variants.
        return remoteBasket == null || remoteBasket.getBasketVariantsCount() == 0;
    }

    @Override
    public void updateUserFidStatus(String userId, boolean fidStatus) {
        basketOperationType = BasketOperationType.REFRESH;
        // The updated user comes back through onUpdateUserFidStatusSuccess, which stores it in the
        // user ViewModel.
        basketRepository.updateUserFidStatus(userId, fidStatus, this);
    }

    @Override
    public void deleteCouponCodeFromBasket() {
        // Removes only the first coupon. With no coupons nothing happens, and the wait indicator
        // is not shown.
        if (remoteBasket.getCoupon_items() != null && remoteBasket.getCoupon_items().length > 0) {
            reloadBasketEnrolment = true;
            // The wait indicator is cleared by onBasketOfferAny or basketAny once the request
            // completes.
            showWait.setValue(true);
            String couponCodeItemId = remoteBasket.getCoupon_items()[0].getCouponItemId();
            basketRepository.deleteCouponCodeFromBasket(this, couponCodeItemId);
        }
    }

    @Override
    public void deleteEnrolmentCouponCodeFromBasket(String enrolmentCode) {
        if (remoteBasket.getCoupon_items() != null && remoteBasket.getCoupon_items().length > 0) {
            reloadBasketEnrolment = true;
            // Every coupon item whose code matches gets its own delete request, so duplicates
            // cause several requests, each reporting back to this object.
            for (CouponItem item : remoteBasket.getCoupon_items()) {
                if (item.getCode().equals(enrolmentCode)){
                    showWait.setValue(true);
                    basketRepository.deleteCouponCodeFromBasket(this, item.getCouponItemId());
                }
            }

        }
    }

    @Override
    public void deleteCouponCodeById(String couponCodeItemId, BasketRepository.BasketOfferCallBack basketOfferCallBack) {
        // Flags a promotion reload, but the result goes to the given callback, so the flag only
        // takes effect if that callback is this object.
        reloadBasketEnrolment = true;
        basketRepository.deleteCouponCodeFromBasket(basketOfferCallBack, couponCodeItemId);
    }

    @Override
    public RemoteBasket getRemoteBasket() {
        // Returns the repository's current basket, which can be newer than the cached remoteBasket
        // field.
        return basketRepository.getRemoteBasket();
    }

    @Override
    public void saveLastRecordedDSP2Pares(PaRes dsp2Pares) {
        lastRecordedRemoteBasketPares = dsp2Pares;
    }

    @Override
    public PaRes fetchLastRecordedDSP2Pares() {
        return lastRecordedRemoteBasketPares;
    }

    @Override
    public void saveLastCsCardinalId(String cardinalId) {
        lastCsCardinalId = cardinalId;
    }

    @Override
    public String fetchLastCsCardinalId() {
        return lastCsCardinalId;
    }

    @Override
    public List<String> getRemoteBasketVariantIdsList() {
        return basketRepository.getRemoteBasketVariantIdsList();
    }

    @Override
    public LocalBasket getLocalBasket() {
        return basketRepository.getLocalBasket();
    }

    @Override
    public List<OrderPaymentInstrument> getOrderPaymentInstruments() {
        // Reads straight from the repository's basket, so that basket must exist.
        return basketRepository.getRemoteBasket().getPaymentInstruments();
    }

    @Override
    public String getRemoteBasketCurrentShipmentId() {
        return basketRepository.getRemoteBasketCurrentShipmentId();
    }

    @Override
    public void updateBasketPaymentInstrumentsArray(List<OrderPaymentInstrument> orderPaymentInstruments) {
        // Mutates the repository's basket object in place; nothing is published to observers.
        getRemoteBasket().setPaymentInstruments(orderPaymentInstruments);
    }

    @Override
    public RemoteBasket restoreBasketLastRecordedApplicableShippingMethods(RemoteBasket basket) {
        // When the new basket has no applicable shipping methods (null or empty), the list is
        // carried over from the current one before the new basket replaces it. This keeps the list
        // across responses that leave it out.
        if (CollectionUtils.isEmpty(basket.getApplicableShippingMethods())) {
            basket.setApplicableShippingMethods(getRemoteBasket().getApplicableShippingMethods());
        }
        updateRemoteBasket(basket);
        return basket;
    }

    @Override
    public void updateRemoteBasket(RemoteBasket basket) {
        basketRepository.setRemoteBasket(basket);
    }

    @Override
    public void updateBasketWithAppliedPromoCode(PromoCodeResponse promoCodeResponse) {
        // Copies the promo response's coupons into the cached remote basket as an array; a null
        // list clears the coupons.
        if (promoCodeResponse.getCouponItems() != null)
            remoteBasket.setCoupon_items(promoCodeResponse.getCouponItems().toArray(new CouponItem[0]));
        else
            remoteBasket.setCoupon_items(null);
        // The local basket comes from the repository, not from the cached remote basket, and is
        // updated in place before being posted.
        LocalBasket localBasket = getLocalBasket();
        localBasket.setLocalCouponItems(promoCodeResponse.getCouponItems());
        basket.postValue(localBasket);
    }

    @Override
    public void onApplyCouponCodeToBasketSuccess(LocalBasket localBasketServer) {
        Aoc2Log.d(TAG, "Received updated basket");
        // Tags the basket so observers know which operation produced it.
        if (localBasketServer != null) localBasketServer.setBasketOperationType(basketOperationType);
        remoteBasket = basketRepository.getRemoteBasket();
        if (remoteBasket != null) {
            // Set synchronously, unlike basketSynchronized, which posts; this callback therefore
            // has to run on the main thread.
            basketItemsQuantitiesTotal.setValue(remoteBasket.getBasketItemsQuantitiesTotal());
        }
        if (reloadBasketEnrolment) {
            checkIfPromoIsValid();
        }
        // Published even when null; the StateFlow is not updated on this path.
        basket.setValue(localBasketServer);
    }

    @Override
    public void onBasketOfferAny() {
        showWait.setValue(false);
    }

    @Override
    public void onUpdateUserFidStatusSuccess(User user) {
        // The user ViewModel is fetched from Koin on each call rather than held as a field.
        UserViewModel userViewModel = KoinJavaComponent.<UserViewModelImpl>inject(UserViewModelImpl.class).getValue();
        userViewModel.setUser(user);
    }

    @Override
    public void onUpdateUserFidStatusError(Throwable throwable) {
    }

    @Override
    public void onChangeCouponCodeOfBasketError(Throwable throwable) {
        Aoc2Log.e(TAG, throwable.toString());
        // The cast makes HttpException a precondition of this callback.
        HttpException exception = (HttpException) throwable;
        Fault fault = ErrorBodyReader.getErrorFault(exception).getFault();
        // An error event is published only when the error body carries a fault with arguments;
        // otherwise the failure is just logged. The event holds the HTTP status code and the
        // fault's status message, typed INTERNAL.
        if (fault != null && fault.getArguments() != null) {
            RnError error = new RnError(exception.code(), fault.getArguments().getStatusMessage(), RnError.Type.INTERNAL);
            basketPromoError.setValue(error);
        }
    }

    @Override
    public void onDeleteCouponCodeSuccess(RemoteBasket remoteBasket) {
        // Wraps the response and reuses the apply-success path, so the reload flag and operation
        // tagging behave the same way.
        onApplyCouponCodeToBasketSuccess(new LocalBasket(remoteBasket, aoc2SharedPreferences));
    }

    @Override
    public void onDeleteCouponCodeFromBasketError(Throwable throwable) {
        Aoc2Log.e(TAG, throwable.toString());
        HttpException exception = (HttpException) throwable;
        Fault fault = ErrorBodyReader.getErrorFault(exception).getFault();
        if (fault != null && fault.getArguments() != null) {
            RnError error = new RnError(exception.code(), fault.getArguments().getStatusMessage(), RnError.Type.INTERNAL);
            basketPromoError.setValue(error);
        }
    }

    @Override
    public void onBasketSynchronized(LocalBasket localBasketServer) {
        basketSynchronized(localBasketServer);
    }

    @Override
    public MutableLiveData<Integer> getBasketItemsQuantitiesTotal() {
        return basketItemsQuantitiesTotal;
    }

    @Override
    public MutableLiveData<AnalyticsBasketEventsInfo> getOnProductSynchronized() {
        return onProductSynchronized;
    }

    public SingleLiveEvent<Boolean> getIsBasketEmptyAfterDelete() {
        return isBasketEmptyAfterDelete;
    }

    @Override
    public String getBasketId() {
        // Null until a basket has been cached.
        if (remoteBasket != null)
            return remoteBasket.getBasketId();
        return null;
    }

    @Override
    public String getShippingMethod() {
        // Throws if no basket has been cached yet; returns the delivery method of the shipping
        // method, or null when none is set.
        ShippingMethod shippingMethod = remoteBasket.getShipping_method();
        if (shippingMethod != null)
            return shippingMethod.getCCsDeliveryMethod();
        return null;
    }

    @Override
    public boolean isMultipleShippingCollectionPoint() {
        return basketRepository.isMultipleShippingCollectionPoint();
    }

    @Override
    public boolean isDeliveryMethodACollectionPoint() {
        return basketRepository.isDeliveryMethodACollectionPoint();
    }

    @Override
    public String getCouponCode() {
        // Returns only the first coupon's code, even when several are applied.
        if (remoteBasket.getCoupon_items() != null && remoteBasket.getCoupon_items().length > 0) {
            return remoteBasket.getCoupon_items()[0].getCode();
        }
        return null;
    }

    @Override
    public void resetOnProductSynchronized() {
        // Posting null lets observers reset after handling the last payload.
        onProductSynchronized.postValue(null);
    }

    @Override
    public MutableLiveData<String> getBasketError() {
        return basketError;
    }

    @Override
    public SingleLiveEvent<RnError> getBasketPromoError() {
        return basketPromoError;
    }

    @Override
    public MutableLiveData<LocalBasket> getBasket() {
        return basket;
    }

    @Override
    public MutableStateFlow<LocalBasket> getObservableBasketFlow() {
        return basketMutableStateFlow;
    }

    @Override
    public void onBasketSynchronizationFailed(String message) {
        basketSynchronizedFailed(message);
    }

    private void basketSynchronizedFailed(String message) {
        // Dropping the analytics payload stops a later successful synchronization from reporting
        // events for the failed operation.
        basketError.setValue(message);
        this.basketResponseState.setAndConsumeValue(BasketResponseState.FAILED);
        analyticsBasketEventsInfo = null;
    }

    @Override
    public void onFault(SfccHttpErrorFault httpErrorFault) {
        basketFault(httpErrorFault);
    }

    private void basketFault(SfccHttpErrorFault httpErrorFault) {
        // Unlike basketSynchronizedFailed, this leaves analyticsBasketEventsInfo set, so the next
        // successful synchronization still sends its events.
        this.httpErrorFault.setValue(httpErrorFault);
        this.basketResponseState.setAndConsumeValue(BasketResponseState.FAILED);
    }

    @Override
    public void onAny() {
        basketAny();
    }

    @Override
    public void onApplyCouponCodeToBasketError(Throwable throwable) {
        Aoc2Log.e(TAG, throwable.toString());
        HttpException exception = (HttpException) throwable;
        Fault fault = ErrorBodyReader.getErrorFault(exception).getFault();
        if (fault != null && fault.getArguments() != null) {
            RnError error = new RnError(exception.code(), fault.getArguments().getStatusMessage(), RnError.Type.INTERNAL);
            basketPromoError.setValue(error);
        }
        // In single-coupon mode, the promotion message is rebuilt from the cached basket after a
        // failed apply.
        if (!aoc2SharedPreferences.isAllowMultipleCouponOnOrder()) {
            checkIfPromoIsValid();
        }
    }

    @Override
    public void onMultipleProductsAddingSuccessful(RemoteBasket remoteBasket) {
        // The remote basket passed in is not used. The local basket is read from the repository,
        // the cached remoteBasket field is not refreshed, and no analytics are sent.
        LocalBasket basketServer = basketRepository.getLocalBasket();
        basketServer.setBasketOperationType(basketOperationType);
        basket.setValue(basketServer);
        this.basketResponseState.setAndConsumeValue(BasketResponseState.SUCCESS);
    }

    @Override
    public void onBasketError(SfccHttpErrorFault httpErrorFault) {
        Aoc2Log.e(TAG, httpErrorFault.toString());
        // The message is prefixed so it can be told apart from other basket errors.
        basketError.setValue("onBasketErrorAddingMultipleProductsToBasket:" + httpErrorFault);
        this.basketResponseState.setAndConsumeValue(BasketResponseState.FAILED);
    }

    @Override
    public void onMultipleProductsAddingFailed(Throwable throwable) {
        Aoc2Log.e(TAG, throwable.toString());
        basketError.setValue("onBasketErrorAddingMultipleProductsToBasket:" + throwable);
        this.basketResponseState.setAndConsumeValue(BasketResponseState.FAILED);
    }

    @Override
    public void onAnyMultipleProductsAdding() {
        basketAny();
    }

    /**
     * Runs only when a basket is cached and only one coupon per order is allowed. It rebuilds the
     * promotion message and publishes the first coupon's code, or null when there is none.
     */
    private void getBasketPromoIfExists() {
        if (remoteBasket != null) {
            if (!aoc2SharedPreferences.isAllowMultipleCouponOnOrder()) {
                checkIfPromoIsValid();
                if (isCouponAppliedToBasket()) {
                    appliedCouponCode.setValue(remoteBasket.getCoupon_items()[0].getCode());
                } else {
                    appliedCouponCode.setValue(null);
                }
            }
        }
    }

    /**
     * Uses the basket's coupon status message. Every "{0}" is replaced with the first coupon code:
     * "Code {0} applied" with coupon SUMMER becomes "Code SUMMER applied". A message with the
     * placeholder but no coupon publishes null, and so does a missing message.
     */
    private void checkIfPromoIsValid() {
        String promo = remoteBasket.getC_couponStatusMessage();
        if (promo != null) {
            if (promo.contains("{0}")) {
                if (getCouponCode() != null) {
                    promo = promo.replace("{0}", getCouponCode());
                } else
                    promo = null;
            }
            appliedPromotionMessage.setValue(promo);
        } else
            appliedPromotionMessage.setValue(null);
    }

    /**
     * Shared completion step for every outcome: it re-enables express checkout, clears the error
     * text with null and hides the wait indicator.
     */
    private void basketAny() {
        expressCheckoutButtonState.setValue(true);
        basketError.setValue(null);
        showWait.setValue(false);
    }

    /**
     * Main success handler. It tags the basket, refreshes the cache and totals, records the
     * ongoing order, sends any pending analytics, publishes the basket, and finally checks for an
     * emptied basket and for promotion updates.
     */
    private void basketSynchronized(LocalBasket localBasketServer) {
        Aoc2Log.d(TAG, "Received updated basket");

        if (localBasketServer != null) localBasketServer.setBasketOperationType(basketOperationType);
        remoteBasket = basketRepository.getRemoteBasket();
        if (remoteBasket != null) {
            // A missing basket reports 0 items.
            basketItemsQuantitiesTotal.postValue(remoteBasket.getBasketItemsQuantitiesTotal());
        } else basketItemsQuantitiesTotal.postValue(0);


        if (getRemoteBasket() != null) {
            // Stores the ongoing-order value computed from the basket's product items, or 0 when
            // there is no basket.
            aoc2SharedPreferences.setUserOngoingOrder(AnalyticsUserInfoUtils.getFbaOngoingOrder(getRemoteBasket().getProductItems()));
        } else {
            aoc2SharedPreferences.setUserOngoingOrder(0);
        }
        if (analyticsBasketEventsInfo != null) {
            // For non-delete operations, the analytics item is re-read from the new basket, by
            // product id first and then by item id. A DELETE keeps the item captured before
            // removal, since it is no longer in the basket.
            if (localBasketServer != null && !BasketOperationType.DELETE.equals(analyticsBasketEventsInfo.getOperationType())) {
                LocalBasketItem localBasketItem = localBasketServer.getProductById(analyticsBasketEventsInfo.getProductId());
                if (localBasketItem == null) {
                    localBasketItem = localBasketServer.getItemById(analyticsBasketEventsInfo.getProductId());
                }
                analyticsBasketEventsInfo.setLocalBasketItem(localBasketItem);
            }
            onProductSynchronized.postValue(analyticsBasketEventsInfo);
            if (BasketOperationType.ADD.equals(analyticsBasketEventsInfo.getOperationType())) {
                // Batch tracking only covers single-product adds.
                BatchUtils.INSTANCE.trackAddProductToCart(analyticsBasketEventsInfo.getLocalBasketItem());
            }
            // Firebase must run before AppsFlyer: the AppsFlyer DELETE branch clears the payload,
            // so reversing the order would leave Firebase with nothing to send for deletes.
            processTrackEvents(AnalyticsTypes.FIREBASE);
            processTrackEvents(AnalyticsTypes.APPSFLYER);
            analyticsBasketEventsInfo = null;
        }
        // Posted even when null, while the StateFlow below only receives non-null baskets.
        basket.postValue(localBasketServer);

        if (localBasketServer != null) {
            basketMutableStateFlow.setValue(localBasketServer);
            // Only adds move the response state to SUCCESS; other operations finish through
            // basketAny.
            if (basketOperationType == BasketOperationType.ADD || basketOperationType == BasketOperationType.ADD_MULTIPLE) {
                this.basketResponseState.setAndConsumeValue(BasketResponseState.SUCCESS);
            }
        }
        checkIsBasketEmptyAfterRemove(remoteBasket);
        getBasketPromoIfExists();
    }

    /**
     * Chooses the event from the pending operation: ADD and QUANTITY report add-to-cart, DELETE
     * reports remove-from-cart, and any other type sends nothing.
     */
    private void processTrackEvents(AnalyticsTypes trackingType) {

        if (analyticsBasketEventsInfo != null) {

            if (BasketOperationType.ADD.equals(analyticsBasketEventsInfo.getOperationType())
                    || BasketOperationType.QUANTITY.equals(analyticsBasketEventsInfo.getOperationType())) {
                switch (trackingType) {
                    case FIREBASE:
                        // The Firebase add event also uses the unlimited flag from preferences and
                        // loyalty info from the cached remote basket, which must be non-null here.
                        TrackingEventsUtils.sendAnalyticsEvents(application, new AnalyticsEvents(AnalyticsTypes.FIREBASE,
                                FirebaseAnalytics.Event.ADD_TO_CART, AnalyticsProductInfoUtils.fillFbaAddToCartEvent(analyticsBasketEventsInfo.getLocalProductMainDetails(),
                                analyticsBasketEventsInfo.getLocalProductSecondaryDetails(), analyticsBasketEventsInfo.getProductId(), analyticsBasketEventsInfo,
                                aoc2SharedPreferences.getIsUnlimited(), remoteBasket.getCLoyaltyInfo())));
                        break;
                    case APPSFLYER:
                        TrackingEventsUtils.sendAnalyticsEvents(application, new AnalyticsEvents(AnalyticsTypes.APPSFLYER,
                                "af_add_to_cart",
                                AnalyticsProductsCartInfoUtils.fillAppsFlyerAddProductCartEvent(analyticsBasketEventsInfo)));
                        break;
                }

            } else if (BasketOperationType.DELETE.equals(analyticsBasketEventsInfo.getOperationType())) {
                switch (trackingType) {
                    case FIREBASE:
                        TrackingEventsUtils.sendAnalyticsEvents(application, new AnalyticsEvents(AnalyticsTypes.FIREBASE,
                                FirebaseAnalytics.Event.REMOVE_FROM_CART, AnalyticsProductInfoUtils.fillFbaRemoveFromCartEvent(analyticsBasketEventsInfo)));
                        break;
                    case APPSFLYER:
                        TrackingEventsUtils.sendAnalyticsEvents(application, new AnalyticsEvents(AnalyticsTypes.APPSFLYER,
                                "Remove_from_cart",
                                AnalyticsProductsCartInfoUtils.fillAppsFlyerRemoveProductCartEvent(analyticsBasketEventsInfo)));

                        // The DELETE info is consumed only after the AppsFlyer event. ADD and
                        // QUANTITY info is cleared by basketSynchronized once both events are sent.
                        analyticsBasketEventsInfo = null;
                        break;
                }

            }
        }
    }

    private void checkIsBasketEmptyAfterRemove(RemoteBasket remoteBasket) {
        // Fires only when a DELETE leaves zero variants; other operations never report an empty
        // basket here.
        if (BasketOperationType.DELETE.equals(basketOperationType) && remoteBasket.getBasketVariantsCount() == 0) {
            isBasketEmptyAfterDelete.postValue(true);
        }
    }

    @Override
    public void onBasketSynchronized() {
        remoteBasket = basketRepository.getRemoteBasket();
    }

    /**
     * Kind of basket change, stamped on each received LocalBasket. The flag marks the types (INIT,
     * ADD and DELETE) after which observers should refresh recommendations.
     */
    public enum BasketOperationType {
        INIT(true),
        REFRESH(false),
        REFRESH_ON_TORRAREL_PAYMENT_FAILURE(false),
        ADD(true),
        ADD_MULTIPLE(false),
        DELETE(true),
        QUANTITY(false),
        APPLY_COUPON(false);

        final boolean requiresRecommendationUpdate;

        BasketOperationType(boolean requiresRecommendationUpdate) {
            this.requiresRecommendationUpdate = requiresRecommendationUpdate;
        }

        public boolean isRequiresRecommendationUpdate() {
            return requiresRecommendationUpdate;
        }
    }
}
