package com.torrarel.paymentsdk.controllers

import android.view.View
import com.torrarel.paymentsdk.databinding.NorbrsdkIdealItemBinding

/**
 * A bank-redirect method row: the flag shows or hides its select-bank button.
 */
class IdealController(private val itemBinding: NorbrsdkIdealItemBinding) {

    fun setVisibility(visible: Boolean) {
        itemBinding.btnSelectBank.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only VISIBLE counts, so a button set to INVISIBLE or GONE elsewhere reads as false.
     */
    fun getVisibility(): Boolean = itemBinding.btnSelectBank.visibility == View.VISIBLE
}
