/*
 * Token data: access and refresh strings, customer id and type.
 */
package fr.valnodor.aoc2.data.network.soda.models

data class Token(val accessToken: String,
                 val customerId: String,
                 val refreshToken: String,
                 val type: String)
