/*
 * Adds the customer id and preferred locale, filled by Gson, to the shared authentication response
 * fields; toString prints all five.
 */
package fr.valnodor.aoc2.data.model.authentication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthGuestResponse : AuthResponse() {
    @Expose
    @SerializedName("customer_id")
    lateinit var customerId: String

    @Expose
    @SerializedName("preferred_locale")
    lateinit var preferredLocale: String

    /**
     * Every field is lateinit, so reading one the JSON left unset throws here.
     */
    override fun toString(): String {
        return ("\n\n Body : \n_v : $v \n_type : $type " +
                "\nauth_type : $authType \ncustomer_id : $customerId " +
                "\nprefrerred_locale : $preferredLocale")
    }
}
