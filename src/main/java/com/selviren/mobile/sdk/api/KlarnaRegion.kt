package com.selviren.mobile.sdk.api

/**
 * Region of the backend the components talk to.
 */
enum class KlarnaRegion(val value: String) {
    /**
     * value is the lowercase text form of each region.
     */
    EU("eu"),
    NA("na"),
    OC("oc")
}
