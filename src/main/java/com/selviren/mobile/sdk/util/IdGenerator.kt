/*
 * Generates random ids: UUIDs, and SecureRandom ints from 0 up to but not including Int.MAX_VALUE,
 * never negative.
 */
package com.selviren.mobile.sdk.util

import java.security.SecureRandom
import java.util.UUID

object IdGenerator {
    private val random = SecureRandom()

    fun randomUuid(): UUID = UUID.randomUUID()

    fun nextRandomInt(): Int = random.nextInt(Int.MAX_VALUE)
}
