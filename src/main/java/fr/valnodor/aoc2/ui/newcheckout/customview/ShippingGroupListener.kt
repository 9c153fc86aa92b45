package fr.valnodor.aoc2.ui.newcheckout.customview

import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupUIModel

interface ShippingGroupListener {
    /**
     * data is the whole list of groups shown, so the picker can read the other groups' excluded
     * products.
     */
    fun onShippingGroupClick(shippingGroup: ShippingGroup, deliveryTiming: String, data: List<ShippingGroupUIModel>)

    /**
     * A null retry block means the error offers no retry.
     */
    fun onDeliveryGroupsError(retryBlock: (() -> Unit)? = null)
}
