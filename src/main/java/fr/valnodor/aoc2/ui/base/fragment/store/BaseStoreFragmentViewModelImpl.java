/*
 * Holds the state of a store list and recomputes it each time the fragment passes in new
 * ClickAndCollectStoresData. When launched from checkout, it compares each store's inventory with
 * the local basket. It records the unavailable products by store id and also attaches them to the
 * store object. It then sets the oops and search flags from whether the list is empty and whether
 * the data came from a clear action. The fragment assigns storesRepository before any of this
 * happens.
 */
package fr.valnodor.aoc2.ui.base.fragment.store;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl;
import fr.valnodor.aoc2.data.checkout.custommodels.StoreClickAndCollectUnavailableProducts;
import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData;
import fr.valnodor.aoc2.data.newstores.local.LocalStore;
import fr.valnodor.aoc2.data.stores.StoresRepository;
import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModelImpl;
import fr.valnodor.aoc2.ui.store.main.storelist.StoreListItem;
import fr.valnodor.aoc2.utils.ClickAndCollectUtils;
import fr.valnodor.aoc2.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class BaseStoreFragmentViewModelImpl extends BaseFragmentViewModelImpl implements BaseStoreFragmentViewModel {
    /**
     * Keyed by store id and holds only stores with at least one unavailable product. It is set
     * only when isLaunchedFromCheckout is true and the list is not empty.
     */
    public MutableLiveData<Map<String, List<StoreClickAndCollectUnavailableProducts>>> storeUnavailableClickAndCollectProductsMap = new MutableLiveData<>();
    public MutableLiveData<List<StoreListItem>> storesListItems = new MutableLiveData<>();
    public MutableLiveData<Boolean> showSearchMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> showOopsMessage = new MutableLiveData<>();
    public boolean isLaunchedFromCheckout = false;
    public String currentSelectedStoreId = null;
    protected StoresRepository storesRepository;

    @Override
    public MutableLiveData<Boolean> repositoryErrorFetchingStores() {
        return storesRepository != null ? storesRepository.getErrorFetchingStores() : null;
    }

    public void storesListChanged(ClickAndCollectStoresData clickAndCollectStoresData) {
        if (isLaunchedFromCheckout && clickAndCollectStoresData != null && !CollectionUtils.isEmpty(clickAndCollectStoresData.getStoresList())) {
            Map<String, List<StoreClickAndCollectUnavailableProducts>> storeUnavailableClickAndCollectProducts = new HashMap<>();
            // The basket view model is resolved from Koin on every call and provides the current
            // local basket items.
            BasketViewModelImpl cartVM = (BasketViewModelImpl) KoinJavaComponent.inject(BasketViewModelImpl.class).getValue();
            for (LocalStore store : clickAndCollectStoresData.getStoresList()) {
                List<StoreClickAndCollectUnavailableProducts> storeUnavailableProductsDataList = ClickAndCollectUtils.getStoreUnavailableProductsDataList(store.getStoreAvailableInventory(), cartVM.getLocalBasket().getLocalBasketItems());
                if (CollectionUtils.isNotEmpty(storeUnavailableProductsDataList)) {
                    storeUnavailableClickAndCollectProducts.put(store.getId(), storeUnavailableProductsDataList);
                    // Writing the list onto the store lets populateStores see it. A store with
                    // nothing unavailable keeps whatever list it had before.
                    store.setStoreUnavailableProductsDataList(storeUnavailableProductsDataList);
                }
            }
            // Set even when it is empty, which means every store can fill the whole basket.
            storeUnavailableClickAndCollectProductsMap.setValue(storeUnavailableClickAndCollectProducts);
        }
        // A non-empty list hides both messages, and an empty list from a clear action shows the
        // search prompt. Any other empty list shows the oops message. For example, an empty list
        // with isClearAction false gives oops true and search false. Null data leaves both flags
        // unchanged.
        if (clickAndCollectStoresData != null && CollectionUtils.isNotEmpty(clickAndCollectStoresData.getStoresList())) {
            showOopsMessage.setValue(false);
            showSearchMessage.setValue(false);
        } else if (clickAndCollectStoresData != null && CollectionUtils.isEmpty(clickAndCollectStoresData.getStoresList()) && clickAndCollectStoresData.isClearAction()) {
            showSearchMessage.setValue(true);
            showOopsMessage.setValue(false);
        } else if (clickAndCollectStoresData != null) {
            showOopsMessage.setValue(true);
            showSearchMessage.setValue(false);
        }
    }
}
