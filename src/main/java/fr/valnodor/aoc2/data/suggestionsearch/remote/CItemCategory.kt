/*
 * Gson fills this from a category object's breadcrumbID and breadcrumbLabel string lists, and each
 * list stays null when its key is absent.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class CItemCategory(
    @SerializedName("breadcrumbID")
    var breadcrumbID: List<String>? = null,
    @SerializedName("breadcrumbLabel")
    var breadcrumbLabel: List<String>? = null
)
