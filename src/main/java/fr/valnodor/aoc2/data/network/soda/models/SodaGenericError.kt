/*
 * Gson model for an error body that lists errors under "errors".
 */
package fr.valnodor.aoc2.data.network.soda.models

import com.google.gson.annotations.SerializedName

data class SodaGenericError(@SerializedName("errors") val errors: List<Error>? = null)
