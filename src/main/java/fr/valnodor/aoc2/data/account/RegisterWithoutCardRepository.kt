/*
 * Runs the sign-up without a card as one chained flow: a register call on the inherited service
 * call, then a login with the form's email and password plus saving of a separately created token,
 * then a conversion of the login response into JSON that goes back through a React Native
 * Callback. Success is only logged. Failures are logged and passed to the listener's onError on
 * the main dispatcher.
 */
package fr.valnodor.aoc2.data.account

import com.facebook.react.bridge.Callback
import com.google.gson.Gson
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.account.authentication.remote.UserFormData
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.RegisterProcessHelper
import fr.valnodor.aoc2.utils.TokenUtils
import fr.valnodor.aoc2.utils.chain
import fr.valnodor.aoc2.utils.initiateFlowSequence
import fr.valnodor.aoc2.utils.onError
import fr.valnodor.aoc2.utils.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

/**
 * serviceCall comes from BaseSimpleRepository and is typed as the RegisterUserServiceCall given
 * here.
 */
class RegisterWithoutCardRepository(
    registerUserServiceCall: RegisterUserServiceCall,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val SFCCLoginServiceCall: SFCCLoginServiceCall,
    private val sodaAuthServiceCall: SodaAuthServiceCall
) : BaseSimpleRepository<RegisterUserServiceCall, String>(registerUserServiceCall) {

    companion object {
        val TAG: String = RegisterWithoutCardRepository::class.java.simpleName
    }

    suspend fun registerUser(
        registerWithoutCardCallback: RegisterWithoutCardCallback,
        userFormData: UserFormData,
        params: String,
        callback: Callback
    ) {
        val gson = Gson()
        // The customer payload is built once from the form and sent only to the register call.
        val customerData = RegisterProcessHelper.buildCustomerData(userFormData)
        // Register the customer, then log in with the same credentials
        initiateFlowSequence { serviceCall.register(customerData, userFormData) }
            .chain {
                SFCCLoginServiceCall.login(userFormData.email, userFormData.password).also {
                    // Because this runs inside also, the login result is passed on to the next
                    // step, not the token. The token call reuses the same credentials, and its
                    // result is saved to shared preferences.
                    TokenUtils.saveSodaTokenDetails(aoc2SharedPreferences, sodaAuthServiceCall.createUserToken(userFormData.email, userFormData.password))
                }
            }
            .chain {
                // it is the login result handed on by the previous step, and params are passed
                // through unchanged.
                val transformedResponse = RegisterProcessHelper.transformResponse(
                    it,
                    aoc2SharedPreferences,
                    params
                )
                // The bridge callback is invoked on the main dispatcher after the helper work
                // finishes.
                withContext(Dispatchers.Main) {
                    registerWithoutCardCallback.onRegisteredUser(gson.toJson(transformedResponse), callback)
                }
            }
            .onSuccess {
                Aoc2Log.d(
                    TAG,
                    "onSuccess, SFCC Registration completed"
                )
            }
            .onError {
                // Errors also switch to the main dispatcher, so they reach the same callback on
                // the same thread as success.
                withContext(Dispatchers.Main) {
                    Aoc2Log.e(
                        TAG,
                        "onError, SFCC Registration Failed :${it.message}"
                    )

                    registerWithoutCardCallback.onError(
                        it,
                        callback
                    )
                }
            }
            .collect()
    }
}
