/*
 * Lists conflict kinds: three shipping groups, a store, a pick-up point, or UNKNOWN.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

enum class ConflictType {
    SHIPPING_GROUP_HOME_DELIVERY,
    SHIPPING_GROUP_CLICK_AND_COLLECT,
    SHIPPING_GROUP_COLLECTION_POINT,
    STORE,
    PICK_UP_POINT,
    UNKNOWN
}
