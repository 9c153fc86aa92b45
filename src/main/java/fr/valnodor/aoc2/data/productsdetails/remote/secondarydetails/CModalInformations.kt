/*
 * Carries the wording and amounts shown in a product's pricing modal: legal mentions, price texts,
 * a modal link and text, and three numeric prices.
 */
package fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails

data class CModalInformations(
    val discount: String?,
    val legalMentionOne: String?,
    val legalMentionTwo: String?,
    val legalMentionThree: String?,
    val orignalPriceTextMention: String?,
    val lowerPriceTextMention: String?,
    val pricePerQuantityUnit: String?,
    val pricePerUnit: String?,
    val salesPrice: Double?,
    val priorPrice: Double?,
    val secondLegalModalLink: String?,
    val secondLegalModalText: String?,
    val standardPrice: Double?
)
