/*
 * Tracking labels for the store screen, where the tab index picks between the store locator tabs
 * and the services tab; storeTabIndex is mutable, so each getter reflects the tab set at call
 * time.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

import java.util.Locale

class StoreServicesScreenData(
    screen: TreeStructure,
    var storeTabIndex: Int,
    var serviceName: String?
) : ScreenData(screen) {

    companion object {
        private const val INDEX_MAP = 0
        private const val INDEX_LIST = 1
        private const val INDEX_SERVICES = 2
    }

    override fun getPageTopCat(): String {
        return screen.screen.lowercase(Locale.ROOT)
    }

    override fun getPageCategory(): String {
        // Any index other than 0 or 1, including out-of-range ones, counts as services here and in
        // getEnvTemplate.
        return when (storeTabIndex) {
            INDEX_LIST -> "storelocator"
            INDEX_MAP -> "storelocator"
            else -> "services"
        }
    }

    override fun getPageSubCategory(): String {
        return ""
    }

    override fun getEnvTemplate(): String {
        return when (storeTabIndex) {
            INDEX_LIST -> "storelocator"
            INDEX_MAP -> "storelocator"
            else -> "services in store"
        }
    }

    override fun getPageName(): String {
        // Only index 2 maps to a services name here; e.g. index 5 gives an empty page name, while
        // index 2 with a null serviceName gives "services".
        return when (storeTabIndex) {
            INDEX_LIST -> "list"
            INDEX_MAP -> "map"
            INDEX_SERVICES -> { serviceName ?: "services" }
            else -> ""
        }
    }
}
