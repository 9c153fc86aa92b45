/*
 * Pairs a nullable token with a non-null type string.
 */
package fr.valnodor.aoc2.data.order.local

class AuthDetails(
    var token: String?,
    var type: String
)
