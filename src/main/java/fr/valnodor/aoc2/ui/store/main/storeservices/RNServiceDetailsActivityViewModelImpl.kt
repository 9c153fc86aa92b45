/*
 * Prepares the data for the React Native page of one store service. onViewReady reads the service
 * id from the JSON params, shows the spinner and loads all store services in the view model's
 * coroutine scope. The response picks the service with that id, and either outcome calls
 * setRNViewBundle so the page gets getRNData. getRNData sends the id and the found service, or
 * null when none matched, as JSON.
 */
package fr.valnodor.aoc2.ui.store.main.storeservices

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.stores.remote.ServiceFolder
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log

import kotlinx.coroutines.launch

/**
 * React Native page of one store service (params: {"serviceId"}); the service comes from the
 * store services list.
 */
class RNServiceDetailsActivityViewModelImpl(
    application: Application,
    appCoordinator: AppCoordinatorImpl,
    settingsRepository: SettingsConfigurationRepository,
    private val repository: StoresRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) : RNBaseActivityViewModelImpl<AppCoordinatorImpl>(application, appCoordinator, settingsRepository, siteConfigurationRepository),
    StoresRepository.ServicesCallBack {

    private var serviceId: String? = null
    private var service: ServiceFolder? = null

    override fun onViewReady(dataJson: String?) {
        super.onViewReady(dataJson)
        // Null or missing params leave serviceId null.
        val params: Map<String, String?>? = dataJson?.let {
            Gson().fromJson(it, object : TypeToken<Map<String, String?>>() {}.type)
        }
        serviceId = params?.get("serviceId")
        showWaitBlack(true)
        viewModelScope.launch { repository.loadStoresServices(this@RNServiceDetailsActivityViewModelImpl) }
    }

    override fun onLoadStoresServicesResponse(storesServices: List<ServiceFolder>?) {
        // Only the first service with that id is kept; no match gives null.
        service = storesServices?.firstOrNull { it.id == serviceId }
        setRNViewBundle()
    }

    override fun onLoadAllStoresServicesError(ex: Throwable?) {
        Aoc2Log.e(TAG, "Services not loaded: ${ex?.message}")
        // The bundle is still set after a failure, so the page opens without a loaded service.
        setRNViewBundle()
    }

    override fun onServicesAny() {
        showWaitBlack(false)
    }

    override fun getRNData(): Any = Gson().toJson(mapOf("serviceId" to serviceId, "service" to service))

    override fun getRNScreenName(): String = "storeLocator.serviceDetails"

    companion object {
        private const val TAG = "RNServiceDetailsActivityViewModelImpl"
    }
}
