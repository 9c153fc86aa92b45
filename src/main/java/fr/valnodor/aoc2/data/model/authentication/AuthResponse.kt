/*
 * Holds the version, type and auth type fields Gson fills from an authentication response;
 * subclasses add their own.
 */
package fr.valnodor.aoc2.data.model.authentication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class AuthResponse {
    @Expose
    @SerializedName("_v")
    lateinit var v: String

    @Expose
    @SerializedName("_type")
    lateinit var type: String

    @Expose
    @SerializedName("auth_type")
    lateinit var authType: String
}
