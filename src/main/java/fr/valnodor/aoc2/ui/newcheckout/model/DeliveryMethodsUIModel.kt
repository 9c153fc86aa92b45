/*
 * Groups delivery options with an optional selected option and shipping group.
 */
package fr.valnodor.aoc2.ui.newcheckout.model

data class DeliveryMethodsUIModel(
  val data: List<DeliveryMethodUIModel>,
  val selected: DeliveryMethodUIModel? = null,
  val shippingGroup: ShippingGroup? = null
)
