/*
 * Pairs a product master id with its remote main details; both are mutable and default to null.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.RemoteProductDetailsMainDetails

data class RNReviewsInitialData (var productMasterId : String? = null ,
                                 var localProductDetailsMainDetails : RemoteProductDetailsMainDetails? = null
)
