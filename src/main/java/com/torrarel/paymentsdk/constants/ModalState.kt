/*
 * Integer codes for the modal's states; the values are not consecutive.
 */
package com.torrarel.paymentsdk.constants

object ModalState {
    const val ON_LOADING = 0
    const val ON_SUCCESS = 1
    const val ON_CHOOSING = 10
    const val ON_ERROR = 11
    const val ON_AUTH = 110
}
