package fr.valnodor.aoc2.utils

/**
 * Code and message of the SODA error of the exception (see Exception?.handleSodaErrorException).
 */
fun handleSodaErrorException(exception: Exception?): Pair<String?, String?> = exception.handleSodaErrorException()
