/*
 * Gson wrapper holding the shippingGroups array of a shipping groups reply.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName

data class ShippingGroupsResponse(@SerializedName("shippingGroups") val shippingGroups: List<ShippingGroupDto>)
