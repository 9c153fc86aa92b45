/*
 * Logs the user out through the guest-auth service and reports the outcome through a
 * caller-supplied callback. The logout call runs on the IO scheduler. There the mapping step
 * clears the stored user and, when the Authorization header yields a customer id, stores that id
 * and the returned tokens. The mapped body is delivered on the Android main thread. On failure the
 * failed callback runs and then the completed callback; on success the successful callback runs
 * per emission and the completed callback runs when the stream finishes.
 */
package fr.valnodor.aoc2.data.network.authentication

import com.facebook.react.bridge.Callback

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.model.authentication.AuthGuestResponse
import fr.valnodor.aoc2.data.recommendation.T2sRankingRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.TokenUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import org.koin.java.KoinJavaComponent

import retrofit2.Response

class SFCCLogoutRepository(private val guestAuthApiValnodorServiceCall: GuestAuthApiValnodorServiceCall, private val aoc2SharedPreferences: Aoc2SharedPreferences) : BaseSimpleRepository<GuestAuthApiValnodorServiceCall, RemoteBasket>(guestAuthApiValnodorServiceCall) {
    interface LogoutUserCallBack {
        fun onLogoutUserSuccessful(authGuestResponse: AuthGuestResponse, bridgeHandlerCallback: Callback?)
        fun onLogoutUserFailed(e: Throwable, bridgeHandlerCallback: Callback?)
        fun onLogoutUserCompleted()
    }

    fun logoutUser(logoutUserCallBack: LogoutUserCallBack, bridgeHandlerCallback: Callback?) {
        guestAuthApiValnodorServiceCall.logout()
                .subscribeOn(Schedulers.io())
                .map(Function<Response<AuthGuestResponse>, AuthGuestResponse> { response ->
                    val headers = response.headers()
                    val authorizationHeader = headers["Authorization"]
                    val commerceCloudAuthorizationHeader = headers["X-SF-CC-Gateway-Authorization"]
                    // Cleared before the body check, so the stored user is dropped even when the
                    // response has no body or the token yields no customer id.
                    aoc2SharedPreferences.clearAuthenticatedUser()
                    if (null != response.body()) {
                        val customerId = TokenUtils.retrieveCustomerIdFromToken(authorizationHeader!!)
                        if (null != customerId) {
                            aoc2SharedPreferences.setCustomerId(customerId)
                            // Tokens are saved only when a customer id was extracted; otherwise
                            // the user stays cleared with no new tokens stored.
                            TokenUtils.saveAccessTokenAndSfccToken(authorizationHeader, commerceCloudAuthorizationHeader, aoc2SharedPreferences)
                        }
                    }

                    // Initialize track T2s.
                    if (aoc2SharedPreferences.enableT2sTracking) {
                        // The ranking repository is resolved through Koin at call time and given
                        // the literal "undefined" whenever T2s tracking is enabled, whether or not
                        // tokens were saved.
                        KoinJavaComponent.inject<T2sRankingRepository>(T2sRankingRepository::class.java).value.updateT2SRanking("undefined")
                    }
                    // RxJava routes any exception thrown in this mapping to onError below, not
                    // onNext.
                    response.body()!!
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<AuthGuestResponse> {
                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, "LogoutUser onSubscribe")
                    }

                    override fun onNext(authGuestResponse: AuthGuestResponse) {
                        Aoc2Log.d(TAG, "LogoutUser onNext")
                        logoutUserCallBack.onLogoutUserSuccessful(authGuestResponse, bridgeHandlerCallback)
                    }

                    // onError ends the stream without onComplete, so completion is signalled here
                    // explicitly and the completed callback fires on both paths.
                    override fun onError(e: Throwable) {
                        Aoc2Log.d(TAG, "LogoutUser onError")
                        logoutUserCallBack.onLogoutUserFailed(e, bridgeHandlerCallback)
                        logoutUserCallBack.onLogoutUserCompleted()
                    }

                    override fun onComplete() {
                        Aoc2Log.d(TAG, "LogoutUser onComplete")
                        logoutUserCallBack.onLogoutUserCompleted()
                    }
                })
    }

    companion object {
        private const val TAG = "SFCCLogoutRepository"
    }
}
