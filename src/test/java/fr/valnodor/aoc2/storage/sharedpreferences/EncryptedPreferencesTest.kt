/*
 * Both tests take Aoc2SharedPreferences from Koin and compare what basicAuth returns with the raw
 * "encryptedPreferences" file. The value must not be stored in clear, must read back unchanged,
 * must be gone after clear(), and must be stored differently each time it is written.
 */
package fr.valnodor.aoc2.storage.sharedpreferences

import android.content.Context
import fr.valnodor.aoc2.app.ValnodorTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/**
 * The sign-in credentials kept for token renewal are stored encrypted, read back in clear, and
 * wiped with the other preferences.
 */
@RunWith(ValnodorTestRunner::class)
class EncryptedPreferencesTest {

    @Test
    fun credentialsAreStoredEncryptedReadBackAndWipedWithTheRest() {
        val prefs = GlobalContext.get().get<Aoc2SharedPreferences>()
        val credentials = "Basic Y2FtaWxsZS5tYXJ0aW5AZXhhbXBsZS5jb206VmFsbm9kb3IjMjAyNA=="
        prefs.setBasicAuth(credentials)

        assertEquals(credentials, prefs.basicAuth)
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("encryptedPreferences", Context.MODE_PRIVATE).all
        // One entry only, so single() below is well defined; any other key in this file fails the
        // test.
        assertEquals(1, stored.size)
        // A fragment of the credentials as passed in must not appear in the stored text.
        assertFalse(stored.values.single().toString().contains("Y2FtaWxsZS5tYXJ0aW"))

        prefs.clear()
        assertEquals("", prefs.basicAuth)
    }

    @Test
    fun theSameCredentialsStoredTwiceAreNotStoredAlike() {
        val prefs = GlobalContext.get().get<Aoc2SharedPreferences>()
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("encryptedPreferences", Context.MODE_PRIVATE)
        val credentials = "Basic Y2FtaWxsZS5tYXJ0aW5AZXhhbXBsZS5jb206VmFsbm9kb3IjMjAyNA=="

        prefs.setBasicAuth(credentials)
        val first = stored.all.values.single()
        prefs.setBasicAuth(credentials)

        // The stored forms differ although the input is the same, so the encryption is not
        // deterministic, yet the value read back is still the original.
        assertNotEquals(first, stored.all.values.single())
        assertEquals(credentials, prefs.basicAuth)
    }
}
