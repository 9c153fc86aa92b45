package fr.valnodor.aoc2.data.configuration.remote.siteconfig

/**
 * Validation rule of the e-mail field; the app reads none of its keys.
 */
class Email
