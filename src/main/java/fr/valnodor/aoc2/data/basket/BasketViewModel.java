/*
 * Declares the basket operations the app's screens call: it reads the remote and local basket and
 * exposes them as LiveData and a MutableStateFlow. It adds, removes and updates items, coupons,
 * promo codes and payment instruments, and refreshes, merges and restores basket state. Most write
 * operations return nothing and report results through BasketRepository callback types or the
 * exposed observables. Other state, such as the last Cardinal id and 3-D Secure PaRes, is saved
 * and read back through paired save and fetch methods.
 */
package fr.valnodor.aoc2.data.basket;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.basket.local.LocalBasket;
import fr.valnodor.aoc2.data.basket.local.LocalBasketItem;
import fr.valnodor.aoc2.data.basket.promocode.PromoCodeResponse;
import fr.valnodor.aoc2.data.basket.remote.OrderPaymentInstrument;
import fr.valnodor.aoc2.data.basket.remote.PaRes;
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.myOffers.ICouponCodeCallBack;
import fr.valnodor.aoc2.data.network.basket.ApplyNifCodeModel;
import fr.valnodor.aoc2.data.network.basket.ApplyNipCodeModel;
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails;
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails;
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface BasketViewModel {

    RemoteBasket getRemoteBasket();

    LocalBasket getLocalBasket();

    /**
     * Observable form of the local basket, alongside the plain getLocalBasket snapshot.
     */
    MutableLiveData<LocalBasket> getBasket();

    String getBasketId();

    String getRemoteBasketCurrentShipmentId();

    String getCouponCode();

    boolean isDeliveryMethodACollectionPoint();

    boolean isMultipleShippingCollectionPoint();

    String getShippingMethod();

    MutableLiveData<String> getBasketError();

    /**
     * checkMobileOnly is a boxed Boolean, so implementations can receive null as well as true or
     * false.
     */
    void setBasketShipmentMethodAndCheckOMSInventory(BasketRepository.BasketShipmentMethodAndOmsInventoryCheckCallback callback, boolean shouldCheckVariantId,
                                                     Boolean checkMobileOnly);

    void applyCouponCodeToBasket(String couponCode);

    /**
     * Result is delivered through the ICouponCodeCallBack rather than a return value.
     */
    void applyWelcomeGiftFromOffers(String couponCode, String email, String bonId, String durationDays, ICouponCodeCallBack callBack);

    void deleteCouponCodeById(String bonId, BasketRepository.BasketOfferCallBack callBack);

    void applyNifCode(BasketRepository.ApplyNifCodeCallback callback, ApplyNifCodeModel nifCodeModel);

    void applyNipCode(BasketRepository.ApplyNipCodeCallback callback, ApplyNipCodeModel nipCodeModel);

    void deleteCouponCodeFromBasket();

    void deleteEnrolmentCouponCodeFromBasket(String couponCode);

    /**
     * Takes both the row id and the LocalBasketItem, plus a patch type string that selects how the
     * deletion is patched.
     */
    void deleteProductFromBasket(BasketRepository.BasketDeleteItemCallBack callback, String rowIdToDelete, LocalBasketItem item, String patchType);

    void updateRemoteBasket(RemoteBasket remoteBasket);

    void updateUserFidStatus(String fidMembershipNumber, boolean fidStatus);

    void updateBasketPaymentInstrumentsArray(List<OrderPaymentInstrument> paymentInstruments);

    void updateBasketWithAppliedPromoCode(PromoCodeResponse promoCodeResponse);

    void updateItemQuantity(String variantId, int quantity);

                void patchBasketItemsEngravings(String variantId, int quantity, String patchType);

    String fetchLastCsCardinalId();

    void saveLastCsCardinalId(String jwt);

    /**
     * Coroutine-facing stream of the local basket, next to the LiveData returned by getBasket.
     */
    MutableStateFlow<LocalBasket> getObservableBasketFlow();

    /**
     * Overload that also carries engraving details; the other addProductToBasket omits them.
     */
    void addProductToBasket(String basketId, EngravingDetails engravingDetails,
                            LocalProductMainDetails mainDetails, LocalProductSecondaryDetails secondaryDetails, String websiteType);

    void addProductToBasket(String basketId,
                            LocalProductMainDetails mainDetails, LocalProductSecondaryDetails secondaryDetails,
                            String websiteType);

    List<String> getRemoteBasketVariantIdsList();

    void checkInitFirst();

    /**
     * Three checkRefresh overloads: one keyed by an operation type, one with no argument and one
     * reporting through a refresh callback.
     */
    void checkRefresh(BasketViewModelImpl.BasketOperationType operationType);

    void checkRefresh();

    void checkRefresh(BasketRepository.BasketRefreshCallBack runnable);

    void mergeRemoteWithLocal();

    /**
     * Returns a RemoteBasket built from the one passed in rather than changing shared state in
     * place.
     */
    RemoteBasket restoreBasketLastRecordedApplicableShippingMethods(RemoteBasket remoteBasket);

    void refreshBasketAfterLogout();

    List<OrderPaymentInstrument> getOrderPaymentInstruments();

    PaRes fetchLastRecordedDSP2Pares();

    /**
     * Paired with fetchLastRecordedDSP2Pares, which reads back what is saved here.
     */
    void saveLastRecordedDSP2Pares(PaRes pares);

    MutableLiveData<Integer> getBasketItemsQuantitiesTotal();

    MutableLiveData<RnError> getBasketPromoError();
    MutableLiveData<AnalyticsBasketEventsInfo> getOnProductSynchronized();
    void resetOnProductSynchronized();


    void addMultipleProductsToBasket(List<ProductToAddToBasketData> products);

    void setBasketClickAndCollectDeliveryConflict(boolean b);
}
