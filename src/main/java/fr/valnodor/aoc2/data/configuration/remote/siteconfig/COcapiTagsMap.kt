/*
 * Holds tag switches from site configuration JSON, with one property for each "c_tagNenable" key.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Only tags 1, 3 and 5 through 9 have keys; values stay strings and are null when absent.
 */
data class COcapiTagsMap(
    @SerializedName("c_tag1enable")
    var cTag1enable: String? = null,
    @SerializedName("c_tag3enable")
    var cTag3enable: String? = null,
    @SerializedName("c_tag5enable")
    var cTag5enable: String? = null,
    @SerializedName("c_tag6enable")
    var cTag6enable: String? = null,
    @SerializedName("c_tag7enable")
    var cTag7enable: String? = null,
    @SerializedName("c_tag8enable")
    var cTag8enable: String? = null,
    @SerializedName("c_tag9enable")
    var cTag9enable: String? = null
)
