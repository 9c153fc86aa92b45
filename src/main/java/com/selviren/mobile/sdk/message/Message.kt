/*
 * Immutable message that holds an action name and a string payload, which is empty by default.
 */
package com.selviren.mobile.sdk.message

data class Message(
    val action: String,
    val payload: Map<String, String> = emptyMap()
)
