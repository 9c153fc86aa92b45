/*
 * Base contract for per-screen tracking labels; each subclass derives five non-null strings from
 * its screen and its own fields.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

abstract class ScreenData (
    var screen: TreeStructure
) {

    abstract fun getPageTopCat(): String

    abstract fun getPageCategory(): String

    abstract fun getPageSubCategory(): String

    abstract fun getPageName(): String

    abstract fun getEnvTemplate(): String
}
