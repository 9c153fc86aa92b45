/*
 * Gson-mapped reply describing one eligible store: its code, contact details, per-SKU stock and
 * dated pickup time slots. Every field is nullable, so a missing or null JSON key leaves null
 * instead of failing. Callers must null-check at each level, including inside lists.
 */
package fr.valnodor.aoc2.data.addresses.shippingaddresses.remote

import com.google.gson.annotations.SerializedName

data class EligibleStoreResponse(

        @SerializedName("storeCode")
        val storeCode: String?,

        @SerializedName("storeContact")
        val storeContact: StoreContact?,

        @SerializedName("inventories")
        val inventories: List<Inventory>?,

        @SerializedName("timeSlots")
        val timeSlots: List<TimeSlot>?

) {

    /**
     * The address reuses the Address type nested in EligibleStoreRequestBody, so request and
     * response share one address JSON shape.
     */
    data class StoreContact(

            @SerializedName("phone")
            val phone: String?,

            @SerializedName("name")
            val name: String?,

            @SerializedName("storeType")
            val storeType: String?,

            @SerializedName("storeId")
            val storeId: String?,

            @SerializedName("address")
            val address: EligibleStoreRequestBody.EligibleStore.CustomerContact.Address?
    )

    /**
     * One stock line, with quantity given for the item identified by skuCode.
     */
    data class Inventory(

            @SerializedName("skuCode")
            val skuCode: String?,

            @SerializedName("quantity")
            val quantity: Int?
    )

    /**
     * One date holding its list of pickup slots.
     */
    data class TimeSlot(

            @SerializedName("date")
            val date: String?,

            @SerializedName("slots")
            val slots: List<Slot>?

    ) {

        /**
         * Hours and picking limit stay raw strings, so no parsing happens here.
         */
        data class Slot(

                @SerializedName("startHour")
                val startHour: String?,

                @SerializedName("endHour")
                val endHour: String?,

                @SerializedName("pickingLimitDate")
                val pickingLimitDate: String?

        )
    }

}
