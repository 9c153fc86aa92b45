/*
 * Holds a banner's image URL and deep link, both nullable and mutable.
 */
package fr.valnodor.aoc2.data.categories.local

class LocalBanner(
    var bannerUrl: String? = null,
    var bannerDeepLink: String? = null
)
