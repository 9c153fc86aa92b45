package fr.valnodor.aoc2.data.profile

import com.google.gson.annotations.SerializedName

/**
 * Params of the web view screens: the page url, the wording key or the text of its title, and the
 * kind of page the React Native side asks for ("booking", "generalConditions"...).
 */
data class InternalBrowserData @JvmOverloads constructor(
    @SerializedName("titleId") var titleId: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("isPdfLoaderEnabled") var isPdfLoaderEnabled: Boolean? = null,
    @SerializedName("type") var type: String? = null
)
