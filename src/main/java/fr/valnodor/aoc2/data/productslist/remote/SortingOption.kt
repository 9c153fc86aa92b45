/*
 * Describes one sort choice by id and label; selected defaults to false.
 */
package fr.valnodor.aoc2.data.productslist.remote

import com.google.gson.annotations.SerializedName

data class SortingOption(
    @SerializedName("id")
    var sortOption: String? = null,

    @SerializedName("label")
    var label: String? = null,

    var selected: Boolean = false
)
