/*
 * Builds the rows of the location picker from a JSON string passed in by the screen. onViewReady
 * reads the "locations" entry of that JSON and turns its names into rows. It also posts the
 * location type as a one-time event. The rows are kept in locationList, with a letter header
 * placed before each run of names that share an initial.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fr.valnodor.aoc2.data.accountsettings.addressesettings.local.LocationParams
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.SingleLiveEvent
import java.util.Locale

class LocationListActivityViewModelImpl (
    application: Application,
    coordinator: AppCoordinatorImpl
) : BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator) {
    companion object {
        private const val TAG = "LocationListActivityViewModelImpl"
    }

    /**
     * Rows are appended, not replaced, so a second onViewReady call adds another full set.
     */
    var locationList: MutableList<LocationItem> = mutableListOf()
    var locationType: SingleLiveEvent<LocationParams.LocationType> = SingleLiveEvent()

    override fun onViewReady(context: Context, dataJson: String?) {
        super.onViewReady(context)
        dataJson?.let {
            // The JSON must be an object whose "locations" key holds a LocationParams. If the key
            // is missing, the lookup gives null and nothing is filled or posted.
            val locationParams = Gson().fromJson<Map<String, LocationParams>>(
                it,
                object : TypeToken<Map<String, LocationParams>>() {}.type
            )["locations"]
            locationParams?.apply {
                fillLocationsList(this.locations)
                this@LocationListActivityViewModelImpl.locationType.postValue(this.locationType)
            }
        }
    }

    private fun fillLocationsList(locations: List<String>) {
        // '*' is a sentinel, so the first name gets a header unless it starts with '*'.
        var firstLetter: Char = '*'
        // A section letter header is inserted whenever the initial letter changes
        locations.map { location ->
            if (location.uppercase(Locale.US)[0] != firstLetter) {
                firstLetter = location.uppercase(Locale.US)[0]
                locationList.add(LocationItem(LocationItem.SECTION_LETTER, "$firstLetter"))
            }
            locationList.add(LocationItem(LocationItem.LOCATION_NAME, location))
        }
    }
}
