/*
 * Declares the address map view model's setup entry point, which takes a context, a Places client
 * and optional params, along with a permission-checked callback.
 */
package fr.valnodor.aoc2.ui.addressmap

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModel

interface AddressMapActivityViewModel: BaseBottomButtonActivityViewModel {
    fun onViewReady(
        context: Context,
        placesClient: PlacesClient,
        params: String?
    )

    /**
     * Called once the location permission has been checked
     */
    fun onPermissionChecked()
}
