/*
 * Describes the JSON shape of a product set for Gson, so a parsed body becomes one
 * RemoteProductSetLook whose set_products array becomes a list of RemoteProductSetItem objects.
 * Each property is tied to its JSON key only by the string in its SerializedName annotation.
 */
package fr.valnodor.aoc2.data.productsetlook.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null instead of
 * failing the parse, and keys not listed here are ignored. Kotlin property names can be changed
 * freely, but editing an annotation string breaks the mapping for that key. cBrand is typed Any?,
 * so Gson fills it with whatever JSON value arrives: a String, a map, a list, or a Double, since
 * Gson reads a plain number into Any as a Double.
 */
data class RemoteProductSetLook(
    @SerializedName("brand")
    var brand: String?,
    @SerializedName("c_brand")
    var cBrand: Any?,
    @SerializedName("c_enableClickCollect")
    var cEnableClickCollect: Boolean?,
    @SerializedName("c_flag1enable")
    var cFlag1enable: Boolean?,
    @SerializedName("c_flag2enable")
    var cFlag2enable: Boolean?,
    @SerializedName("c_flag3enable")
    var cFlag3enable: Boolean?,
    @SerializedName("c_flag4enable")
    var cFlag4enable: Boolean?,
    @SerializedName("c_flag5enable")
    var cFlag5enable: Boolean?,
    @SerializedName("c_flag6enable")
    var cFlag6enable: Boolean?,
    @SerializedName("c_flag7enable")
    var cFlag7enable: Boolean?,
    @SerializedName("c_hideFromSearch")
    var cHideFromSearch: Boolean?,
    @SerializedName("c_inParfumeCategory")
    var cInParfumeCategory: Boolean?,
    @SerializedName("c_inStock")
    var cInStock: Boolean?,
    @SerializedName("c_marketingBannerID")
    var cMarketingBannerID: String?,
    @SerializedName("c_motherDayAnimationEnabled")
    var cMotherDayAnimationEnabled: Boolean?,
    @SerializedName("c_productsetcount")
    var cProductsetcount: Int?,
    @SerializedName("c_siteIDs")
    var cSiteIDs: List<String>?,
    @SerializedName("c_tag1enable")
    var cTag1enable: Boolean?,
    @SerializedName("c_tag3enable")
    var cTag3enable: Boolean?,
    @SerializedName("c_tag5enable")
    var cTag5enable: Boolean?,
    @SerializedName("c_tag6enable")
    var cTag6enable: Boolean?,
    @SerializedName("c_tag7enable")
    var cTag7enable: Boolean?,
    @SerializedName("c_tag8enable")
    var cTag8enable: Boolean?,
    @SerializedName("c_tag9enable")
    var cTag9enable: Boolean?,
    @SerializedName("c_tagsEnabled")
    var cTagsEnabled: List<String>?,
    @SerializedName("c_totalPrice")
    var cTotalPrice: Double?,
    @SerializedName("c_valentineDayAnimationEnabled")
    var cValentineDayAnimationEnabled: Boolean?,
    @SerializedName("c_webEquivalent")
    var cWebEquivalent: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("long_description")
    var longDescription: String?,
    @SerializedName("min_order_quantity")
    var minOrderQuantity: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("primary_category_id")
    var primaryCategoryId: String?,
    @SerializedName("set_products")
    var remoteProductSetItems: List<RemoteProductSetItem>?,
    @SerializedName("step_quantity")
    var stepQuantity: Int?,
    @SerializedName("type")
    var type: TypeX?,
    @SerializedName("_v")
    var v: String?
)
