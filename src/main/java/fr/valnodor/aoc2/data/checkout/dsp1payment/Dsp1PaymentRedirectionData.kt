/*
 * Holds a payment redirection's outcome type and an optional PaRes value, both mutable.
 */
package fr.valnodor.aoc2.data.checkout.dsp1payment

data class Dsp1PaymentRedirectionData(
    var redirectionType: RedirectionType,
    var redirectionPaResValue: String? = null
){
    enum class RedirectionType{
        SUCCESS,
        ERROR,
        CANCEL
    }
}
