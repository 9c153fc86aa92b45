/*
 * Maps a card brand string to its icon drawable.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

import fr.valnodor.aoc2.R

enum class PaymentMethodEnum(val type: String, val drawableId: Int) {

  VISA("visa", R.drawable.ic_visa),
  MASTERCARD("mastercard", R.drawable.ic_mastercard),
  AMERICAN_EXPRESS("amex", R.drawable.ic_amex),
  CB("cb", R.drawable.ic_cb),
  UNKNOWN("", R.drawable.ic_credit_card);

  companion object {
    /**
     * Returns the first entry whose type matches exactly and case-sensitively; null or unmatched
     * input falls back to UNKNOWN.
     */
    fun from(type: String?): PaymentMethodEnum {
      values().forEach {
        if (it.type == type) {
          return it
        }
      }

      return UNKNOWN
    }
  }
}
