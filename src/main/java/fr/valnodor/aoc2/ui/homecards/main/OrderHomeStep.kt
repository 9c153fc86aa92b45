/*
 * Carries an order's step labels plus filledStep and errorStep, and errorStep defaults to -1.
 */
package fr.valnodor.aoc2.ui.homecards.main

data class OrderHomeStep (
    val orderNumber: String,
    val description: String,
    val stepsList : List<String>,
    val filledStep : Int,
    val errorStep : Int = -1
)
