/*
 * Holds a variant's prices, both as Doubles and as Strings, all nullable and mutable.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.utils.StringData

class VariantPriceDetails {

     @JvmField
     var priceRealValue : StringData? = null
     @JvmField
     var discountValue : String? = null
     var cPrice : Double? = null
     var cSalesPrice : Double? = null
     var actualPrice : String? = null
     var salesPrice : String? = null

}
