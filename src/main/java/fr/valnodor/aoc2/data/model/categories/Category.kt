/*
 * Holds one category record as Gson deserializes it. Each constructor property is bound to a JSON
 * key through @SerializedName, so the Kotlin name can differ from the key: categories is read into
 * subCategories, c_hasNoProduct into hasNoProduct and _type into type. Child records arrive as a
 * list of SubCategory objects. The class is open and extends BaseCategory, so it can be subclassed
 * or used wherever that base type is expected. Values are kept raw: start and end dates, URLs and
 * colors stay strings, and nothing here parses or checks them.
 */
package fr.valnodor.aoc2.data.model.categories

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.model.subcategories.SubCategory

/**
 * cAppCategoryOrder is the only property with a non-null type and no default, so code that builds
 * a Category directly must pass it. Because of it, Kotlin generates no no-argument constructor,
 * and Gson then creates instances without running this constructor. The defaults written here are
 * therefore not applied to parsed data: a key missing from the JSON leaves its property at the JVM
 * default, which is null for the nullable fields and 0 for cAppCategoryOrder. The nullable Boolean
 * flags have three states, where null means absent or null rather than false. All properties are
 * var, so they can be changed after parsing.
 */
open class Category(
        @SerializedName("c_appCategoryBanner")
        var cAppCategoryBanner: String? = null,
        @SerializedName("c_appCategoryBanner2")
        var cAppCategoryBanner2: String? = null,
        @SerializedName("c_appCategoryBanner2EndDate")
        var cAppCategoryBanner2EndDate: String? = null,
        @SerializedName("c_appCategoryBanner2StartDate")
        var cAppCategoryBanner2StartDate: String? = null,
        @SerializedName("c_appCategoryBanner2URL")
        var cAppCategoryBanner2URL: String? = null,
        @SerializedName("c_appCategoryBannerEndDate")
        var cAppCategoryBannerEndDate: String? = null,
        @SerializedName("c_appCategoryBannerStartDate")
        var cAppCategoryBannerStartDate: String? = null,
        @SerializedName("c_appCategoryBannerURL")
        var cAppCategoryBannerURL: String? = null,
        @SerializedName("c_appCategoryImage")
        var cAppCategoryImage: String? = null,
        @SerializedName("c_appCategoryOrder")
        var cAppCategoryOrder: Int,
        @SerializedName("c_categoryBannerTitleColor")
        var cCategoryBannerTitleColor: String? = null,
        @SerializedName("c_creationSource")
        var cCreationSource: String? = null,
        @SerializedName("c_disableBazaarVoice")
        var cDisableBazaarVoice: Boolean? = null,
        @SerializedName("c_disableBeautyBoard")
        var cDisableBeautyBoard: Boolean? = null,
        @SerializedName("c_disableFacebook")
        var cDisableFacebook: Boolean? = null,
        @SerializedName("c_disablePinterest")
        var cDisablePinterest: Boolean? = null,
        @SerializedName("c_disableShowInDropdown")
        var cDisableShowInDropdown: Boolean? = null,
        @SerializedName("c_disableTwitter")
        var cDisableTwitter: Boolean? = null,
        @SerializedName("c_disableWishlist")
        var cDisableWishlist: Boolean? = null,
        @SerializedName("c_enableCompare")
        var cEnableCompare: Boolean? = null,
        @SerializedName("c_exportAllChilds")
        var cExportAllChilds: Boolean? = null,
        @SerializedName("c_hasNoProduct")
        var hasNoProduct: Boolean? = null,
        @SerializedName("c_hideInValnodorPlus")
        var cHideInValnodorPlus: Boolean? = null,
        @SerializedName("c_hideLastVisited")
        var cHideLastVisited: Boolean? = null,
        @SerializedName("c_hideLevelOneForMobile")
        var cHideLevelOneForMobile: Boolean? = null,
        @SerializedName("c_hideTags")
        var cHideTags: Boolean? = null,
        @SerializedName("c_ignoreHideFromSearch")
        var cIgnoreHideFromSearch: Boolean? = null,
        @SerializedName("c_isBestsellerCategory")
        var cIsBestsellerCategory: Boolean? = null,
        @SerializedName("c_isCustomPage")
        var cIsCustomPage: Boolean? = null,
        @SerializedName("c_isMostSeenBrand")
        var cIsMostSeenBrand: Boolean? = null,
        @SerializedName("c_isThemePage")
        var cIsThemePage: Boolean? = null,
        @SerializedName("c_markedForExport")
        var cMarkedForExport: Boolean? = null,
        @SerializedName("c_metaTagFollowDisabled")
        var cMetaTagFollowDisabled: Boolean? = null,
        @SerializedName("c_metaTagIndexDisabled")
        var cMetaTagIndexDisabled: Boolean? = null,
        @SerializedName("c_seoFooter")
        var cSeoFooter: String? = null,
        @SerializedName("c_showAllProductsEntry")
        var cShowAllProductsEntry: Boolean? = null,
        @SerializedName("c_showInAocLP")
        var cShowInAocLP: Boolean? = null,
        @SerializedName("c_showInBreadcrumb")
        var cShowInBreadcrumb: Boolean? = null,
        @SerializedName("c_showInCategoryFilter")
        var cShowInCategoryFilter: Boolean? = null,
        @SerializedName("c_showInMenu")
        var cShowInMenu: Boolean? = null,
        @SerializedName("c_showInMobileMenu")
        var cShowInMobileMenu: Boolean? = null,
        @SerializedName("c_showInSearchCategoryFilter")
        var cShowInSearchCategoryFilter: Boolean? = null,
        @SerializedName("c_slotBannerImage")
        var cSlotBannerImage: String? = null,
        @SerializedName("c_subcategoriesAssetID")
        var cSubcategoriesAssetID: String? = null,
        @SerializedName("c_tcDisplayName")
        var cTcDisplayName: String? = null,
        @SerializedName("c_webViewLink")
        var cWebViewLink: String? = null,
        @SerializedName("categories")
        var subCategories: List<SubCategory>? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("parent_category_id")
        var parentCategoryId: String? = null,
        @SerializedName("_type")
        var type: String? = null,
        @SerializedName("c_hideForCrossborderCountries")
        var cHideForCrossborderCountries: List<String>? = null
) : BaseCategory()
