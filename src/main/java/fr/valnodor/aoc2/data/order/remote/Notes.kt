/*
 * Gson model holding a link, with the JSON key "_type" read into the property type.
 */
package fr.valnodor.aoc2.data.order.remote

import com.google.gson.annotations.SerializedName

data class Notes (

        @SerializedName("link") var link : String?,
        @SerializedName("_type") var type : String?
)
