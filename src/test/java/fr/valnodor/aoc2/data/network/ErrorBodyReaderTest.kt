/*
 * Provokes a refused sign-in on each API through the local server and feeds the resulting
 * HttpException to the error readers. The commerce path gets a Retrofit response and wraps it
 * itself. The SODA path throws from a suspend call, which assertThrows catches. Each test compares
 * the status code, the fault type or reference, and the pair of code and message that the
 * extension functions return.
 */
package fr.valnodor.aoc2.data.network

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.network.remoteconfig.loadRemoteConfig
import fr.valnodor.aoc2.data.network.soda.models.ErrorReference
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.utils.handleSfccErrorException
import fr.valnodor.aoc2.utils.handleSodaErrorException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/**
 * Error bodies of both APIs read into the app's error model: the commerce fault with its type,
 * status and user message, the SODA error with its reference.
 */
@RunWith(ValnodorTestRunner::class)
class ErrorBodyReaderTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    @Before
    fun setUp() = assertNull(loadRemoteConfig())

    @Test
    fun aRefusedCommerceSignInIsReadAsTheLoginFault() {
        val context = RuntimeEnvironment.getApplication()
        val response = runBlocking {
            // This login call returns the response instead of throwing on 401, so the test builds
            // the HttpException from it.
            GlobalContext.get().get<SFCCLoginServiceCall>().login("camille.martin@example.com", "wrong")
        }
        assertEquals(401, response.code())
        val error = HttpException(response)

        assertEquals("AuthenticationFailedException" to "Invalid login or password.", error.handleSfccErrorException())
        val fault = SfccHttpErrorFault.getHttpErrorFault(error, context)
        assertSame(SfccHttpErrorFault.FaultErrorType.AUTHENTICATION_LOGIN_ERROR, fault.errorType)
        assertEquals(context.getString(R.string.AuthenticationFailedException), ErrorBodyReader.getMessage(fault, context))
        // The reader hands back the very fault object built just above as its last decoded error.
        assertSame(fault, ErrorBodyReader.consumeLastDecodedError())
        // The error body can still be read as text after the readers above used it, and it names
        // the same exception type.
        assertTrue(response.errorBody()!!.string().contains("AuthenticationFailedException"))
    }

    @Test
    fun aRefusedSodaSignInIsReadAsItsErrorReference() {
        // Unlike the commerce login, the SODA token call throws on 401, so the exception is caught
        // here.
        val error = assertThrows(HttpException::class.java) {
            runBlocking { GlobalContext.get().get<SodaAuthServiceCall>().createUserToken("camille.martin@example.com", "wrong") }
        }

        val (errors, code) = ErrorBodyReader.getSodaErrorFault(error)
        assertEquals(401, code)
        // The body holds exactly one error, with reference C_3, which reads as the string C-3
        // below.
        assertSame(ErrorReference.C_3, errors!!.single().errorReference)
        assertEquals("C-3" to "Invalid login or password.", error.handleSodaErrorException())
    }
}
