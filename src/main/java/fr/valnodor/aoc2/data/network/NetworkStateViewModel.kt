/*
 * Exposes connection and location LiveData plus flags for the deep-link no-network dialog and for
 * config loading, so screens share one view of device state.
 */
package fr.valnodor.aoc2.data.network

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.valnodor.aoc2.ui.receivers.ConnectionLiveData
import fr.valnodor.aoc2.ui.receivers.LocationLiveData

class NetworkStateViewModel(val application: Application) : ViewModel() {

    var isDeepLinkNoNetworkErrorConsumed = false
    val connectionLiveData = ConnectionLiveData(application)
    val locationLiveData = LocationLiveData(application)
    val shouldShowNoNetworkDialogDeepLink = MutableLiveData(false)
    val isAllConfigLoaded = MutableLiveData(false)

    fun isDeviceConnected(): Boolean {
        // Before the first emission the value is null, so the device counts as connected; location
        // below uses the same default.
        return connectionLiveData.value?.isConnected ?: true
    }

    fun isLocationEnabled(): Boolean {
        return locationLiveData.value?.isEnabled ?: true
    }

}
