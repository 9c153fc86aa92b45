package fr.valnodor.aoc2.data.basket.local

/**
 * The collection point stored in the basket no longer resolves to a pick-up point.
 */
class CollectionPointThrowable : Throwable()
