/*
 * Builds a logo URL, e.g. "visa" gives ApiHelper.LOGO_ENDPOINT + "visa.png".
 */
package com.torrarel.paymentsdk.constants

import com.torrarel.paymentsdk.api.ApiHelper

object Endpoints {
    fun paymentMethodImage(name: String): String {
        return "${ApiHelper.LOGO_ENDPOINT}${name}.png"
    }
}
