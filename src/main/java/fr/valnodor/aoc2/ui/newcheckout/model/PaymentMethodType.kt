/*
 * Maps payment method identifier strings to enum entries, with UNKNOWN as the fallback.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

enum class PaymentMethodType(val id: String) {
  APPLE_PAY("DW_APPLE_PAY"),
  CREDIT_CARD("CREDIT_CARD"),
  PAYPAL("PayPal"),
  KLARNA("KLARNA-SSL"),
  CASH_ON_DELIVERY("CashOnDelivery"),
  MULTIBANCO("Multibanco"),
  SOFORT("Sofort"),
  GARANTI_PAY("GarantiPay"),
  CREDIT_MEMO("CREDIT_MEMO"),
  FIT("FIT"),
  GIFT_CERTIFICATE("GIFT_CERTIFICATE"),
  UNKNOWN("UNKNOWN");

  companion object {
    /**
     * Matching is exact and case-sensitive on id, so "paypal" or null resolves to UNKNOWN rather
     * than PAYPAL.
     */
    fun from(value: String?): PaymentMethodType {
      values().forEach {
        if (it.id == value) {
          return it
        }
      }

      return UNKNOWN
    }
  }
}
