/*
 * Enumerates checkout shipping kinds: home delivery, in store, pick-up point, or unknown.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

enum class ShippingGroup {
	HOME_DELIVERY,
	IN_STORE,
	PICK_UP_POINT,
	UNKNOWN
}
