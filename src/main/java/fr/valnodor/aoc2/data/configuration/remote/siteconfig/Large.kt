package fr.valnodor.aoc2.data.configuration.remote.siteconfig

/**
 * Large image settings; the app reads none of its keys.
 */
class Large
