/*
 * Gson model holding only the default variant id, read from the JSON key c_default_variant_id.
 */
package fr.valnodor.aoc2.data.checkout.custommodels

import com.google.gson.annotations.SerializedName

data class GiftWrapParamsResponse(@SerializedName("c_default_variant_id")
                                      var cDefaultVariantId: String? = null)
