package fr.valnodor.aoc2.utils.security.aes

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import org.koin.java.KoinJavaComponent

/**
 * Encrypts and decrypts the critical preferences with [AES128Decryptor]. The key is generated at
 * first use and kept in the app's private preferences.
 */
object DecryptorHelper {

    private const val KEY_PREFERENCES_NAME = "decryptorHelper"
    private const val KEY = "key:AES_KEY"
    /**
     * 12 random bytes encode to 16 Base64 characters (12 / 3 × 4), with no padding.
     */
    private const val KEY_BYTES = 12

    /**
     * The key is read or created once per process, on the first encrypt or decrypt. Koin must
     * provide a Context by then.
     */
    private val key: String by lazy {
        val preferences = KoinJavaComponent.get<Context>(Context::class.java)
            .getSharedPreferences(KEY_PREFERENCES_NAME, Context.MODE_PRIVATE)
        // commit writes synchronously, so the new key is stored before anything is encrypted with
        // it.
        preferences.getString(KEY, null) ?: generateKey().also { preferences.edit().putString(KEY, it).commit() }
    }

    @Throws(Exception::class)
    fun encrypt(text: String): String = AES128Decryptor.encrypt(text, key)

    @Throws(Exception::class)
    fun decrypt(text: String): String = AES128Decryptor.decrypt(text, key)

    /**
     * 16 characters, the key length AES128Decryptor reads.
     */
    private fun generateKey(): String {
        val bytes = ByteArray(KEY_BYTES).also { SecureRandom().nextBytes(it) }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
