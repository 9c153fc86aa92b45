package com.selviren.mobile.sdk.api

/**
 * Family of hosts the SDK loads its configuration and web assets from.
 */
enum class KlarnaResourceEndpoint(val alternative: Alternative, val configUrl: String) {
    ALTERNATIVE_1(Alternative.ALTERNATIVE_1, "https://cdn.config.example/mobile-sdk/config/v2/config.json"),
    ALTERNATIVE_2(Alternative.ALTERNATIVE_2, "https://cdn.config-alt.example/mobile-sdk/config/v2/config.json");

    /**
     * wrapperName is the endpoint name the payments wrapper page is told to use.
     */
    enum class Alternative(val wrapperName: String) {
        /**
         * findUrl compares wrapperName with ConfigUrl.alternative, so renaming it changes which
         * urls match.
         */
        ALTERNATIVE_1("alternative1"),
        ALTERNATIVE_2("alternative2")
    }

    companion object {
        /**
         * Used when a component leaves resourceEndpoint null.
         */
        val default = ALTERNATIVE_1
    }
}
