/*
 * Holds one option entry of a basket item as read by Gson, with each snake_case JSON key mapped to
 * a property of the same name. Only option_id and option_value_id are required, and every other
 * property is nullable. Array properties would be compared by reference in a data class's
 * generated methods, so equals and hashCode are overridden to compare them by content. Both
 * methods get their non-array properties from scalarFields, so they stay in step.
 */
package fr.valnodor.aoc2.data.basket.remote

import com.google.gson.annotations.SerializedName
import java.util.Arrays

/**
 * option_items holds further OptionItem values, so comparing two items also compares their nested
 * options through this same equals.
 */
data class OptionItem(
  @SerializedName("option_id") val option_id: String,
  @SerializedName("option_value_id") val option_value_id: String,
  @SerializedName("adjusted_tax") val adjusted_tax: Double? = null,
  @SerializedName("base_price") val base_price: Double? = null,
  @SerializedName("bonus_discount_line_item_id") val bonus_discount_line_item_id: String? = null,
  @SerializedName("bonus_product_line_item") val bonus_product_line_item: Boolean? = null,
  @SerializedName("bundled_basket_items") val bundled_basket_items: Array<SfccBasketItem>? = null,
  @SerializedName("gift") val gift: Boolean? = null,
  @SerializedName("gift_message") val gift_message: String? = null,
  @SerializedName("inventory_id") val inventory_id: String? = null,
  @SerializedName("item_id") val item_id: String? = null,
  @SerializedName("item_text") val item_text: String? = null,
  @SerializedName("option_items") val option_items: Array<OptionItem>? = null,
  @SerializedName("price") val price: Double? = null,
  @SerializedName("price_adjustments") val price_adjustments: Array<PriceAdjustment>? = null,
  @SerializedName("price_after_item_discount") val price_after_item_discount: Double? = null,
  @SerializedName("price_after_order_discount") val price_after_order_discount: Double? = null,
  @SerializedName("product_id") val product_id: String? = null,
  @SerializedName("product_list_item") val product_list_item: ProductListItemReference? = null,
  @SerializedName("product_name") val product_name: String? = null,
  @SerializedName("quantity") val quantity: Double? = null,
  @SerializedName("shipment_id") val shipment_id: String? = null,
  @SerializedName("shipping_item_id") val shipping_item_id: String? = null,
  @SerializedName("tax") val tax: Double? = null,
  @SerializedName("tax_basis") val tax_basis: Double? = null,
  @SerializedName("tax_class_id") val tax_class_id: String? = null,
  @SerializedName("tax_rate") val tax_rate: Double? = null
) {
  // Equality compares every property, with the arrays compared by content.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null other has a null javaClass, so it fails this check and returns false.
    if (javaClass != other?.javaClass) return false

    other as OptionItem

    // Two null arrays count as equal, while a null array never equals a non-null one.
    if (option_items != null) {
      if (other.option_items == null) return false
      if (!option_items.contentEquals(other.option_items)) return false
    } else if (other.option_items != null) return false
    if (price_adjustments != null) {
      if (other.price_adjustments == null) return false
      if (!price_adjustments.contentEquals(other.price_adjustments)) return false
    } else if (other.price_adjustments != null) return false
    // Arrays.equals treats nulls the same way as the explicit checks above.
    if (!Arrays.equals(bundled_basket_items, other.bundled_basket_items)) return false
    // List equality compares boxed values with equals, so two NaN prices count as equal, while 0.0
    // and -0.0 do not.
    if (scalarFields() != other.scalarFields()) return false

    return true
  }

  // Hashes the same properties that equals compares, keeping equal items at equal hash codes.
  override fun hashCode(): Int {
    // A null array adds 0 to the hash, which matches Arrays.hashCode(null).
    var result = option_items?.contentHashCode() ?: 0
    result = 31 * result + (price_adjustments?.contentHashCode() ?: 0)
    result = 31 * result + Arrays.hashCode(bundled_basket_items)
    result = 31 * result + scalarFields().hashCode()
    return result
  }

  // Both sides build this list the same way, so values are compared position by position. A
  // property added to the class but left out of this list would be ignored by both equals and
  // hashCode.
  private fun scalarFields(): List<Any?> = listOf(
    option_id, option_value_id, adjusted_tax, base_price, bonus_discount_line_item_id,
    bonus_product_line_item, gift, gift_message, inventory_id, item_id, item_text, price,
    price_after_item_discount, price_after_order_discount, product_id, product_list_item,
    product_name, quantity, shipment_id, shipping_item_id, tax, tax_basis, tax_class_id, tax_rate
  )
}
