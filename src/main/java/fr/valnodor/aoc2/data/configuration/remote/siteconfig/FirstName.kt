package fr.valnodor.aoc2.data.configuration.remote.siteconfig

/**
 * Validation rule of the first name field; the app reads none of its keys.
 */
class FirstName
