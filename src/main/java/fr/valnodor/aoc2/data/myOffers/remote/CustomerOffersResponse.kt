/*
 * Gson model of the customer offers payload: an offer list, a preferred brand parsed by
 * PreferredBrandDeserializer, and loyalty info, all nullable.
 */
package fr.valnodor.aoc2.data.myOffers.remote

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import fr.valnodor.aoc2.data.basket.remote.CLoyaltyInfo
import fr.valnodor.aoc2.utils.PreferredBrandDeserializer

data class CustomerOffersResponse(
    @SerializedName("c_offers")
    var cOffers: List<CustomerOffer>? = null,
    @JsonAdapter(PreferredBrandDeserializer::class)
    @SerializedName("c_preferredBrand")
    var cPreferredBrand: PreferredBrand? = null,
    @SerializedName("c_loyaltyInfo")
    var cLoyaltyInfo : CLoyaltyInfo? = null,
) {
    /**
     * Wraps each offer's id in a MyOffer; it is recomputed on every access and is empty when
     * cOffers is null.
     */
    val offersIds: List<MyOffer>
        get() = cOffers?.map { offer -> MyOffer(offer.id) } ?: emptyList()
}
