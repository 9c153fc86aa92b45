/*
 * Pairs optional remote product parent info with a required ActivityAffinity for one product list.
 */
package fr.valnodor.aoc2.data.productslist.local

import fr.valnodor.aoc2.data.productslist.remote.ProductParentInfo
import fr.valnodor.aoc2.ui.productslist.ActivityAffinity

class ProductListInfo(
        var productParentInfo : ProductParentInfo?,
        var activityAffinity: ActivityAffinity)
