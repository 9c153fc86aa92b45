package fr.valnodor.aoc2.ui.store.main

/**
 * Screen a store, country or address screen was opened from; the value is passed on in the
 * screens' JSON params.
 */
enum class FromScreen(val value: String) {
    /**
     * The value strings are what the params carry, so renaming one changes what the screens
     * receive.
     */
    FROM_RN_PROFILE("rnProfile"),
    FROM_DEEP_LINK("deepLink"),
    FROM_SHOP("shop"),
    FROM_ACCOUNT("account"),
    FROM_BILLING("billing"),
    FROM_MY_OFFERS("myOffers")
}
