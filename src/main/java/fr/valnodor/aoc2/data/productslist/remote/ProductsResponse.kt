/*
 * Models one page of a product search response as Gson reads it: product hits, paging counts,
 * query, sorting options and refinements.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

/**
 * sortingOptions has no default and is declared non-null, so direct construction must supply it.
 */
data class ProductsResponse(
    @SerializedName("count")
    var count: Int? = null,

    @SerializedName("hits")
    var remoteProductListDetails: List<RemoteProductListDetails>? = null,

    @SerializedName("next")
    var next: String? = null,

    @SerializedName("query")
    var query: String? = null,

    @SerializedName("start")
    var start: Int? = null,

    @SerializedName("total")
    var total: Int? = null,

    @SerializedName("_type")
    var type: String? = null,

    @SerializedName("_v")
    var v: String? = null,

    @SerializedName("sorting_options")
    var sortingOptions: List<SortingOption>,

    @SerializedName("refinements")
    var refinements: List<Refinement>?,

    @SerializedName("selected_sorting_option")
    var selectedSortingOption: String? = null
)
