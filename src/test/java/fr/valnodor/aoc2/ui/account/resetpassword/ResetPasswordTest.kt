/*
 * Opens the reset-password screen from the login screen's forgot-password link, types an address
 * and taps the bottom button, then reads the view model's spinner state once the request is
 * answered. Both tests share resetFor and differ only by the address, known or unknown to the
 * local server.
 */
package fr.valnodor.aoc2.ui.account.resetpassword

import android.view.View
import android.widget.Button
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.LocalServerRule
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.account.openLogin
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.next
import fr.valnodor.aoc2.ui.account.startApp
import fr.valnodor.aoc2.ui.custom.edittext.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Asking for a new password from the login screen's "forgot password" link: the button waits for
 * a valid e-mail; a known customer is told the e-mail is sent, an unknown one gets the error.
 */
@RunWith(ValnodorTestRunner::class)
class ResetPasswordTest {

    @get:Rule
    val local = LocalServerRule()
    private val server = local.server

    private fun resetFor(email: String): ResetPasswordActivity {
        val home = startApp(server)
        val login = openLogin(home)
        login.findViewById<View>(R.id.tv_forgot_password)!!.performClick()
        val reset = next(login, ResetPasswordActivity::class.java)
        val button = reset.findViewById<Button>(R.id.bt_bottom)!!
        val field = reset.findViewById<CustomEditText>(R.id.et_mail)!!.editText!!
        // An address with nothing after "@" must leave the button disabled; it is typed before the
        // real address, so the later click can only work because the full address enabled it.
        field.setText("camille.martin@")
        assertFalse(button.isEnabled)
        field.setText(email)
        button.performClick()
        return reset
    }

    @Test
    fun knownCustomerIsSentTheEmail() {
        val reset = resetFor("camille.martin@example.com")
        // The state is null before the request starts and LOADING while it runs, so waiting past
        // both means the server has answered.
        idleUntil { reset.viewModel.spinnerState.value.let { it != null && it != ResetPasswordActivityViewModelImpl.SpinnerState.LOADING } }

        assertEquals(ResetPasswordActivityViewModelImpl.SpinnerState.SUCCESS, reset.viewModel.spinnerState.value)
    }

    @Test
    fun unknownEmailIsRefused() {
        val reset = resetFor("nobody@example.com")
        idleUntil { reset.viewModel.spinnerState.value.let { it != null && it != ResetPasswordActivityViewModelImpl.SpinnerState.LOADING } }

        assertEquals(ResetPasswordActivityViewModelImpl.SpinnerState.FAILED, reset.viewModel.spinnerState.value)
        // A refused address keeps the screen open so the customer can type another one.
        assertFalse(reset.isFinishing)
    }
}
