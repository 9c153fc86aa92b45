/*
 * Ties a product id to a review refinement group's id and name, all required.
 */
package fr.valnodor.aoc2.data.productsdetails.local

data class ReviewsRefinementsData ( var groupId : String
        ,var productId : String
        , var groupName : String)
