/*
 * Callback for a tapped store service, passing its detail, which may be null, and a position
 * label.
 */
package fr.valnodor.aoc2.ui.homeservices.listeners

import fr.valnodor.aoc2.data.stores.remote.CServiceDetail

interface OnStoreClickListener {
    fun onStoreServiceClicked(serviceDetail: CServiceDetail?, positionAnalytics: String)
}
