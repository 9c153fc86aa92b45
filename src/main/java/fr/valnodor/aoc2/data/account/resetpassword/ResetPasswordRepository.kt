/*
 * Turns a reset-password service call into a Flow of ResponseState<Boolean>, and the call runs
 * only when the flow is collected. executeResponseWithResult gets the flow collector, the call, a
 * response handler and an error handler. A 204 status becomes Success(true). Any other status
 * becomes a Failure carrying the status code and the text of the last error decoded by
 * ErrorBodyReader.
 */
package fr.valnodor.aoc2.data.account.resetpassword

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.network.resetpassword.ResetPasswordServiceCall
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.executeResponseWithResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class ResetPasswordRepository(
    private val resetPasswordServiceCall: ResetPasswordServiceCall
) : BaseSimpleRepository<ResetPasswordServiceCall, String>(
    resetPasswordServiceCall
) {

    suspend fun resetPassword(email: String): Flow<ResponseState<Boolean>> = flow {
        executeResponseWithResult(this, {
            resetPasswordServiceCall.resetPassword(email)
        }, { response ->
            if (response.raw().code == 204) {
                // Only 204 counts as success, so a 200 with a body is still emitted as a Failure.
                emit(ResponseState.Success(true))
            } else {
                // If no decoded error is pending, a Failure is still emitted, with a null message.
                val decodedError = ErrorBodyReader.consumeLastDecodedError()
                emit(ResponseState.Failure(response.raw().code.toString(), decodedError?.getRawErrorString()))
            }
        }, {
            var statusCode: String? = null
            var message: String? = null
            if (it is HttpException) {
                // Only an HttpException is read for fault arguments; any other error, or a fault
                // without arguments, emits Failure(null, null).
                ErrorBodyReader.getErrorFault(it).fault?.arguments?.let { it1 ->
                    statusCode = it1.statusCode
                    message = it1.statusMessage
                }
            }
            emit(ResponseState.Failure(statusCode, message))
        })
    }

}
