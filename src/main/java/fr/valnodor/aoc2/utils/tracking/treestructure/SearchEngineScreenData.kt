/*
 * Tracking labels for the search engine screen: the raw screen name as top category, a fixed
 * "search engine" env template, the given page name or empty, and empty categories.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

class SearchEngineScreenData(
    screen: TreeStructure,
    private val pageName: String?
) : ScreenData(screen) {

    override fun getPageTopCat(): String {
        return screen.screen
    }

    override fun getPageCategory(): String {
        return ""
    }

    override fun getPageSubCategory(): String {
        return ""
    }

    override fun getPageName(): String {
        return pageName ?: ""
    }

    override fun getEnvTemplate(): String {
        return "search engine"
    }
}
