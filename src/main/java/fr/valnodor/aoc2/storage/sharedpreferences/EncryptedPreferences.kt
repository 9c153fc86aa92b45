/*
 * Keeps sensitive strings in a private SharedPreferences file, separate from the default one.
 * Values are encrypted on write and decrypted on read through DecryptorHelper. Reads never throw:
 * any failure yields an empty string.
 */
package fr.valnodor.aoc2.storage.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.security.aes.DecryptorHelper

class EncryptedPreferences(context: Context) {

    private val encryptedPreferences: SharedPreferences

    fun getCriticalData(key: String): String = getKeyOrEmpty(key)

    fun storeCriticalData(key: String?, criticalData: String?) {
        // The checked values arrive in params in argument order, key first.
        letIfAllNotNull(key, criticalData) { params ->
            storeWithEncryption(params[0], params[1])
        }
    }

    fun reset() {
        encryptedPreferences.edit().clear().apply()
    }

    private fun getKeyOrEmpty(key: String): String {
        var fetchedKey: String = ""
        try {
            // A missing key reads as an empty string, which is passed to decrypt unchanged. Any
            // exception decrypt throws leaves the empty default in place.
            fetchedKey = DecryptorHelper.decrypt(getString(key))
        } catch (exception: Exception) {
            // Decryption failure falls back to an empty value
        }
        return fetchedKey
    }

    private fun storeWithEncryption(key: String, criticalData: String) {
        setString(key, DecryptorHelper.encrypt(criticalData))
    }

    private fun getString(key: String): String {
        return encryptedPreferences.getString(key, "") ?: ""
    }

    private fun setString(key: String, value: String?) {
        val editor = encryptedPreferences.edit()
        editor.putString(key, value)
        // commit writes synchronously, whereas reset clears the store with the asynchronous apply.
        editor.commit()
    }

    companion object {
        private const val ENCRYPTED_PREFERENCES_NAME = "encryptedPreferences"
    }

    init {
        encryptedPreferences = context.getSharedPreferences(ENCRYPTED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
