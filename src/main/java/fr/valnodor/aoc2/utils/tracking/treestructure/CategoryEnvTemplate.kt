/*
 * Fixed env template strings for category screens; CategoryScreenData matches on value to choose
 * its page name.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

enum class CategoryEnvTemplate(
    val value: String
) {

    TopCategory(value = "top category"),

    Category(value = "category"),

    SubCategory(value = "sub category"),

    ProductPage(value = "product page");
}
