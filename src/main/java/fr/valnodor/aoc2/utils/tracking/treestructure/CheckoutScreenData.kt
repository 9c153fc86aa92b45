/*
 * Tracking labels for checkout screens that return the screen name and constructor values as
 * given, without lowercasing, substituting empty strings for nulls and always reporting a fixed
 * "checkout" env template.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

class CheckoutScreenData(
    screen: TreeStructure,
    private val pageCat: String?,
    private val pageSubCat: String?,
    private val pageName: String?
) : ScreenData(screen) {

    override fun getPageTopCat(): String {
        return screen.screen
    }

    override fun getPageCategory(): String {
        return pageCat ?: ""
    }

    override fun getPageSubCategory(): String {
        return pageSubCat ?: ""
    }

    override fun getPageName(): String {
        return pageName ?: ""
    }
    
    override fun getEnvTemplate(): String {
        return "checkout"
    }
}
