/*
 * Resolves a display URL for a search suggestion product. It chooses one of the product's image
 * groups, takes the first image in that group, and prefers that image's disBaseLink, falling back
 * to its link.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.suggestionsearch.remote.CImageGroup
import fr.valnodor.aoc2.data.suggestionsearch.remote.Product
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.java.KoinJavaComponent

class ProductSuggestionUtils {

    companion object {
        @JvmStatic
        fun getImageRealUrl(product: Product): String? {

            // image[URL] variant
            val cImageGroupList: List<CImageGroup?>? = product.cImageGroups
            return if (cImageGroupList == null) {
                null
            } else {
                // The first group is only the default; when a view type is saved in preferences,
                // it replaces this pick.
                var firstImageGroup: CImageGroup? = cImageGroupList.getOrNull(0)

                // get de la bonne cImageGroup (dans le bon viewType)
                val savedViewType: String? = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value.imageViewType
                // If no group matches the saved view type, firstOrNull leaves the pick null and
                // the method returns null, even when other groups hold images.
                savedViewType?.let { viewType ->
                    firstImageGroup = cImageGroupList.firstOrNull { it?.viewType == viewType }
                }

                // image[URL] variant
                firstImageGroup?.images?.getOrNull(0)?.let {
                    if (it.disBaseLink != null) {
                        it.disBaseLink
                    } else if (it.link != null) {
                        it.link
                    } else {
                        null
                    }
                }
            }
        }
    }

}
