package fr.valnodor.aoc2.data.configuration.remote.siteconfig

/**
 * Hi-res Lengow image settings; the app reads none of its keys.
 */
class HiResLengow
