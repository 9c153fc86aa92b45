/*
 * Each of the four public checks hands its service observable to call. The request runs on the io
 * scheduler, and the result is delivered on the main thread. A success value is serialised to a
 * JSON string with Gson. Any failure becomes the same RnError: code 500, the generic error text,
 * type NATIVE. The typed callback receives the outcome together with the bridge callback, then
 * onAny.
 */
package fr.valnodor.aoc2.data.dqe

import android.app.Application
import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.network.dqe.DQEServiceCall
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Address, phone and e-mail checks of the React Native forms: each answer goes back to the form's
 * callback as JSON, a failure as an RnError.
 */
class DQERepositoryImpl(
    private val application: Application,
    dqeServiceCall: DQEServiceCall
) : BaseSimpleRepository<DQEServiceCall, Any>(dqeServiceCall), DQERepository {

    /**
     * The bridge callback is passed back with each outcome, so the implementer can answer the form
     * that asked.
     */
    interface DQECitySuggestionCallback {
        fun onGetCitySuggestionSuccess(jsonString: String, bridgeHandlerCallback: Callback)
        fun onGetCitySuggestionError(rnError: RnError, bridgeHandlerCallback: Callback)
        fun onAny()
    }

    interface DQEAddressSuggestionCallback {
        fun onGetAddressSuggestionSuccess(jsonString: String, bridgeHandlerCallback: Callback)
        fun onGetAddressSuggestionError(rnError: RnError, bridgeHandlerCallback: Callback)
        fun onAny()
    }

    interface DQEEmailCallback {
        fun onEmailValidated(jsonString: String, bridgeHandlerCallback: Callback)
        fun onEmailValidationError(e: RnError, bridgeHandlerCallback: Callback)
        fun onAny()
    }

    interface DQEPhoneNumberCallback {
        fun onPhoneNumberValidated(jsonString: String?, bridgeHandlerCallback: Callback)
        fun onPhoneNumberValidationError(e: RnError, bridgeHandlerCallback: Callback)
        fun onAny()
    }

    /**
     * When the typed callback is null the request still runs, but nothing is delivered. The bridge
     * callback must be non-null, because it is unwrapped with !! when an outcome arrives.
     */
    override fun getCitySuggestion(
        dqeCitySuggestionCallback: DQERepositoryImpl.DQECitySuggestionCallback?,
        zipCode: String?,
        country: String?,
        callback: Callback?
    ) {
        call(serviceCall.getCitySuggestion(zipCode, country), {
            dqeCitySuggestionCallback?.onGetCitySuggestionSuccess(it, callback!!)
        }, {
            dqeCitySuggestionCallback?.onGetCitySuggestionError(it, callback!!)
        }) { dqeCitySuggestionCallback?.onAny() }
    }

    override fun getAddressSuggestion(
        dqeAddressSuggestionCallback: DQERepositoryImpl.DQEAddressSuggestionCallback?,
        address: String?,
        country: String?,
        callback: Callback?
    ) {
        call(serviceCall.getAddressSuggestion(address, country), {
            dqeAddressSuggestionCallback?.onGetAddressSuggestionSuccess(it, callback!!)
        }, {
            dqeAddressSuggestionCallback?.onGetAddressSuggestionError(it, callback!!)
        }) { dqeAddressSuggestionCallback?.onAny() }
    }

    override fun validateEmail(
        dqeEmailCallback: DQERepositoryImpl.DQEEmailCallback?,
        email: String?,
        callback: Callback?
    ) {
        call(serviceCall.validateEmail(email), {
            dqeEmailCallback?.onEmailValidated(it, callback!!)
        }, {
            dqeEmailCallback?.onEmailValidationError(it, callback!!)
        }) { dqeEmailCallback?.onAny() }
    }

    override fun validatePhoneNumber(
        dqePhoneNumberCallback: DQERepositoryImpl.DQEPhoneNumberCallback?,
        phoneNumber: String?,
        country: String?,
        callback: Callback?
    ) {
        call(serviceCall.validatePhone(phoneNumber, country), {
            dqePhoneNumberCallback?.onPhoneNumberValidated(it, callback!!)
        }, {
            dqePhoneNumberCallback?.onPhoneNumberValidationError(it, callback!!)
        }) { dqePhoneNumberCallback?.onAny() }
    }

    /**
     * any runs after success or after failure, never on its own and never twice for one request.
     */
    private fun call(
        request: Observable<Any>,
        success: (String) -> Unit,
        failure: (RnError) -> Unit,
        any: () -> Unit
    ) {
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The success value is turned into JSON whatever its type, so the receiver must
                // parse the string.
                success(Gson().toJson(it))
                any()
            }, {
                // The throwable is dropped, so a network failure and an HTTP error reach the form
                // as the same code and message.
                failure(RnError(ERROR_CODE, application.getString(R.string.error_generic), RnError.Type.NATIVE))
                any()
            })
    }

    private companion object {
        /**
         * The code of every RnError built here.
         */
        const val ERROR_CODE = 500
    }
}
