/*
 * Lists the shipping method ids treated as ship-from-store.
 */
package fr.valnodor.aoc2.utils

enum class ShipFromStoreMethods(val id:String) {
    SFS_METHOD_ID("shipFromStore"),
    SFS_GOLD_METHOD_ID("shipFromStoreGOLD"),
    SFS_FREE_METHOD_ID("shipFromStoreCSfree"),
}
