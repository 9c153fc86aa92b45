package fr.valnodor.aoc2.data.configuration.remote.siteconfig

/**
 * Entry of the click and collect configs; the app reads none of its keys.
 */
class ContentX
