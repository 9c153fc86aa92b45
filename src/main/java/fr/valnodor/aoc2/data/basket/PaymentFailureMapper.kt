/*
 * Turns a failure into ResponseState.Failure with a string code: OMSException gives "605" with its
 * exceptionMessage, an HttpException its status, for example 404 giving "404", and anything else
 * "606".
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.checkout.OMSException
import fr.valnodor.aoc2.utils.ResponseState
import retrofit2.HttpException

internal class PaymentFailureMapper {
    fun getSimpleErrorCode(exception: Throwable): String{
        return when(exception){
            is HttpException -> exception.code().toString()
            else -> "606"
        }
    }

    /**
     * Failures other than OMSException keep exception.message as the message.
     */
    suspend operator fun invoke(exception: Throwable) = if(exception is OMSException) exception.run{
        ResponseState.Failure(
            "605", exceptionMessage
                             )
    } else getSimpleErrorCode(exception).run { ResponseState.Failure(this, exception.message) }
}
