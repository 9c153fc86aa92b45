/*
 * Gson-mapped payload pairing a "scope" string with a UserFormData "customer"; either may be null.
 */
package fr.valnodor.aoc2.data.account.phonevalidation

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.account.authentication.remote.UserFormData

data class RNPhoneValidationData(
    @SerializedName("scope") var scope: String?,
    @SerializedName("customer") var customer: UserFormData?
)
