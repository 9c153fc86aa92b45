/*
 * Tracking labels for the brands screen, using the lowercased screen name as top category and env
 * template, with both category levels left empty.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

import java.util.Locale

class BrandsScreenData(
    screen: TreeStructure,
    var brandName: String?
) : ScreenData(screen) {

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
        // A brand name "Acme" yields "home acme", while a null brandName gives "home brands".
        return brandName?.let { "home $it" }?.lowercase(Locale.ROOT) ?: "home brands"
    }
}
