/*
 * Gson model grouping contact data: lists of emails and addresses, plus one optional mobile.
 */
package fr.valnodor.aoc2.data.account.register.withcard.remote

import com.google.gson.annotations.SerializedName

data class ContactInfo(
    @SerializedName("Email") var email: List<Email>?,
    @SerializedName("Address") var addresses: List<Address>?,
    @SerializedName("Mobile") var mobile: Mobile?
)
