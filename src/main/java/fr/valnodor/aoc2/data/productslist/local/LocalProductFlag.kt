/*
 * Holds a product flag's text, colours and priority as optional strings defaulting to null.
 */
package fr.valnodor.aoc2.data.productslist.local

class LocalProductFlag(var text: String? = null,
                       var backgroundAoc: String? = null,
                       var textColorAoc: String? = null,
                       var priority: String? = null
)
