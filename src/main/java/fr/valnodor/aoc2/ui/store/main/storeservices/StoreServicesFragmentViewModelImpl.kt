/*
 * Loads the store's services as soon as it is created. It publishes them in storesServicesList,
 * along with backgroundList, which holds one image entry per service in the same order. Each image
 * is the configured slider path under the hub URL, or else the service detail's background, or
 * else a placeholder name. A details-button click publishes the service id to
 * goToServiceDetailsId. A swipe builds an analytics event in the inherited fbaEventsMap and posts
 * it through fbaEvents.
 */
package fr.valnodor.aoc2.ui.store.main.storeservices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.stores.remote.ServiceFolder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentViewModelImpl
import fr.valnodor.aoc2.ui.store.main.StoreServicesListener
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.FBAEventsConstants
import kotlinx.coroutines.launch
import java.util.Locale

class StoreServicesFragmentViewModelImpl(storesRepository: StoresRepository,
                                         private val settingsConfigurationRepository: SettingsConfigurationRepository,
                                         aoc2SharedPreferences: Aoc2SharedPreferences) :
        BaseStoreFragmentViewModelImpl(), StoresRepository.ServicesCallBack, StoreServicesListener,
                                          ServicesViewPagerAdapter.OnStoresServicesViewPagerAdapterListener {
    @JvmField
    var storesServicesList: MutableLiveData<List<ServiceFolder>> = MutableLiveData()
    @JvmField
    var backgroundList: MutableLiveData<List<String>> = MutableLiveData()
    var mTitle = MutableLiveData<String>()
    @JvmField
    var goToServiceDetailsId = MutableLiveData<String>()
    /**
     * Read once at construction. While it is null, getServiceImageUrl never returns a URL, so
     * every service falls back to its detail background or the placeholder.
     */
    private val hubUrlService: String? = aoc2SharedPreferences.getHubUrlService()

    init {
        this.storesRepository = storesRepository
        // The load starts at construction, and its results come back through the ServicesCallBack
        // methods this class implements.
        viewModelScope.launch { storesRepository.loadStoresServices(this@StoreServicesFragmentViewModelImpl) }
    }

    fun setIndex(index: String) {
        mTitle.value = index
    }

    override fun onLoadStoresServicesResponse(storesServices: List<ServiceFolder>?) {
        Aoc2Log.d(TAG, "onLoadStoresServicesResponse success")
        storesServicesList.value = storesServices

        // backgroundList is always set, even when the input is null or empty, in which case it
        // becomes an empty list.
        val listTmp = mutableListOf<String>()
        if (!storesServices.isNullOrEmpty()) {
            for (store in storesServices) {
                val url: String? = store.id?.let { getServiceImageUrl(it) }
                if (url != null) {
                    listTmp.add(url)
                } else if (store.cServiceDetail != null) {
                    // A service with details but no background image gets an empty string, so its
                    // entry keeps its place in the list.
                    listTmp.add(store.getBackgroundImage().orEmpty())
                } else {
                    listTmp.add("src_assets_images_product_placeholder")
                }
            }
        }
        backgroundList.value = listTmp
    }

    override fun onServicesAny() {
        showWait(false)
    }

    /**
     * For example, id "hair-cut" becomes "HAIR_CUT", so the config key is
     * "SERVICE_HAIR_CUT_SERVICE_SLIDER". With a hub of "h" and a value of "img.png", the result is
     * "h/img.png". A missing or empty value returns null. Uppercasing uses the device's default
     * locale.
     */
    private fun getServiceImageUrl(storeId: String): String? {
        val finalId: String = storeId.uppercase(Locale.getDefault()).replace("-", "_")
        val url = settingsConfigurationRepository.getLocalConfigValue("SERVICE_" + finalId + "_SERVICE_SLIDER")
        return if (hubUrlService != null && !url.isNullOrEmpty()) {
            "$hubUrlService/$url"
        } else null
    }

    override fun onLoadAllStoresServicesError(ex: Throwable?) {
    }

    companion object {
        private const val TAG = "StoreServicesFragmentViewModelImpl"
    }

    override fun onDiscoverServiceDetailsButtonClicked(serviceId: String?) {
        goToServiceDetailsId.value = serviceId
    }

    override fun onSwipeOnServicePicture(pageIndex: Int) {
        processSwipeOnServiceFBAEvent(pageIndex)
    }

    /**
     * The position is treated as an index into the current service list. An event is posted only
     * when that service has details.
     */
    private fun processSwipeOnServiceFBAEvent(position: Int) {
        val serviceFolderList = storesServicesList.value
        serviceFolderList?.let {
            val serviceDetailDataClass = it[position].cServiceDetail
            serviceDetailDataClass?.let {
                // Only bookable == true counts as a booking. False and null both count as
                // discover.
                val serviceType: String = if (it.bookable == true) {
                    FBAEventsConstants.ServiceType.BOOKING.serviceTypeName
                } else {
                    FBAEventsConstants.ServiceType.DISCOVER.serviceTypeName
                }

                // The map is cleared first so that a previous swipe's service_name cannot stay
                // behind when this service has no name.
                fbaEventsMap.clear()
                // The position is shown 1-based against the total, so page 0 of 3 becomes "1/3".
                fbaEventsMap.put("service_number", "${position + 1}/${serviceFolderList.size}")
                serviceDetailDataClass.name?.let { name -> fbaEventsMap.put("service_name", name) }
                fbaEventsMap.put("service_action", serviceType)

                fbaEvents.value = AnalyticsEvents(AnalyticsTypes.FIREBASE, "swipe_service", fbaEventsMap)
            }
        }
    }
}
