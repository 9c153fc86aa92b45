package fr.valnodor.aoc2.data.configuration.remote.siteconfig

/**
 * Entry of the top category configs; the app reads none of its keys.
 */
class ContentXXX
