/*
 * Marker interface for the conditions view model; it declares no members.
 */
package fr.valnodor.aoc2.ui.basket.basketofferconditions

interface BasketOfferConditionsActivityViewModel
