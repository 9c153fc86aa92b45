/*
 * Holds a block of remote site configuration parsed by Gson, with each property bound to its JSON
 * key through @SerializedName so the Kotlin names can drop the underscores. The class does no work
 * itself; callers read the mutable properties after parsing.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key stays null; Any? properties take whichever
 * JSON type arrives, such as String, Boolean, Double or a map.
 */
data class CBazarvoiceConfigs(
    @SerializedName("bvAAShowReviewsTabJavascriptPDP_C2013")
    var bvAAShowReviewsTabJavascriptPDPC2013: Any? = null,
    @SerializedName("bvCloudSEOKey_C2013")
    var bvCloudSEOKeyC2013: Any? = null,
    @SerializedName("bvCustomerName_C2013")
    var bvCustomerNameC2013: String? = null,
    @SerializedName("bvDeploymentZone_C2013")
    var bvDeploymentZoneC2013: String? = null,
    @SerializedName("bvEnable")
    var bvEnable: Boolean? = null,
    @SerializedName("bvEnableAA_C2013")
    var bvEnableAAC2013: Boolean? = null,
    @SerializedName("bvEnableBVPixel_C2013")
    var bvEnableBVPixelC2013: Any? = null,
    @SerializedName("bvEnableCloudSEO_C2013")
    var bvEnableCloudSEOC2013: Any? = null,
    @SerializedName("bvEnableInlineRatings_C2013")
    var bvEnableInlineRatingsC2013: Boolean? = null,
    @SerializedName("bvEnableRR_C2013")
    var bvEnableRRC2013: Boolean? = null,
    @SerializedName("bvEncodingKey_C2013")
    var bvEncodingKeyC2013: Any? = null,
    @SerializedName("bvEnvironment_C2013")
    var bvEnvironmentC2013: String? = null,
    @SerializedName("bvLocaleMapping_C2013")
    var bvLocaleMappingC2013: List<String>? = null,
    @SerializedName("bvRRShowReviewsTabJavascript_C2013")
    var bvRRShowReviewsTabJavascriptC2013: Any? = null
)
