/*
 * Pulls an error code and message out of a failed call's exception for two error body formats;
 * anything other than an HttpException, null included, yields a pair of two nulls.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.network.ErrorBodyReader
import retrofit2.HttpException

fun Exception?.handleSfccErrorException(): Pair<String?, String?> {
    var sfccErrorCode: String? = null
    var sfccErrorMessage: String? = null

    if (this is HttpException) {
        val (sfccErrorFault, _) = ErrorBodyReader.getErrorFault(this)
        // The block reads index 0 as the code and index 1 as the message, matching the order of
        // this array.
        arrayOf(
            sfccErrorFault?.arguments?.statusCode,
            sfccErrorFault?.arguments?.statusMessage
        )
            .letIfAllNotNull {
                sfccErrorCode = it[0]
                sfccErrorMessage = it[1]
            }
    }

    return Pair(sfccErrorCode, sfccErrorMessage)
}

fun Exception?.handleSodaErrorException(): Pair<String?, String?> {
    var sodaErrorCode: String? = null
    var sodaErrorMessage: String? = null

    if (this is HttpException) {
        val (sodaErrorFault, _) = ErrorBodyReader.getSodaErrorFault(this)
        // Only the first fault entry is read for both code and message.
        sodaErrorFault?.let {
            sodaErrorCode = it[0]?.errorReference?.value
            sodaErrorMessage = it[0]?.errorMessage
        }
    }

    return Pair(sodaErrorCode, sodaErrorMessage)
}
