/*
 * Request body carrying the stored refresh token under "refreshToken".
 */
package fr.valnodor.aoc2.data.network.soda.models

import com.google.gson.annotations.SerializedName

data class TokenRefreshBody(@SerializedName("refreshToken") val refreshToken: String)
