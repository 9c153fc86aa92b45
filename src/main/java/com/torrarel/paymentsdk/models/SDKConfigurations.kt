/*
 * Bundles the settings an SDK session is built with: currency, amount, locale, environment, client
 * token, and an optional font and terms dialog.
 */
package com.torrarel.paymentsdk.models

import android.app.Dialog
import com.torrarel.paymentsdk.constants.SDKEnvironment
import com.torrarel.paymentsdk.constants.SDKLocale

/**
 * customFont and termsView may be null, and termsView holds a live Dialog instance.
 */
data class SDKConfigurations(val currency: String,
                             val locale: SDKLocale,
                             val amount: Double,
                             val customFont: SDKCustomFont?,
                             val termsView: Dialog?,
                             val environment: SDKEnvironment,
                             val clientToken: String)
