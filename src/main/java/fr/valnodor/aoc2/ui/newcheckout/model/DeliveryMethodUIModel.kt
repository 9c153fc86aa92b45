/*
 * Holds one delivery option's display strings, selection flag, excluded products and basket
 * product count.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

data class DeliveryMethodUIModel(
  val id: String = "",
  val title: String = "",
  val price: String = "",
  val deliveryTiming: String = "",
  var isSelected: Boolean = false,
  val excludedProducts: List<ExcludedProducts>,
  val basketProductCount: Int = 0
)
