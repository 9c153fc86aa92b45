/*
 * Keeps a list of payment errors without duplicates, in the order they were added, and draws it
 * into one TextView. Each add, remove or clear redraws the text and the visibility at once.
 */
package com.torrarel.paymentsdk.controllers

import android.view.View
import android.widget.TextView
import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.constants.SDKErrors
import com.torrarel.paymentsdk.models.privateClasses.CustomFontStore

/**
 * The payment sheet's error line: it shows one message per error added, in the order they came,
 * and hides itself when none is left.
 */
class ErrorAlert(private val alertView: TextView) {

    private val errors: MutableList<SDKErrors> = mutableListOf()

    fun addError(error: SDKErrors) {
        // Adding an error that is already present keeps its first position but still redraws.
        if (!errors.contains(error)) errors.add(error)
        show()
    }

    fun removeError(error: SDKErrors) {
        // Removing an error that is not present changes nothing but still redraws.
        errors.remove(error)
        show()
    }

    fun removeAll() {
        errors.clear()
        show()
    }

    fun customFont(customFont: CustomFontStore?) {
        customFont?.let { alertView.typeface = it.typeface }
    }

    private fun show() {
        // Each error becomes its string resource on its own line. For example, a number error
        // added before a cvv error gives two lines in that order.
        alertView.text = errors.joinToString("\n") { alertView.context.getString(message(it)) }
        alertView.visibility = if (errors.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The when has no else branch, so a new SDKErrors case does not compile until it gets a
     * message here.
     */
    private fun message(error: SDKErrors): Int = when (error) {
        SDKErrors.InvalidCreditCardNumber -> R.string.norbrsdk_invalid_card_number
        SDKErrors.InvalidCreditCardCvv -> R.string.norbrsdk_invalid_card_cvv
        SDKErrors.InvalidCreditCardExpiryDate -> R.string.norbrsdk_invalid_card_expiry_date
        SDKErrors.NoNetworkConnection -> R.string.norbrsdk_no_network
    }
}
