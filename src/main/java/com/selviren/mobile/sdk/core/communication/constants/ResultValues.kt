/*
 * Result strings; the component, user and hideOnUrl entries equal the value strings of the three
 * HideReason constants.
 */
package com.selviren.mobile.sdk.core.communication.constants

internal object ResultValues {
    const val COMPLETED = "completed"
    const val SUCCESS = "success"
    const val FAILURE = "failure"
    const val DISMISSED = "dismissed"
    const val OTHER = "other"
    const val COMPONENT = "component"
    const val USER = "user"
    const val HIDE_ON_URL = "hideOnUrl"
    const val THREE_DS = "3ds"
    const val EXTERNAL_APP = "externalApp"
}
