/*
 * Contract the sign-up activity calls: onViewReady with its launch details, and
 * onScanResultReceived with a scanned barcode, which may be null.
 */
package fr.valnodor.aoc2.ui.loyaltyprogramgdpr

import android.content.Context
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModel
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams

interface RNLoyaltyProgramGdprActivityViewModel : RNBaseActivityViewModel {
    fun onViewReady(context: Context, params: String?, isStartedForResult: Boolean, trackingParams: TrackingParams?)

    fun onScanResultReceived(barcode: String?)
}
