/*
 * Controls one saved-card row. The watcher that init installs checks the security code on every
 * edit against the card scheme, shows or clears the cvv error on the given ErrorAlert, stores the
 * code in the view model and posts whether it is valid. setVisibility shows the code field or
 * hides it. clear empties the stored code and every error on the alert.
 */
package com.torrarel.paymentsdk.controllers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torrarel.paymentsdk.constants.SDKErrors
import com.torrarel.paymentsdk.databinding.NorbrsdkCreditCardItemBinding
import com.torrarel.paymentsdk.databinding.NorbrsdkMainFragmentBinding
import com.torrarel.paymentsdk.ui.main.SDKMainViewModel
import com.torrarel.paymentsdk.utils.creditCard.Validate

/**
 * A saved card row: once open it asks for the card's security code, which the view model keeps
 * for the payment. init must run before the other calls, since they read the lateinit view model.
 */
class CreditCardItem private constructor(
    private val itemBinding: NorbrsdkCreditCardItemBinding,
    private val cardScheme: String?,
    private val errorAlert: ErrorAlert
) {

    private lateinit var vwModelSDK: SDKMainViewModel

    fun init(vwModelSDK: SDKMainViewModel, mainFragmentBinding: NorbrsdkMainFragmentBinding) {
        this.vwModelSDK = vwModelSDK
        itemBinding.cardItemCvvInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(p: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(p: Editable?) {
                // A null Editable counts as an empty code.
                val cvv = p?.toString().orEmpty()
                val isValid = Validate.validateCvv(cvv, cardScheme)
                // An empty field is invalid but shows no error, so a cleared field is not flagged
                // while false is still posted.
                if (!isValid && cvv.isNotEmpty()) errorAlert.addError(SDKErrors.InvalidCreditCardCvv)
                else errorAlert.removeError(SDKErrors.InvalidCreditCardCvv)
                vwModelSDK.creditCardInfo.cvc = cvv
                // postValue delivers later on the main thread, so after quick edits observers may
                // see only the latest value.
                vwModelSDK.isValid.postValue(isValid)
            }
        })
    }

    fun setVisibility(visible: Boolean) {
        // Showing the field again does not clear the code already typed.
        if (visible) itemBinding.cardItemCvvInput.visibility = View.VISIBLE else hideCardForm()
    }

    fun clear() {
        vwModelSDK.creditCardInfo.cvc = ""
        // This clears every error on the alert, not just the cvv error.
        errorAlert.removeAll()
    }

    fun hideCardForm() {
        itemBinding.cardItemCvvInput.visibility = View.GONE
    }

    companion object {
        fun newInstance(itemBinding: NorbrsdkCreditCardItemBinding, cardScheme: String?, errorAlert: ErrorAlert) =
            CreditCardItem(itemBinding, cardScheme, errorAlert)
    }
}
