/*
 * Describes a paged JSON reply listing collection points, for Gson to fill in. Each property takes
 * its value from the JSON key named in its SerializedName annotation. Every property is nullable
 * with a null default, so a key missing from the reply leaves that property null rather than
 * failing. The top level carries paging counters and the list of Item entries, and Meta repeats
 * the same counters as a nested object. Gson skips keys that these classes do not declare.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote

import com.google.gson.annotations.SerializedName

/**
 * Top-level reply, where page, perPage and totalPages place this batch of items within the full
 * result set.
 */
open class PackstationPointsResponse(
    @SerializedName("count") var count: Int? = null,
    @SerializedName("href") var href: String? = null,
    @SerializedName("items") var items: List<Item>? = null,
    @SerializedName("meta") var meta: Meta? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("per_page") var perPage: Int? = null,
    @SerializedName("total_pages") var totalPages: Int? = null
) {

    /**
     * One collection point. Properties typed Any? accept any JSON shape: Gson fills them with a
     * map, list, string, boolean, Double or null, as the reply contains, so callers must check the
     * runtime type before use. distance is an Int, so a fractional number there fails parsing.
     */
    data class Item(
        @SerializedName("address") var address: Address? = null,
        @SerializedName("address_details") var addressDetails: AddressDetails? = null,
        @SerializedName("agency") var agency: String? = null,
        @SerializedName("apm_doubled") var apmDoubled: Any? = null,
        @SerializedName("distance") var distance: Int? = null,
        @SerializedName("functions") var functions: List<String>? = null,
        @SerializedName("href") var href: String? = null,
        @SerializedName("image_url") var imageUrl: String? = null,
        @SerializedName("is_next") var isNext: Boolean? = null,
        @SerializedName("location") var location: Location? = null,
        @SerializedName("location_247") var location247: Boolean? = null,
        @SerializedName("location_date") var locationDate: Any? = null,
        @SerializedName("location_description") var locationDescription: String? = null,
        @SerializedName("location_description_1") var locationDescription1: Any? = null,
        @SerializedName("location_description_2") var locationDescription2: Any? = null,
        @SerializedName("location_type") var locationType: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("opening_hours") var openingHours: String? = null,
        @SerializedName("operating_hours_extended") var operatingHoursExtended: OperatingHoursExtended? = null,
        @SerializedName("partner_id") var partnerId: Int? = null,
        @SerializedName("payment_available") var paymentAvailable: Boolean? = null,
        @SerializedName("payment_point_descr") var paymentPointDescr: String? = null,
        @SerializedName("payment_type") var paymentType: PaymentType? = null,
        @SerializedName("phone_number") var phoneNumber: Any? = null,
        @SerializedName("recommended_low_interest_box_machines_list") var recommendedLowInterestBoxMachinesList: Any? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("type") var type: List<String>? = null,
        @SerializedName("virtual") var virtual: String? = null
    ) {

        // Two free-text address lines, unlike the split fields in AddressDetails.
        data class Address(
            @SerializedName("line1") var line1: String? = null,
            @SerializedName("line2") var line2: String? = null
        )

        data class AddressDetails(
            @SerializedName("building_number") var buildingNumber: String? = null,
            @SerializedName("city") var city: String? = null,
            @SerializedName("flat_number") var flatNumber: Any? = null,
            @SerializedName("post_code") var postCode: String? = null,
            @SerializedName("province") var province: String? = null,
            @SerializedName("street") var street: String? = null
        )

        // Coordinates as Doubles, and either stays null when absent.
        data class Location(
            @SerializedName("latitude") var latitude: Double? = null,
            @SerializedName("longitude") var longitude: Double? = null
        )

        data class OperatingHoursExtended(
            @SerializedName("customer") var customer: Any? = null
        )

        // Maps a JSON object whose keys are the strings "0" and "2", and any other key in it is
        // dropped.
        data class PaymentType(
            @SerializedName("0") var x0: String? = null,
            @SerializedName("2") var x2: String? = null
        )

    }

    /**
     * Nested copy of the paging counters, parsed separately from the top-level ones.
     */
    data class Meta(
        @SerializedName("count") var count: Int? = null,
        @SerializedName("href") var href: String? = null,
        @SerializedName("page") var page: Int? = null,
        @SerializedName("per_page") var perPage: Int? = null,
        @SerializedName("total_pages") var totalPages: Int? = null
    )

}
