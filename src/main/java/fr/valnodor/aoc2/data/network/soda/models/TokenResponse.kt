/*
 * Response wrapper that Gson fills from the service's "token" field.
 */
package fr.valnodor.aoc2.data.network.soda.models

data class TokenResponse(val token: Token)
