/*
 * Gson reads a category's breadcrumb ids and labels into two separate nullable string lists.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.maindetails

import com.google.gson.annotations.SerializedName

/**
 * Nothing in this class ties the lengths of the two lists together.
 */
data class CItemCategory(
        @SerializedName("breadcrumbID")
        var breadcrumbID: List<String>?,
        @SerializedName("breadcrumbLabel")
        var breadcrumbLabel: List<String>?
)
