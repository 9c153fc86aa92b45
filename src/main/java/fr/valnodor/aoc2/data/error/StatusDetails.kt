package fr.valnodor.aoc2.data.error

/**
 * Details object of a fault's arguments; the app reads none of its keys.
 */
class StatusDetails
