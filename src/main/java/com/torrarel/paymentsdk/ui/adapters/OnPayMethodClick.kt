/*
 * Callback contract through which a payment-method list reports user actions: closing, picking a
 * method, adding a new one, and taps on card, card-form or bank-choice rows, each passing the
 * tapped item and its adapter position.
 */
package com.torrarel.paymentsdk.ui.adapters

import android.view.View
import com.torrarel.paymentsdk.controllers.CreditCardForm
import com.torrarel.paymentsdk.controllers.CreditCardItem
import com.torrarel.paymentsdk.models.responses.PaymentMethodItem
import com.torrarel.paymentsdk.ui.main.SDKChoiceBankDialog

interface OnPayMethodClick {
    fun onItemClose()

    fun onPayMethodClick(payMethod: PaymentMethodItem, position: Int)

    fun onAddNewPaymentMethod()

    fun onCreditCardClick(
        itemView: View,
        controller: CreditCardItem,
        payMethod: PaymentMethodItem,
        position: Int
    )

    /**
     * The parameter order differs from onCreditCardClick, because the payment method comes first
     * here.
     */
    fun onCreditCardFormClick(
        payMethod: PaymentMethodItem,
        itemView: View,
        controller: CreditCardForm,
        position: Int
    )

    fun onIdealSelectBankClick(
        payMethod: PaymentMethodItem,
        itemView: View,
        modal: SDKChoiceBankDialog,
        position: Int
    )
}
