package fr.valnodor.aoc2.data.network

import android.content.Context
import com.google.gson.Gson
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.network.soda.models.Error
import fr.valnodor.aoc2.data.network.soda.models.SodaGenericError
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Decodes SFCC and SODA error bodies without consuming them, so a body can be read again.
 */
object ErrorBodyReader {

    private val gson = Gson()

    /**
     * Last SFCC fault decoded from an error body, kept until [consumeLastDecodedError].
     */
    @JvmStatic
    var sfccLastDecodedError: SfccHttpErrorFault? = null
        /**
         * Written only by decodeFault, so every getErrorFault call replaces it, even with an empty
         * fault.
         */
        private set

    @JvmStatic
    fun consumeLastDecodedError(): SfccHttpErrorFault? = sfccLastDecodedError.also { sfccLastDecodedError = null }

    @JvmStatic
    fun getErrorFault(httpException: HttpException): SfccHttpErrorFault =
        decodeFault(httpException.response()?.errorBody()?.let { peek(it) })

    /**
     * peekBody with Long.MAX_VALUE copies the whole body without consuming the response.
     */
    @JvmStatic
    fun getErrorFault(response: Response): SfccHttpErrorFault = decodeFault(response.peekBody(Long.MAX_VALUE).string())

    /**
     * Text of the fault as the user should read it, or null when it has none.
     */
    @JvmStatic
    fun getMessage(sfccHttpErrorFault: SfccHttpErrorFault, context: Context): String? =
        sfccHttpErrorFault.getErrorString(context).toString(context).takeIf { it.isNotEmpty() }

    @JvmStatic
    fun getSodaError(response: Response): SodaGenericError? =
        decode(response.peekBody(Long.MAX_VALUE).string(), SodaGenericError::class.java)

    /**
     * The SODA errors of the body and the HTTP code.
     */
    @JvmStatic
    fun getSodaErrorFault(httpException: HttpException): Pair<List<Error>?, Int> {
        val body = httpException.response()?.errorBody()?.let { peek(it) }
        return Pair(decode(body, SodaGenericError::class.java)?.errors, httpException.code())
    }

    /**
     * A missing or unreadable body gives an empty fault rather than null.
     */
    private fun decodeFault(body: String?): SfccHttpErrorFault {
        val fault = decode(body, SfccHttpErrorFault::class.java) ?: SfccHttpErrorFault(null, null)
        sfccLastDecodedError = fault
        return fault
    }

    /**
     * Gson returns null for a null body. Malformed JSON throws a RuntimeException, which also ends
     * as null.
     */
    private fun <T> decode(body: String?, type: Class<T>): T? =
        try {
            gson.fromJson(body, type)
        } catch (e: RuntimeException) {
            null
        }

    /**
     * Buffers the whole body and reads a clone of the buffer, leaving the body itself unread for
     * later readers. The entire body is held in memory.
     */
    private fun peek(body: ResponseBody): String {
        val source = body.source()
        source.request(Long.MAX_VALUE)
        return source.buffer.clone().readUtf8()
    }
}
