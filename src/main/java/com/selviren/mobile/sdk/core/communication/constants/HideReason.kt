/*
 * Lists three hide reasons, each carrying a camel-case string in value.
 */
package com.selviren.mobile.sdk.core.communication.constants

enum class HideReason(val value: String) {
    COMPONENT("component"),
    USER("user"),
    HIDE_ON_URL("hideOnUrl"),
}
