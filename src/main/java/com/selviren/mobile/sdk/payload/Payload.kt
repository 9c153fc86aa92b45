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
    fun toMap(): Map<String, String?>

    /**
     * The name the payload is recorded under in an event.
     */
    val key: String
}
