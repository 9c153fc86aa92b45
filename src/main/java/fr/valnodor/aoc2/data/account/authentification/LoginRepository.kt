/*
 * Logs a user in through the SFCC login call, then stores its header tokens and a SODA user token
 * in shared preferences, reporting the result as a flow of ResponseState. In login, the first flow
 * stage emits the raw response or throws. The transform stage checks the body, saves the SFCC
 * tokens through processSfccToken, then fetches and saves the SODA token through processSodaToken.
 * The onError lambda turns any thrown error into a Failure. Nothing runs until the flow is
 * collected.
 */
package fr.valnodor.aoc2.data.account.authentification

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.network.soda.models.TokenResponse
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.data.user.User
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.ResponseState
import fr.valnodor.aoc2.utils.TokenUtils
import fr.valnodor.aoc2.utils.handleSfccErrorException
import fr.valnodor.aoc2.utils.onError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import retrofit2.HttpException
import retrofit2.Response

class LoginRepository(val sfccLoginServiceCall: SFCCLoginServiceCall,
                      private val sodaAuthServiceCall: SodaAuthServiceCall,
                      private val aoc2SharedPreferences: Aoc2SharedPreferences):  BaseSimpleRepository<SFCCLoginServiceCall, String>(sfccLoginServiceCall) {

    suspend fun login(email: String, password: String): Flow<ResponseState<User>> =
        flow<Response<User>> {
            sfccLoginServiceCall.login(email, password).run {
                // A 401 is refused even if the response counts as successful, and the
                // HttpException thrown here is handled by the generic Exception branch below.
                if (isSuccessful && code() != 401) emit(this)
                else throw HttpException(this)
            }
        }
            .transform {
                it.body().run {
                    // An empty body means the login was refused; surface the decoded SFCC status code if any
                    if (this == null) {
                        // Reads the SFCC error most recently decoded by ErrorBodyReader, so the
                        // status code comes from that shared state, and it falls back to
                        // "AuthenticationFailedException" when none was decoded.
                        val exception =
                            ErrorBodyReader.sfccLastDecodedError?.fault?.arguments?.statusCode?.let {
                                SFCCLoginException(it)
                            }
                                ?: SFCCLoginException("AuthenticationFailedException")
                        throw exception
                    }

                    processSfccToken(
                        it.headers().get("Authorization"),
                        it.headers().get("X-SF-CC-Gateway-Authorization")
                    )
                    // Runs only after the SFCC tokens are stored, so if createUserToken throws,
                    // those tokens stay saved while the flow still ends in a Failure.
                    processSodaToken(sodaAuthServiceCall.createUserToken(email, password))
                    emit(ResponseState.Success(this))
                }
            }.onError {
                // SFCCLoginException is checked first so its own status code is kept; the else
                // branch catches throwables that are not Exceptions.
                when(it){
                    is SFCCLoginException -> {
                        ResponseState.Failure(it.statusCode)
                    }
                    is Exception -> {
                        val details = it.handleSfccErrorException()
                        ResponseState.Failure(details.first,details.second)
                    }
                    else -> ResponseState.Failure("Technical Error",it.message)
                }
            }

    fun processSfccToken(userToken: String?, gatewayToken: String?) {
        TokenUtils.saveAccessTokenAndSfccToken(
            accessToken = userToken,
            gatewayToken = gatewayToken,
            aoc2SharedPreferences = aoc2SharedPreferences
        )
        // The customer id is stored only when a user token exists and an id can be read from it.
        userToken?.let {token->
            TokenUtils.retrieveCustomerIdFromToken(token)?.let {
                aoc2SharedPreferences.setCustomerId(it)
            }
        }
    }

    private fun processSodaToken(tokenResponse: TokenResponse) {
        TokenUtils.saveSodaTokenDetails(
            aoc2SharedPreferences = aoc2SharedPreferences,
            tokenDetails = tokenResponse
        )
    }
}
