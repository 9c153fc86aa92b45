package fr.valnodor.aoc2.data.cards.local

import android.graphics.Color

/**
 * Text colours a card may name; an unknown or missing name gives black.
 */
enum class CardTextColorEnum(val colorName: String, val hexColor: Int) {
    BLACK("black", Color.BLACK),
    WHITE("white", Color.WHITE);

    companion object {
        /**
         * Case is ignored, so "White" gives WHITE. Null or any other name gives BLACK.
         */
        @JvmStatic
        fun getFromColorName(colorName: String?): CardTextColorEnum =
            values().firstOrNull { it.colorName.equals(colorName, ignoreCase = true) } ?: BLACK
    }
}
