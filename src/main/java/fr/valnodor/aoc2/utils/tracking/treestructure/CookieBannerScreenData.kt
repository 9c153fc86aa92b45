package fr.valnodor.aoc2.utils.tracking.treestructure

import java.util.Locale

/**
 * The cookie banner reports the lowercased screen name in all three name fields and no categories.
 */
class CookieBannerScreenData(screen: TreeStructure) : ScreenData(screen) {
    override fun getPageTopCat(): String {
        // Locale.ROOT keeps the lowercasing the same whatever the device language, e.g. no dotless
        // i under a Turkish locale.
        return screen.screen.lowercase(Locale.ROOT)
    }

    override fun getPageCategory(): String {
        return ""
    }

    override fun getPageSubCategory(): String {
        return ""
    }

    override fun getEnvTemplate(): String {
        return screen.screen.lowercase(Locale.ROOT)
    }

    override fun getPageName(): String {
        return screen.screen.lowercase(Locale.ROOT)
    }
}
