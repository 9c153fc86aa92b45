package fr.valnodor.aoc2.utils

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/**
 * Stand-in for the card processor's 3-D Secure service behind [CardinalManager]: the device step
 * that exchanges a payment JWT for the processor's consumer session id. It refuses unless a test
 * sets [approved] (and sets it back).
 */
@Implements(CardinalManager::class)
class ShadowCardinalManager {

    @Implementation
    protected fun setup(jwt: String): String {
        // Throws IllegalStateException while approved is false.
        check(approved) { "3-D Secure setup refused" }
        // Name-based UUID: the same JWT always gives the same session id.
        return "cs-" + UUID.nameUUIDFromBytes(jwt.toByteArray())
    }

    companion object {
        /**
         * Shared by all tests, so a test that sets it must set it back.
         */
        @JvmStatic
        var approved = false
    }
}
