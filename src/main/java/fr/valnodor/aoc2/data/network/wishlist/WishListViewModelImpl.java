/*
 * Connects screens to the wish-list repository. Requests go to the repository, which calls back
 * into this object through the three callback interfaces. Each outcome is posted as a
 * WishListVariantChangeData on lastWishListVariantIdChange, and successful outcomes are also sent
 * to BatchUtils tracking. Counts and membership checks read the local DAO directly, not the
 * repository. Adding by variant id takes two steps: the repository resolves the item, then
 * onGetWishListItemToAddAny passes it to the item-based add, which skips the repository call when
 * the item is already stored.
 */
package fr.valnodor.aoc2.data.network.wishlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper;
import fr.valnodor.aoc2.data.model.wishlist.WishListItemToUpdate;
import fr.valnodor.aoc2.data.wishlist.db.WishListDao;
import fr.valnodor.aoc2.data.wishlist.db.WishListDaoUtils;
import fr.valnodor.aoc2.data.wishlist.remote.WishListResponse;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.batch.BatchUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsUserInfoUtils;

import java.util.HashMap;

import org.koin.java.KoinJavaComponent;

public class WishListViewModelImpl extends ViewModel
        implements WishListViewModel, WishListRepositoryImpl.ToggleWishListCallBacks, WishListRepositoryImpl.GetWishListCallBacks,WishListRepositoryImpl.GetWishListItemToAddCallback {

    private static final String TAG = "WishListViewModelImpl";
    private final WishListRepository wishListRepository;
    private final MutableLiveData<WishListVariantChangeData> lastWishListVariantIdChange = new MutableLiveData<>();
    private final MutableLiveData<HashMap<String, Object>> trackWishlistLiveData = new MutableLiveData<>();
    private final Aoc2SharedPreferences aoc2SharedPreferences;
    private final WishListDao wishListDao;

    public WishListViewModelImpl(WishListRepositoryImpl wishListRepository, Aoc2DatabaseWrapper aoc2DatabaseWrapper) {
        this.wishListRepository = wishListRepository;
        // Preferences come from Koin rather than the constructor; only onAnyToggleWishList uses
        // them, to store the user's wish-list type.
        this.aoc2SharedPreferences = KoinJavaComponent.<Aoc2SharedPreferences>inject(Aoc2SharedPreferences.class).getValue();
        this.wishListDao = aoc2DatabaseWrapper.getWishListDao();
    }


    /**
     * Carries the AppsFlyer event map built after a successful add; it is written with setValue,
     * so onAddedToWishList must run on the main thread.
     */
    public MutableLiveData<HashMap<String, Object>> trackWishlist() {
        return trackWishlistLiveData;
    }

    @Override
    public void load() {
        wishListRepository.getWishlists();
    }

    @Override
    public void loadWishlistIds() {
        // Passes this so the repository can report back through the callback methods below.
        wishListRepository.getWishlistItemsIds(this);
    }

    @Override
    public MutableLiveData<WishListVariantChangeData> lastWishListVariantIdChange() {
        return lastWishListVariantIdChange;
    }

    @Override
    public boolean toggle(WishListItemToUpdate wishListItemToUpdate) {
        // The repository's return value decides between add and remove. The change is posted at
        // once as a success with the current DAO count and no Batch tracking; the repository
        // callbacks may post a second result later, including a failure through onErrorToggling.
        boolean isAdding = wishListRepository.toggle(wishListItemToUpdate, this);
        if (isAdding) {
            lastWishListVariantIdChange.postValue(
                    new WishListVariantChangeData(WishListOperation.ADD, getWishListCount(), true, wishListItemToUpdate)
            );
        } else
            lastWishListVariantIdChange.postValue(
                    new WishListVariantChangeData(WishListOperation.REMOVE, getWishListCount(), true, wishListItemToUpdate)
            );
        return isAdding;
    }

    @Override
    public int getWishListCount() {
        // Counts by loading every DAO row, so each call performs a full read on the calling
        // thread.
        return wishListDao.getAll().size();
    }

    @Override
    public void addProductToWishList(WishListItemToUpdate wishListItem) {

        // An item that is already stored is reported as a successful ADD without contacting the
        // repository, so callers get the same signal either way; this branch does no Batch
        // tracking.
        if (!isInWishList(wishListItem.getVariantId())) {
            wishListRepository.addProductToWishList(wishListItem,this);
        } else {
            lastWishListVariantIdChange.postValue(
                    new WishListVariantChangeData(WishListOperation.ADD, getWishListCount(), true, wishListItem)
            );
        }

    }

    @Override
    public void addProductToWishList(String variantID) {
        // The repository turns the variant id into a full item and hands it back through
        // onGetWishListItemToAddAny.
        wishListRepository.getProductToAddToWishList(this,variantID);
    }

    @Override
    public void onGetWishListItemToAddAny(WishListItemToUpdate wishListItemToUpdate) {
        addProductToWishList(wishListItemToUpdate);
    }

    @Override
    public boolean isInWishList(String productId) {
        // A null id counts as not in the list and is never passed to the DAO lookup.
        return (productId != null) ? WishListDaoUtils.isInWishList(wishListDao, productId) : false;
    }

    @Override
    public void resetWishList() {
        // Clears the repository state first, then deletes every local row.
        wishListRepository.resetWishList();
        wishListDao.deleteAll();
    }

    @Override
    public void notifyLastWishListVariantIdChanged(WishListVariantChangeData result) {

        lastWishListVariantIdChange.postValue(result);
        // Unlike the immediate post in toggle, results passed in here also go through Batch
        // tracking.
        trackBatchWishListData(result);
    }

    @Override
    public void onAddedToWishList(WishListItemToUpdate wishListItem) {
        Aoc2Log.d(TAG, "onAddedToWishList");
        WishListVariantChangeData result = new WishListVariantChangeData(WishListOperation.ADD, getWishListCount(), true, wishListItem);
        lastWishListVariantIdChange.postValue(result);
        trackBatchWishListData(result);
        // The AppsFlyer event data is cast to HashMap to match the type of trackWishlistLiveData.
        HashMap map = (HashMap) AnalyticsProductInfoUtils.trackAppsFlyerWishlistEvent(wishListItem);
        trackWishlistLiveData.setValue(map);
    }

    @Override
    public void onRemovedFromWishList(WishListItemToUpdate deletedWishListItem) {
        Aoc2Log.d(TAG, "onRemovedFromWishList");
        WishListVariantChangeData result = new WishListVariantChangeData(WishListOperation.REMOVE, getWishListCount(), true, deletedWishListItem);
        lastWishListVariantIdChange.postValue(result);
        trackBatchWishListData(result);
    }

    @Override
    public void onErrorToggling(Throwable e, WishListItemToUpdate wishListItem, WishListOperation wishListOperation) {
        Aoc2Log.d(TAG, "onErrorToggling");
        // A failure keeps the attempted operation and carries success false, which
        // trackBatchWishListData ignores.
        WishListVariantChangeData result = new WishListVariantChangeData(wishListOperation, getWishListCount(), false, wishListItem);
        lastWishListVariantIdChange.postValue(result);
        trackBatchWishListData(result);
    }

    @Override
    public void onAnyToggleWishList() {
        Aoc2Log.d(TAG, "onAnyToggleWishList");
        // Derives the stored wish-list type from the local row count after every toggle.
        aoc2SharedPreferences.setUserWishlistType(AnalyticsUserInfoUtils.getUserWishListType(getWishListCount()));
    }

    @Override
    public void onErrorGetWishList(Throwable error) {
        Aoc2Log.d(TAG, "onErrorGetWishList");
    }

    @Override
    public void onCompleteGetWishList(WishListResponse.Data userWishList, int wishListSize) {
        Aoc2Log.d(TAG, "onCompleteGetWishList");
        // Tracks the size reported by the repository, not the DAO count.
        BatchUtils.INSTANCE.trackUserWishListSize(wishListSize);

    }

    /**
     * Tracks only successful results. An ADD sends the item event, and both ADD and REMOVE then
     * send the list size; for example, a failed ADD sends nothing.
     */
    private void trackBatchWishListData(WishListVariantChangeData result) {
        if (result.isSuccess()) {
            if (WishListOperation.ADD.equals(result.getWishListOperation())) {
                BatchUtils.INSTANCE.trackAddToWishListEvent(result.getWishListItemToUpdate());
            }
            BatchUtils.INSTANCE.trackUserWishListSize(result.getWishListCount());
        }
    }
}
