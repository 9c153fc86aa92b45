/*
 * Pairs a customer offers response with a banner offer and flattens both into one untyped list.
 */
package fr.valnodor.aoc2.data.myOffers.local

import fr.valnodor.aoc2.data.myOffers.remote.BeautyBannerOffer
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffersResponse

class FullOffersData(val customerOffersResponse: CustomerOffersResponse, private val beautyBannerOffers: BeautyBannerOffer) {
    /**
     * The order is each offer, then the preferred brand if it is non-null, then the banner only if
     * its id is non-null; a null offers list adds nothing, so the result can be empty.
     */
    fun sortMyOffersData(): List<Any> {
        val list = ArrayList<Any>()
        customerOffersResponse.cOffers?.map { list.add(it)}
        customerOffersResponse.cPreferredBrand?.let {
            list.add(it)
        }
        if (beautyBannerOffers.id != null) {
            list.add(beautyBannerOffers)
        }
        return list
    }
}
