/*
 * Body object holding a single shipping method id, which is read-only after construction.
 */
package fr.valnodor.aoc2.data.addresses.remote

class ShippingMethodBody (shippingMethodId: String) {
    val shippingMethodId = shippingMethodId
}
