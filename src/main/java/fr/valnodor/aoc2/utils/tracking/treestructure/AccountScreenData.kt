/*
 * Supplies tracking page labels for account screens: top category and env template come from the
 * screen's own name, the other labels from the mutable constructor fields, all lowercased with
 * Locale.ROOT so results do not depend on the device locale.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

import java.util.Locale

class AccountScreenData(
    screen: TreeStructure,
    var pageCat: String?,
    var pageSubCat: String?,
    var accountPageName: String?
) : ScreenData(screen) {

    override fun getPageTopCat(): String {
        return screen.screen.lowercase(Locale.ROOT)
    }

    override fun getPageCategory(): String {
        return pageCat?.lowercase(Locale.ROOT) ?: ""

    }

    override fun getPageSubCategory(): String {
        return pageSubCat?.lowercase(Locale.ROOT) ?: ""
    }

    override fun getEnvTemplate(): String {
        return screen.screen.lowercase(Locale.ROOT)
    }

    override fun getPageName(): String {
        // A null accountPageName falls back to "home " plus the screen name, e.g. a screen named
        // "Account" gives "home account".
        return accountPageName?.lowercase(Locale.ROOT) ?: "home ${screen.screen.lowercase(Locale.ROOT)}"
    }
}
