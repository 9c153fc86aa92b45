/*
 * Receives billing address block events: change-button clicks and errors with an optional retry.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

interface BillingAddressViewListener {
    fun onChangeBillingAddressButtonClick()

    fun onBillingAddressError(retryBlock: (() -> Unit)? = null)
}
