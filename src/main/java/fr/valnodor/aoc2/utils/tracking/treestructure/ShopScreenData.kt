/*
 * Tracking labels for the shop screen: the lowercased screen name gives top category and env
 * template, the page name is always "home shop", and both category levels are empty.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

import java.util.Locale

class ShopScreenData(screen: TreeStructure) : ScreenData(screen) {

    override fun getPageTopCat(): String {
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
        return "home shop"
    }
}
