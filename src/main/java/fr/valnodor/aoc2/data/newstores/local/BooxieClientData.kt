/*
 * Gson-mapped wrapper holding an optional ClientData from the "clientData" key.
 */
package fr.valnodor.aoc2.data.newstores.local

import com.google.gson.annotations.SerializedName

data class BooxieClientData (
    @SerializedName("clientData")
    var clientData: ClientData?
) {

}
