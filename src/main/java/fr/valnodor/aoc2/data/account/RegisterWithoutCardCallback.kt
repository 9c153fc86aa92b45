/*
 * Receives a registration's user JSON or error, each paired with a React Native bridge callback.
 */
package fr.valnodor.aoc2.data.account

import com.facebook.react.bridge.Callback

interface RegisterWithoutCardCallback{
    fun onRegisteredUser(userJson : String, callback: Callback)

    fun onError(e: Throwable, callback: Callback)
}
