/*
 * Assembles query maps for product search URLs and hands them, with the path list, to the base
 * build(). Each method sets numbered refine_N filters: hierarchy type and orderability first, then
 * the category or brand. It adds locale, paging and prices expansion, plus a T2S ranking cookie
 * when one is stored. An optional product-countries filter and, for the AE market, a price range
 * follow.
 */
package fr.valnodor.aoc2.data.network.products

import fr.valnodor.aoc2.data.network.remoteconfig.UrlBuilder
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.ProductUtils

class ProductsListUrlBuilder(aoc2SharedPreferences: Aoc2SharedPreferences) : UrlBuilder(aoc2SharedPreferences) {

    override fun getServiceName(): String = "CommerceCloud"

    /**
     * Compute Url through Query strings based on refinement
     * @param refinements Map of refinement key
     */
    fun getProductsListAfterRefinement(
        pathList: List<String>,
        start: Int,
        count: Int,
        sort: String?,
        locale: String,
        queryTerm: String?,
        refinements: Map<String, String>
    ): String {
        // The next free refine index is 2 plus the number of caller refinements, which lines up
        // only when those keys run from refine_3 with no gaps. Example: one refinement, refine_3,
        // gives 3; with countries enabled the index rises to 4 for the country filter, and the AE
        // price filter lands on refine_5.
        var nbRefine = 2 + refinements.keys.size
        val parameterList = mutableMapOf<String, Any>()

        parameterList["locale"] = locale
        parameterList["count"] = count
        parameterList["expand"] = "prices"
        parameterList["start"] = start
        parameterList["refine_1"] = "htype=master|product|set"
        parameterList["refine_2"] = "orderable_only=true"
        // These are added after the fixed entries, so a caller key with the same name, such as
        // "start", replaces the default.
        parameterList.putAll(refinements)

        // The stored ranking is prefixed with "T2S" and sent as the cookie parameter; when none is
        // stored the parameter is absent.
        val t2sRanking = aoc2SharedPreferences.t2sRanking
        if (t2sRanking != null) {
            parameterList["cookie"] = "T2S$t2sRanking"
        }
        if (ProductUtils.isProductCountriesEnabled()) {
            nbRefine++
            parameterList["refine_$nbRefine"] = "c_productCountriesEnabled=${MarketConfig.market}"
        }

        // nbRefine is not advanced here, so the price filter takes the index after the last one
        // used. ProductUtils decides whether the caller's refinements already hold a price filter,
        // and if so this one is skipped.
        if (MarketConfig.isAEMarket() && !ProductUtils.isPriceRefinementAlreadyUsed(refinements)) {
            parameterList["refine_${nbRefine + 1}"] = "price=(0.01..1000)"
        }

        // Sort and q are added only when non-null.
        sort?.let {
            parameterList["sort"] = it
        }
        queryTerm?.let {
            parameterList["q"] = it
        }
        return build(pathList, parameterList)
    }

    fun getProductsFromParentId(
            pathList: List<String>, locale: String, parentId: String, start: Int, count: Int, sort: String?, term: String?
    ): String {
        val parameterList = mutableMapOf<String, Any>()
        parameterList["locale"] = locale
        // Category listing fixes four filters, including c_hideFromSearch=false and the cgid taken
        // from parentId, so optional filters start at index 5.
        parameterList["refine_1"] = "htype=master|product|set"
        parameterList["refine_2"] = "orderable_only=true"
        parameterList["refine_3"] = "c_hideFromSearch=false"
        parameterList["refine_4"] = "cgid=$parentId"
        parameterList["start"] = start
        parameterList["count"] = count
        parameterList["expand"] = "prices"

        val t2sRanking = aoc2SharedPreferences.t2sRanking
        if (t2sRanking != null) {
            parameterList["cookie"] = "T2S$t2sRanking"
        }
        // With both options on, the country filter takes refine_5 and the price filter takes
        // refine_6.
        var nbRefine = 5
        if (ProductUtils.isProductCountriesEnabled()) {
            parameterList["refine_$nbRefine"] = "c_productCountriesEnabled=${MarketConfig.market}"
        }

        if (MarketConfig.isAEMarket()) {
            nbRefine++
            parameterList["refine_$nbRefine"] = "price=(0.01..1000)"
        }

        sort?.let {
            parameterList["sort"] = it
        }
        term?.let {
            parameterList["q"] = it
        }
        return build(pathList, parameterList)
    }

    fun getProductsFromBrandId(
            pathList: List<String>, brandId: String, start: Int, count: Int, sort: String?, locale: String
    ): String {
        val parameterList = mutableMapOf<String, Any>()
        // Brand listing fixes three filters, with c_brand third, so optional filters start at
        // refine_4; with both on, the country filter takes refine_4 and the price filter refine_5.
        parameterList["refine_1"] = "htype=master|product|set"
        parameterList["refine_2"] = "orderable_only=true"
        parameterList["refine_3"] = "c_brand=$brandId"
        parameterList["start"] = start
        parameterList["count"] = count
        parameterList["expand"] = "prices"
        parameterList["locale"] = locale

        val t2sRanking = aoc2SharedPreferences.t2sRanking
        if (t2sRanking != null) {
            parameterList["cookie"] = "T2S$t2sRanking"
        }
        var nbRefine = 4
        if (ProductUtils.isProductCountriesEnabled()) {
            parameterList["refine_$nbRefine"] = "c_productCountriesEnabled=${MarketConfig.market}"
        }

        if (MarketConfig.isAEMarket()) {
            nbRefine++
            parameterList["refine_$nbRefine"] = "price=(0.01..10000)"
        }

        // No q parameter is ever set here, since brand search takes no free-text term.
        sort?.let {
            parameterList["sort"] = it
        }
        return build(pathList, parameterList)
    }

}
