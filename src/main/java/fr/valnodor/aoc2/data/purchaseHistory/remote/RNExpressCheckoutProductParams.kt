/*
 * Wraps one non-null product ID, read from the JSON key productID.
 */
package fr.valnodor.aoc2.data.purchaseHistory.remote

import com.google.gson.annotations.SerializedName

data class RNExpressCheckoutProductParams (

    @SerializedName("productID"   ) var productID   : String

)
