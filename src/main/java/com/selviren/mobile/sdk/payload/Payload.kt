package com.selviren.mobile.sdk.payload

/**
 * A simple interface that represents a payload of key-value parameters.
 *
 */
internal interface Payload {
    /**
     * Returns a key-value params map of the given class.
     *
     * @return a params [Map]
     */
    fun toParams(): Map<String, String?>

    /**
     * The type name of the payload.
     */
    val type: String
}
