/*
 * Gson model holding one nullable string read from "t2s_cid".
 */
package fr.valnodor.aoc2.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class ServicesApiKeys(
    @SerializedName("t2s_cid")
    val t2sCid: String?
)
