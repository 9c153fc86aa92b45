/*
 * Holds drawable resource IDs for the design system's icons as defaulted Int fields, so a data
 * class copy can swap single icons while keeping the rest.
 */
package fr.valnodor.aoc2.designsystem.ui.theme

import fr.valnodor.aoc2.designsystem.R

data class AocIcon(
    val clear: Int = R.drawable.ic_aoc_cross_clean,
    val chevronDown: Int = R.drawable.ic_aoc_chevron_down,
    val chevronDownNewShape: Int = R.drawable.ic_chevrons_down,
    val chevronUpNewShape: Int = R.drawable.ic_chevrons_up,
    val chevronUp: Int = R.drawable.ic_aoc_chevron_up,
    val chevronLeft: Int = R.drawable.ic_left_arrow,
    val cross: Int = R.drawable.ic_aoc_cross,
    val warning: Int = R.drawable.ic_support_text_warning,
)
