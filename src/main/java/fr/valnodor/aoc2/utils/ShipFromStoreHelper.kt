/*
 * Decides whether the ship-from-store flow applies to an order, and builds the request and error
 * objects that flow uses. Method ids are matched exactly against the ShipFromStoreMethods ids.
 * Address completeness is checked field by field. shouldRunShipFromStoreWorkflow combines an email
 * check, the address check and the method check. The other methods are stateless converters: one
 * maps a selected address and an email into an EligibleStoreRequestBody, one turns a failure into
 * an RnError, and one reformats a date string.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.addresses.shippingaddresses.local.RNSelectedAddress
import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.EligibleStoreRequestBody
import fr.valnodor.aoc2.data.addresses.shippingaddresses.remote.EligibleStoreRequestBody.EligibleStore.CustomerContact
import fr.valnodor.aoc2.data.basket.remote.ApplicableShippingMethods
import retrofit2.HttpException

object ShipFromStoreHelper {
    const val SHIP_FROM_STORE_ERROR_KEY = "ship-from-store-error"


    const val GENERIC_ERROR_KEY = "form-recovery-error"


    @JvmStatic
    fun createEligibleStoreRequestBody(
        deliveryType: String?,
        address: RNSelectedAddress?,
        email: String,
        productItemsIds: MutableList<String?>?
    ): EligibleStoreRequestBody {
        // A null address leaves every contact and address field null, but the body is still built
        // and still carries the email.
        val countryCode = address?.country_code
        val firstName = address?.first_name
        val lastName = address?.last_name
        val phone = address?.phone
        val addressLine1 = address?.address1
        val addressLine2 = address?.address2
        val postalCode = address?.postal_code
        val city = address?.city
        val state = address?.district
        // The address district fills the state slot, and the fifth argument is always null.
        val customerContactAddress = CustomerContact.Address(
            addressLine1,
            addressLine2,
            postalCode,
            city,
            null,
            countryCode,
            state
        )
        val customerContact = CustomerContact(
            firstName,
            lastName,
            phone,
            email,
            customerContactAddress
        )
        // The same country code is sent at store level and inside the contact address.
        val eligibleStore =
            EligibleStoreRequestBody.EligibleStore(
                deliveryType,
                countryCode,
                "UTC+3",
                productItemsIds,
                customerContact
            )
        return EligibleStoreRequestBody(eligibleStore)
    }

    @JvmStatic
    fun isValidOrderAddressForSFS(rnSelectedAddress: RNSelectedAddress?): Boolean {
        // Requires a non-null address whose first name, last name, address1, country code, city,
        // phone and district each pass CollectionUtils.isNotEmpty. address2 and postal_code are
        // not checked, so they may still be blank in a request body built from an address that
        // passed.
        return if (rnSelectedAddress == null) false else if (CollectionUtils.isNotEmpty(rnSelectedAddress.first_name) && CollectionUtils.isNotEmpty(
                rnSelectedAddress.last_name
            )
            && CollectionUtils.isNotEmpty(rnSelectedAddress.address1) && CollectionUtils.isNotEmpty(
                rnSelectedAddress.country_code
            )
            && CollectionUtils.isNotEmpty(rnSelectedAddress.city)
            && CollectionUtils.isNotEmpty(rnSelectedAddress.phone) && CollectionUtils.isNotEmpty(
                rnSelectedAddress.district
            )
        ) true else false
    }

    @JvmStatic
    fun isValidShipmentMethodForShipFromStoreWorkflow(methodId: String?): Boolean {
        // This is a case-insensitive substring test. For example, "ClickCollect_Std" lowercases to
        // "clickcollect_std", which contains "clickcollect", so it is rejected. Null is rejected
        // too.
        return methodId != null && !(methodId.lowercase().contains("clickcollect") ||
                methodId.lowercase().contains("pickup_point"))
    }

    @JvmStatic
    fun isShipFromStoreMethod(methodId: String?): Boolean {
        // Exact, case-sensitive match against the enum ids, so "shipfromstore" returns false and
        // null never matches.
        return methodId in ShipFromStoreMethods.entries.map { it.id }
    }

    @JvmStatic
    fun shouldRunShipFromStoreWorkflow(
        shippingAddress: RNSelectedAddress?,
        shippingMethodId: String?,
        email: String?
    ): Boolean {
        // email is only null-checked, so an empty string passes. The three checks short-circuit in
        // the order written.
        return (email != null
                && isValidOrderAddressForSFS(shippingAddress)
                && isShipFromStoreMethod(shippingMethodId)
                )
    }

    @JvmStatic
    fun containsShipFromStoreMethod(applicableShippingMethods: Array<ApplicableShippingMethods>?): Boolean {
        // A null array returns false. Otherwise the loop stops at the first method whose id is a
        // ship-from-store id.
        if (applicableShippingMethods != null) {
            for (shippingMethod: ApplicableShippingMethods in applicableShippingMethods) {
                if (isShipFromStoreMethod(shippingMethod.id)) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun getCDeliveryType(applicableShippingMethods: Array<ApplicableShippingMethods>?): String? {
        // Takes cDeliveryType from the first matching method only. Returns null when the array is
        // null, when nothing matches, or when that method has no cDeliveryType.
        return applicableShippingMethods?.firstOrNull { isShipFromStoreMethod(it.id) }?.cDeliveryType
    }

    @JvmStatic
    fun buildRNError(
        throwable: Throwable?,
        shipFromStoreErrorMessage: String,
        genericErrorMessage: String
    ): RnError {
        val type = RnError.Type.NATIVE
        // HTTP failures keep the server status code and get the ship-from-store message. Every
        // other throwable, null included, is reported as 500 with the generic message. Both
        // results use type NATIVE.
        return when (throwable) {
            is HttpException -> RnError(throwable.code(), shipFromStoreErrorMessage, type)

            else -> RnError(500, genericErrorMessage, type)
        }
    }


    /**
     * Transform a date string from the FR date pattern to the US date pattern */
    @JvmStatic
    fun transformDate(date: String): String =
        DateUtils.transformToSpecificDateFormat(
            date,
            DateUtils.frDatePatternFormat,
            DateUtils.usDatePatternFormat
        ).orEmpty()
}
