/*
 * Converts a throwable into an INTERNAL RnError only when it is an HTTP error whose parsed fault
 * status code equals the given filter. Any other throwable or status code gives null.
 */
package fr.valnodor.aoc2.utils

import android.app.Application
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import retrofit2.HttpException

class RNErrorHandler(
    private val application: Application
) {

    fun getRNError(ex: Throwable, statusCodeFilter: String): RnError? {
        val httpError = when (ex) {
            is HttpException -> SfccHttpErrorFault.getHttpErrorFault(ex, application)
            else -> null
        }
        return if (statusCodeFilter == httpError?.fault?.arguments?.statusCode) RnError(
            statusCode = httpError.fault?.arguments?.statusCode ?: "",
            message = httpError.fault?.arguments?.statusMessage ?: "",
            type = RnError.Type.INTERNAL
        ) else null
    }
}
