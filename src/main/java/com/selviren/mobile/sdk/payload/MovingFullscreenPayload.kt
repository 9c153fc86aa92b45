package com.selviren.mobile.sdk.payload

/**
 * Payload class used on analytics & log requests related to the moving fullscreen feature.
 */
internal data class MovingFullscreenPayload(
    val oldState: String?,
    val newState: String?
) :
    Payload {

    /**
     * Both state keys are always written, and either may be null.
     */
    override fun toMap(): MutableMap<String, String?> {
        return mutableMapOf(
            "oldState" to oldState,
            "newState" to newState
        )
    }

    override val key: String = "movingFullscreen"

    companion object {
        /**
         * Function to create a MovingFullscreenPayload object with information from an
         * old state (string) and a new state (string), it will create the
         * payload object and return it.
         *
         * @param oldState The name of the old state.
         * @param newState The name of the new state.
         * @return An instance of MovingFullscreenPayload.
         */
        fun create(oldState: String?, newState: String?): MovingFullscreenPayload {
            // The states are passed in order as old then new. Swapping the arguments would reverse
            // the reported transition.
            return MovingFullscreenPayload(
                oldState,
                newState
            )
        }
    }
}
