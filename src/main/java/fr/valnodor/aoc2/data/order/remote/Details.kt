package fr.valnodor.aoc2.data.order.remote

/**
 * Details of a flash message of an order; the app reads none of them.
 */
class Details
