/*
 * Turns an error fault parsed from a failed HTTP response into a message for the user.
 * getHttpErrorFault gets the fault from ErrorBodyReader and logs its text. getErrorString maps
 * fault.type through FaultErrorType to choose where the text comes from. It falls back to the raw
 * status or HTTP message carried in the fault.
 */
package fr.valnodor.aoc2.data.error

import android.content.Context
import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.SystemUtils
import kotlin.jvm.JvmStatic
import retrofit2.HttpException

data class SfccHttpErrorFault(
    @SerializedName("fault") var fault: Fault?,
    @SerializedName("_v") var v: String?,
) {

    companion object {
        val TAG: String = SfccHttpErrorFault::class.java.simpleName

        /**
         * Logs the decoded error string, or else the fault's HTTP message, or else a fixed note.
         * The fault is returned whichever branch logged.
         */
        @JvmStatic
        fun getHttpErrorFault(httpException: HttpException, context: Context): SfccHttpErrorFault {
            val errorFault = ErrorBodyReader.getErrorFault(httpException)
            if (errorFault.getErrorString(context).toString(context) != null) {
                Aoc2Log.e(TAG, errorFault.getErrorString(context).toString(context))
            } else if (errorFault.fault?.httpMessage != null) {
                Aoc2Log.e(TAG, errorFault.fault?.httpMessage)
            } else Aoc2Log.e(TAG, "Could not decode errorFault")
            return errorFault
        }
    }


    /**
     * A getter, so the type is worked out again from fault.type on every read; a missing fault or
     * type gives GENERIC_ERROR.
     */
    val errorType: FaultErrorType get() = FaultErrorType.fromExceptionString(fault?.type)

    fun getErrorString(context: Context): StringData {
        val errorType = errorType

        // Hook status errors skip every resource lookup and show the text sent in the fault as is.
        if (errorType == FaultErrorType.HOOK_STATUS_ERROR) {
            return StringData(getRawErrorString(this))
        }

        // A resource named like fault.type is used only when the lookup finds one; otherwise the
        // resString and resId branches below run.
        val data = fault?.type?.let {
            SystemUtils.getStringResByName(context, it).takeUnless { id -> id == 0 }
        }?.let { StringData(it) }

        if (data != null) {
            return data
        }

        // Example: type AuthenticationFailedException with no resource of that name reaches here,
        // and login_error_message is looked up by name.
        if (errorType.resString != null) {
            return StringData(SystemUtils.getStringResByName(context, errorType.resString!!))
        }
        // Unknown or blank types map to GENERIC_ERROR, so they end here with error_generic.
        if (errorType.resId != 0) {
            return StringData(errorType.resId)
        }
        return StringData(getRawErrorString(this))
    }

    /**
     * fault contains arguments > statusMessage or httpMessage for [HOOK_STATUS_ERROR]
     */
    fun getRawErrorString(httpErrorFault: SfccHttpErrorFault): String? {
        // Returns null when fault is null or neither text is set.
        httpErrorFault.fault?.let { fault ->
            if (fault.arguments?.statusMessage != null) {
                return fault.arguments!!.statusMessage
            }
            if (fault.httpMessage != null) {
                return fault.httpMessage
            }
        }
        return null
    }

    fun getRawErrorString(): String? {
        return getRawErrorString(this)
    }

    enum class ErrorDisplayType {
        TOAST, DIALOG, NONE
    }

    /**
     * Each constant ties an exception type name to an optional resource name, a resource id where
     * 0 means none, and a display mode.
     */
    enum class FaultErrorType(
        var exceptionString: String,
        var resString: String?,
        var resId: Int,
        var errorDisplayType: ErrorDisplayType
    ) {
        PRODUCTION_NOT_AVAILABLE_EXCEPTION(
            "ProductItemNotAvailableException", null,
            0, ErrorDisplayType.TOAST
        ),
        INVALID_CUSTOMER_EXCEPTION(
            "InvalidCustomerException", null, 0,
            ErrorDisplayType.TOAST
        ),
        HOOK_STATUS_ERROR("HookStatusException", null, 0, ErrorDisplayType.NONE),
        AUTHENTICATION_LOGIN_ERROR(
            "AuthenticationFailedException", "login_error_message",
            R.string.login_error_message, ErrorDisplayType.NONE
        ),
        PRODUCT_NOT_FOUND_EXCEPTION(
            "ProductListProductNotFoundException", null, 0,
            ErrorDisplayType.NONE
        ),
        GENERIC_ERROR(
            "GenericErrorException", null, R.string.error_generic,
            ErrorDisplayType.DIALOG
        );

        companion object {
            fun fromExceptionString(from: String?): FaultErrorType {
                // Blank input, after trimming spaces and control characters, and unmatched names
                // both give GENERIC_ERROR. Matching ignores case, so hookstatusexception yields
                // HOOK_STATUS_ERROR.
                return if (from != null && from.trim { it <= ' ' }.isNotEmpty()) {
                    values().firstOrNull { value -> value.exceptionString.equals(from, true) }
                        ?: GENERIC_ERROR
                } else GENERIC_ERROR
            }
        }
    }
}
