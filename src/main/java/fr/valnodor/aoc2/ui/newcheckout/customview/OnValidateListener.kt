package fr.valnodor.aoc2.ui.newcheckout.customview

import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType

interface OnValidateListener {
    /**
     * Called only once the terms of sale are accepted.
     */
    fun onValidateClick(currentPaymentMethodType: PaymentMethodType)

    /**
     * Called when validate is tapped while the terms-of-sale box is unchecked.
     */
    fun onValidateErrorCGV()

    fun validationButtonVisible()

    fun showValidateButton()

    fun hideValidateButton()

    fun onCgvClicked(url: String)
}
