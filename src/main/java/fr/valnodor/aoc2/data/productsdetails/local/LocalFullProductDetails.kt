/*
 * Groups a product's main details, secondary details and availability; each part is optional and
 * settable later.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails

class LocalFullProductDetails(
    var localProductMainDetails: LocalProductMainDetails? = null,
    var localProductSecondaryDetails: LocalProductSecondaryDetails? = null,
    var localProductAvailability: LocalProductAvailability? = null
)
