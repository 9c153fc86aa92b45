/*
 * Reads gift factory settings from a loosely typed map, casting each entry to its expected type
 * when constructed.
 */
package fr.valnodor.aoc2.data.checkout.custommodels

class GiftFactoryConfigs(map: Map<String, Any?>) {
    /**
     * Each nullable cast yields null for an absent key but throws ClassCastException if the value
     * has another type.
     */
    val activateGiftFactory = map["activateGiftFactory"] as Boolean?
    val boxGiftMaster = map["boxGiftMaster"] as String?
    val enableDefaultGift = map["enableDefaultGift"] as Boolean?
    val enableGiftFactory = map["enableGiftFactory"] as Boolean?
    val enableGiftFactoryMessage = map["enableGiftFactoryMessage"] as Boolean?
    val giftFactoryDefaultImage = map["giftFactoryDefaultImage"] as String?
    val giftFactoryMaxWraps = map["giftFactoryMaxWraps"]
    val giftWrapThreshold = map["giftWrapThreshold"] as Double?
    val pouchGiftMaster = map["pouchGiftMaster"] as String?
}
