/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding and passes the data as Base64 text.
 * encrypt puts a fresh random 16-byte IV in front of the ciphertext, and decrypt reads the IV back
 * from those first 16 bytes, so it expects that layout and the same key string.
 */
package fr.valnodor.aoc2.utils.security.aes

import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AES128Decryptor {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val AES_ALGORITHM = "AES"

    @Throws(Exception::class)
    fun encrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Longer keys are cut to their first 16 UTF-8 bytes and shorter ones leave the rest of the
        // array zero, so the key is always 128 bits.
        val sk = ByteArray(16)
        val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
        System.arraycopy(keyBytes, 0, sk, 0, Math.min(keyBytes.size, 16))
        val secretKeySpec = SecretKeySpec(sk, AES_ALGORITHM)
        val iv = IvParameterSpec(ByteArray(16).also { SecureRandom().nextBytes(it) })
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
        val textBytes = text.toByteArray(StandardCharsets.UTF_8)
        // A 5-byte text pads to one 16-byte block, so this gives 16 IV bytes plus 16 ciphertext
        // bytes, 32 in all before Base64.
        val cipherText = iv.iv + cipher.doFinal(textBytes)
        return cipherText.toBase64()
    }

    @Throws(Exception::class)
    fun decrypt(text: String?, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val cipherText = ByteArray(16)
        val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
        System.arraycopy(keyBytes, 0, cipherText, 0, Math.min(keyBytes.size, 16))
        val secretKeySpec = SecretKeySpec(cipherText, AES_ALGORITHM)
        val bytes = text.orEmpty().fromBase64()
        val ivParameterSpec = IvParameterSpec(bytes, 0, 16)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        // Decrypts only the bytes that follow the 16-byte IV prefix.
        val plainText: ByteArray = cipher.doFinal(bytes, 16, bytes.size - 16)
        return String(plainText)
    }

    private fun ByteArray.toBase64(): String {
        return String(Base64.encode(this, Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    private fun String.fromBase64(): ByteArray {
        return Base64.decode(this, Base64.DEFAULT)
    }

}
