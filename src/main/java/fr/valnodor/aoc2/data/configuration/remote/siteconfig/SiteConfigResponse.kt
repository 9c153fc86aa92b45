/*
 * Holds the site configuration that Gson reads from a JSON response, with one property per
 * top-level key. Each @SerializedName string, not the Kotlin property name, decides which JSON key
 * fills a property, so renaming a property does not change the key it reads, while an edited
 * annotation string leaves that key unread and the property silently null. A few names differ from
 * their keys, such as _type read into type and c_easyboxServiceToken into cEasyBoxServiceToken.
 * Nested objects and arrays are read into their own configuration types and lists, and every
 * property is nullable, so callers must handle any key being absent.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a null default, so Kotlin also emits a no-argument constructor
 * that Gson can build the object through. Keys missing from the JSON, or sent as null, leave their
 * property null. Properties are var, so any holder of the instance can change values after
 * parsing. Int properties accept a whole number such as 3 or a quoted "3", but a value like 3.5
 * makes parsing throw. The property read from c_numberOfSamplesPerOrderAmountJSON is a String, so
 * that key must arrive as text in a JSON string, and a nested object there makes Gson throw rather
 * than yield null.
 */
class SiteConfigResponse(
    @SerializedName("c_bazarvoiceConfigs")
    var cBazarvoiceConfigs: CBazarvoiceConfigs? = null,
    @SerializedName("c_beautyBoardUrl")
    var cBeautyBoardUrl: String? = null,
    @SerializedName("c_billingCountries")
    var cBillingCountries: List<String>? = null,
    @SerializedName("c_bookingServicesPopinUrl")
    var cBookingServicesPopinUrl: String? = null,
    @SerializedName("c_bookingServicesUrl")
    var cBookingServicesUrl: String? = null,
    @SerializedName("c_brandsAnchorLinks")
    var cBrandsAnchorLinks: List<CBrandsAnchorLink?>? = null,
    @SerializedName("c_cartHeader")
    var cCartHeader: String? = null,
    @SerializedName("c_categoryConfigs")
    var cCategoryConfigs: CCategoryConfigs? = null,
    @SerializedName("c_clickCollectConfigs")
    var cClickCollectConfigs: CClickCollectConfigs? = null,
    @SerializedName("c_colorRefinement")
    var cColorRefinement: CColorRefinement? = null,
    @SerializedName("c_disConfiguration")
    var cDisConfiguration: CDisConfiguration? = null,
    @SerializedName("c_enableElectronicInvoice")
    var cEnableElectronicInvoice: Boolean? = null,
    @SerializedName("c_engravingConfigs")
    var cEngravingConfigs: CEngravingConfigs? = null,
    @SerializedName("c_formFieldsValidationRules")
    var cFormFieldsValidationRules: CFormFieldsValidationRules? = null,
    @SerializedName("c_giftFactoryConfigs")
    var cGiftFactoryConfigs: CGiftFactoryConfigs? = null,
    @SerializedName("c_imageViewTypes")
    var cImageViewTypes: CImageViewTypes? = null,
    @SerializedName("c_loginAttemptTime")
    var cLoginAttemptTime: Int? = null,
    @SerializedName("c_loginBlockedTime")
    var cLoginBlockedTime: Int? = null,
    @SerializedName("c_maxNumberAddresses")
    var cMaxNumberAddresses: Int? = null,
    @SerializedName("c_maxNumberCreditCard")
    var cMaxNumberCreditCard: Int? = null,
    @SerializedName("c_maxWishlistProducts")
    var cMaxWishlistProducts: Int? = null,
    @SerializedName("c_mostWantedBrands")
    var cMostWantedBrands: List<CMostWantedBrand?>? = null,
    @SerializedName("c_oAuthPassword")
    var cOAuthPassword: String? = null,
    @SerializedName("c_oAuthUsername")
    var cOAuthUsername: String? = null,
    @SerializedName("c_ocapiConditionOfUseUrl")
    var cOcapiConditionOfUseUrl: String? = null,
    @SerializedName("c_ocapiContactFormUrl")
    var cOcapiContactFormUrl: String? = null,
    @SerializedName("c_ocapiDsp2Enabled")
    var cOcapiDsp2Enabled: Boolean? = null,
    @SerializedName("c_ocapiFaqUrl")
    var cOcapiFaqUrl: String? = null,
    @SerializedName("c_ocapiNotifyMultipleChangeMsg")
    var cOcapiNotifyMultipleChangeMsg: String? = null,
    @SerializedName("c_ocapiRemovedSampleGiftNotification")
    var cOcapiRemovedSampleGiftNotification: String? = null,
    @SerializedName("c_ocapiRemovedSampleNotification")
    var cOcapiRemovedSampleNotification: String? = null,
    @SerializedName("c_ocapiSalesConditionsUrl")
    var cOcapiSalesConditionsUrl: String? = null,
    @SerializedName("c_ocapiTagsMap")
    var cOcapiTagsMap: COcapiTagsMap? = null,
    @SerializedName("c_ocapiTermsConditionsURL")
    var cOcapiTermsConditionsURL: String? = null,
    @SerializedName("c_phonePrefix")
    var cPhonePrefix: List<CPhonePrefix?>? = null,
    @SerializedName("c_pricebooks")
    var cPricebooks: List<String>? = null,
    @SerializedName("c_productFlags")
    var cProductFlags: List<CProductFlag?>? = null,
    @SerializedName("c_rateLimiterThreshold")
    var cRateLimiterThreshold: Int? = null,
    @SerializedName("c_returnFormConfigs")
    var cReturnFormConfigs: CReturnFormConfigs? = null,
    @SerializedName("c_samplesCategory")
    var cSamplesCategory: String? = null,
    @SerializedName("c_samplesMaxChosen")
    var cSamplesMaxChosen: Int? = null,
    @SerializedName("c_samplesMaxShown")
    var cSamplesMaxShown: Int? = null,
    @SerializedName("c_samplesMinimumAmount")
    var cSamplesMinimumAmount: Int? = null,
    @SerializedName("c_shippingCountries")
    var cShippingCountries: List<String>? = null,
    @SerializedName("c_storeServicesConfig")
    var cStoreServicesConfig: List<CStoreServicesConfig?>? = null,
    @SerializedName("c_storelocatorConfigs")
    var cStorelocatorConfigs: CStorelocatorConfigs? = null,
    @SerializedName("c_topCategoryConfigs")
    var cTopCategoryConfigs: CTopCategoryConfigs? = null,
    @SerializedName("c_myOffersConfigs")
    var cMyOffersConfigs: CMyOffersConfig? = null,
    @SerializedName("c_loyaltyPageUrl")
    var cLoyaltyPageUrl: String? = null,
    @SerializedName("c_variantAttributes")
    var cVariantAttributes: List<String>? = null,
    @SerializedName("key_property")
    var keyProperty: String? = null,
    @SerializedName("c_numberOfSamplesPerOrderAmountJSON")
    var cNumberOfSamplesPerOrderAmountJSON: String? = null,
    @SerializedName("object_type")
    var objectType: String? = null,
    @SerializedName("_type")
    var type: String? = null,
    @SerializedName("_v")
    var v: String? = null,
    @SerializedName("c_easyboxServiceToken")
    var cEasyBoxServiceToken: String? = null
)
