/*
 * Builds a local banner from a remote response by parsing slider IDs, targeting entries and search
 * suggestions. It then answers whether the banner is inside its date window and whether it should
 * show on a given category page, brand page or search. The secondary constructor fills the include
 * or exclude lists that the display checks read. It must parse slider IDs before setting
 * columnsNbr, because isFirstPromoBanner reads plpSliderIDs.
 */
package fr.valnodor.aoc2.data.banners.local

import fr.valnodor.aoc2.data.banners.remote.MarketingBannerResponse
import fr.valnodor.aoc2.utils.DateUtils

open class LocalMarketingBanner(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var bannerLink: String? = null,
    var endDate: String? = null,
    var startDate: String? = null,
    var cContentProductIDs: List<String>? = null,
    var plpSliderIDs: List<Int>? = null,
    var brandsToShowIn: MutableList<String>? = ArrayList(),
    var brandsToExclude: MutableList<String>? = ArrayList(),
    var categoriesToShowIn: MutableList<String>? = ArrayList(),
    var categoriesToExclude: MutableList<String>? = ArrayList(),
    var popularSearchSuggestions: List<String>? = null,
    var showInAll: Boolean = false,
    var columnsNbr: Int = 0
) {

    /**
     * id is not taken from the response and stays null.
     */
    constructor(remoteBanner: MarketingBannerResponse) : this() {
        title = remoteBanner.cBrandMissionTitle
        description = remoteBanner.cBrandMissionContent
        imageUrl = remoteBanner.cCategorySliderImage
        bannerLink = remoteBanner.cCategorySliderLink
        endDate = remoteBanner.cEndDate
        startDate = remoteBanner.cStartDate
        cContentProductIDs = remoteBanner.cContentProductIDs
        getSliderIDsList(remoteBanner.cCategorySliderID)
        getPlpsToShowIn(remoteBanner.cContentProductIDs)
        getSearchesToShowIn(remoteBanner.cPopularSearchSuggestions)
        // Example: slider ID "1;3" parses to [1, 3]; its first entry is 1, so one column,
        // otherwise two.
        columnsNbr = if (isFirstPromoBanner()) 1 else 2
    }

    fun isMarketingBannerValid(): Boolean {
        return DateUtils.isDateBeforeNow(startDate) && DateUtils.isDateAfterNow(endDate)
    }

    fun displayInCategoryPlp(categoryId: String?): Boolean {
        // With showInAll, any category not in the exclusions passes; a null exclusion list makes
        // that branch false. Includes match ignoring case, but exclusions match exactly.
        return (showInAll && categoriesToExclude?.contains(categoryId) == false ||
                categoriesToShowIn?.firstOrNull { it.equals(categoryId, true) } != null)
    }

    fun displayInBrandPlp(brandId: String): Boolean {
        return showInAll && brandsToExclude?.contains(brandId) == false ||
                brandsToShowIn?.firstOrNull { it.equals(brandId, true) } != null
    }

    fun displayInSearch(queryTerm: String): Boolean {
        // The literal "all" entry matches case-sensitively, while other terms ignore case.
        val displayInAll = popularSearchSuggestions?.contains("all") == true
        return (displayInAll || popularSearchSuggestions?.any { it.equals(queryTerm, true) } == true)
    }

    fun isFirstPromoBanner(): Boolean {
        // A null or empty list gives false.
        return plpSliderIDs?.firstOrNull() == 1
    }

    private fun getSearchesToShowIn(cPopularSearchSuggestions: String?) {
        if (cPopularSearchSuggestions != null) {
            // Pieces are not trimmed, so "a, b" yields " b", which will not match "b".
            popularSearchSuggestions = cPopularSearchSuggestions.split(",", "\r\n")
        }
    }

    // Entries look like "c_brand=<id>" or "cgid=<id>"; with "all" present they become exclusions
    private fun getPlpsToShowIn(cContentProductIDs: List<String?>?) {
        if (cContentProductIDs.isNullOrEmpty().not()) {
            // "all" is found before the loop, so every entry, wherever it sits, goes to the
            // exclusion lists.
            if (cContentProductIDs?.contains("all") == true) {
                showInAll = true
            }
            cContentProductIDs?.forEach {
                // For example, "cgid=shoes" gives ["cgid", "shoes"]; entries with other prefixes,
                // including "all" itself, add nothing.
                val item = it?.split("=")
                if (item != null) {
                    if (item[0] == "c_brand") {
                        if (showInAll) {
                            brandsToExclude?.add(item[1])
                        } else {
                            brandsToShowIn?.add(item[1])
                        }
                    } else if (item[0] == "cgid") {
                        if (showInAll) {
                            categoriesToExclude?.add(item[1])
                        } else {
                            categoriesToShowIn?.add(item[1])
                        }
                    }
                }
            }
        }
    }

    private fun getSliderIDsList(cCategorySliderID: String?) {
        if (cCategorySliderID != null) {
            // Non-numeric pieces are dropped, so "2;a;5" gives [2, 5].
            plpSliderIDs = cCategorySliderID.split(";")
                .filter { it.toIntOrNull() != null }.map { it.toInt() }
        }
    }

}
