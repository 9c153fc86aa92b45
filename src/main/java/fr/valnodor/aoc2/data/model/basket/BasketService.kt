/*
 * Gson fills this from the reinsuranceimage and reinsurancecontent keys; either field stays null
 * when its key is absent.
 */
package fr.valnodor.aoc2.data.model.basket

import com.google.gson.annotations.SerializedName

data class BasketService(

    @SerializedName("reinsuranceimage")
    var serviceImage: String? = null,

    @SerializedName("reinsurancecontent")
    var serviceContent: String? = null
)
