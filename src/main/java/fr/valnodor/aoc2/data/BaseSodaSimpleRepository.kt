package fr.valnodor.aoc2.data

/**
 * Base of the repositories built on one SODA service call.
 */
abstract class BaseSodaSimpleRepository<S>(val serviceCall: S)
