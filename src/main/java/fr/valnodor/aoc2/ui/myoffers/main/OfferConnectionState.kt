/*
 * Two-value enum, LOGIN or LOYALTY, for an offer connection state.
 */
package fr.valnodor.aoc2.ui.myoffers.main

enum class OfferConnectionState { LOGIN, LOYALTY }
