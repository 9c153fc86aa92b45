package fr.valnodor.aoc2.ui.custom.cards

/**
 * What a tap on a home card asks for.
 */
enum class HomeCardActionType {
    CUSTOM_ACTION,
    REDIRECT_TO_PRODUCT_DETAILS,
    ADD_PRODUCT_TO_BASKET
}
