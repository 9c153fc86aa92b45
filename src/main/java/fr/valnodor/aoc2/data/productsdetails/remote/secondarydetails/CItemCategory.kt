/*
 * Gson-mapped category breadcrumb data, held as two nullable string lists, breadcrumbID and
 * breadcrumbLabel.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

import com.google.gson.annotations.SerializedName

data class CItemCategory (
    @SerializedName("breadcrumbID")
    var breadcrumbID: List<String>?,
    @SerializedName("breadcrumbLabel")
    var breadcrumbLabel: List<String>?
)
