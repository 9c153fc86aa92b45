/*
 * Maps a group id string to its enum value; from returns UNKNOWN when no id matches, for example
 * null.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

enum class ShippingGroup(val id: String) {
	HOME_DELIVERY("homedelivery"),
	IN_STORE("clickandcollect"),
	PICK_UP_POINT("collectionpoint"),
	UNKNOWN("");

	companion object {
		fun from(value: String?): ShippingGroup {
			values().forEach {
				if (it.id == value) {
					return it
				}
			}
			return UNKNOWN
		}
	}
}
