/*
 * Tracking labels for the forced migration screen: the top category is the raw screen name, the
 * page name is the given value or empty, and every other label is empty.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

class ForceMigrationScreenData(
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
        return ""
    }
}
