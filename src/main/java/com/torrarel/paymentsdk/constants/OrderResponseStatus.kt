/*
 * String status values for order responses. They cover authorization and authentication outcomes,
 * a successful capture, and three 3-D Secure modes: ask, none and force.
 */
package com.torrarel.paymentsdk.constants

object OrderResponseStatus {
    const val AUTHORIZATION_SUCCESSFUL = "authorization_successful"
    const val AUTHORIZATION_DECLINED = "authorization_declined"
    const val AUTHORIZATION_FAILED = "authorization_failed"
    const val AUTHENTICATION_REQUESTED = "authentication_requested"
    const val AUTHENTICATION_DECLINED = "authentication_declined"
    const val CAPTURE_SUCCESSFUL = "capture_successful"
    const val ASK_3DS = "ask_3ds"
    const val NO_3DS = "no_3ds"
    const val FORCE_3DS = "force_3ds"
}
