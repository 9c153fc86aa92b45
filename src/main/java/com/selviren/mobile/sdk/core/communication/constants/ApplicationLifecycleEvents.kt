/*
 * String names for the host application moving to foreground or background.
 */
package com.selviren.mobile.sdk.core.communication.constants

internal object ApplicationLifecycleEvents {
    const val APPLICATION_FOREGROUNDED = "applicationForegrounded"
    const val APPLICATION_BACKGROUNDED = "applicationBackgrounded"
}
