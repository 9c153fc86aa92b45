package fr.valnodor.aoc2.data.account.authentification

/**
 * A login the commerce API refused, with the status code of its fault.
 */
class SFCCLoginException(val statusCode: String) : Exception(statusCode)
