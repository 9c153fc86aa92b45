/*
 * Contract for the login view model: CRM redirection state, credential login and offer fetching.
 */
package fr.valnodor.aoc2.ui.account.login

interface LoginActivityViewModel {
    val crmUrlRedirectionActivated: Boolean
    val crmUrlRedirectionUrl: String?
    fun login(email: String, password: String)
    fun fetchOffers(customerId: String)
}
