package com.torrarel.paymentsdk.controllers

import android.view.View
import com.torrarel.paymentsdk.databinding.PaymethodItemBinding

/**
 * A payment method row with no form: the flag shows or hides its bottom text.
 */
class PayMethodItemController(private val itemBinding: PaymethodItemBinding) {

    fun setVisibility(visible: Boolean) {
        itemBinding.bottomTextPaymethoditem.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only VISIBLE counts, so INVISIBLE or GONE set outside this class both read as false.
     */
    fun getVisibility(): Boolean = itemBinding.bottomTextPaymethoditem.visibility == View.VISIBLE
}
