package fr.valnodor.aoc2.ui.base.activity

/**
 * Screen params telling whether the bottom navigation bar is shown.
 */
data class ShowNavBar(val show: Boolean)
