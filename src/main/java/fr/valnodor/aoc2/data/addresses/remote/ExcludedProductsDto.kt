/*
 * Serializable Gson record of a product excluded from a shipping group, with an optional image
 * URL.
 */
package fr.valnodor.aoc2.data.addresses.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExcludedProductsDto
( @field:SerializedName("id")
  var id: String?,
  @field:SerializedName("imageUrl")
  var imageUrl: String? = null):Serializable
