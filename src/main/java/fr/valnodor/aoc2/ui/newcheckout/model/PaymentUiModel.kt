/*
 * Holds checkout amounts as strings, plus optional drawable and string resource ids; @Parcelize
 * generates its Parcelable code so instances can be passed through a Bundle.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentUiModel(
    @DrawableRes val picto: Int?,
    val subtotal: String,
    val total: String,
    val shippingTotal: String,
    val prezentUnlimited: String?,
    @StringRes val freeMention: Int?,
) : Parcelable
