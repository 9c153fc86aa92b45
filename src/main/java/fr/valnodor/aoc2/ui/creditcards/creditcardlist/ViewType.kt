package fr.valnodor.aoc2.ui.creditcards.creditcardlist

/**
 * Row kinds of the card list: a title, a saved card or a card entered for this order only.
 */
enum class ViewType {
    TITLE,
    PERMANENT_ITEM,
    TEMPORARY_ITEM
}
