package fr.valnodor.aoc2.data.configuration.remote.siteconfig

/**
 * Entry of the store locator configs; the app reads none of its keys.
 */
class ContentXX
