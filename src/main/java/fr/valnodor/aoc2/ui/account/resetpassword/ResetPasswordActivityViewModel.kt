/*
 * Declares the callbacks a reset-password screen makes to its view model.
 */
package fr.valnodor.aoc2.ui.account.resetpassword

interface ResetPasswordActivityViewModel {
    fun onViewReady()
    fun onEditTextChanged(value: String?)
    fun onBackPressed()

}
