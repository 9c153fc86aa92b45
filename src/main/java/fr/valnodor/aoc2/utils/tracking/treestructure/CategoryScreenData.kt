/*
 * Tracking labels for category levels and product pages, built from nullable fields that callers
 * may change after construction; the chosen env template decides which field feeds the page name.
 */
package fr.valnodor.aoc2.utils.tracking.treestructure

import java.util.Locale

class CategoryScreenData(
    screen: TreeStructure,
    var topCategory: String?,
    var category: String?,
    var subCategory: String?,
    var categoryEnvTemplate: CategoryEnvTemplate?,
    var name: String?
) : ScreenData(screen) {

    override fun getPageTopCat(): String {
        return topCategory?.lowercase(Locale.ROOT) ?: ""
    }

    override fun getPageCategory(): String {
        return category?.lowercase(Locale.ROOT) ?: ""
    }

    override fun getPageSubCategory(): String {
        return subCategory?.lowercase(Locale.ROOT) ?: ""
    }

    override fun getEnvTemplate(): String {
        return categoryEnvTemplate?.value ?: ""
    }

    override fun getPageName(): String {

        // Matches on the template's value string rather than the enum constant, so a null template
        // reaches the else branch and yields an empty page name; e.g. SubCategory with subCategory
        // "Shoes" gives "home shoes", and ProductPage uses name without the "home" prefix.
        return when (categoryEnvTemplate?.value) {
            CategoryEnvTemplate.TopCategory.value -> {
                "home $topCategory".lowercase(Locale.ROOT)
            }

            CategoryEnvTemplate.Category.value -> {
                "home $category".lowercase(Locale.ROOT)
            }

            CategoryEnvTemplate.SubCategory.value -> {
                "home $subCategory".lowercase(Locale.ROOT)
            }

            CategoryEnvTemplate.ProductPage.value -> {
                "${name}".lowercase(Locale.ROOT)
            }
            else -> ""
        }
    }
}
