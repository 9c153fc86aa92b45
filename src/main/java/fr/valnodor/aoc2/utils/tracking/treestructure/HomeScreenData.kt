/*
 * Tracking labels for the home screen, where top category, env template and page name all equal
 * the screen name lowercased with Locale.ROOT, and both category levels stay empty.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

import java.util.Locale

class HomeScreenData(screen: TreeStructure) : ScreenData(screen) {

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
        return screen.screen.lowercase(Locale.ROOT)
    }
}
