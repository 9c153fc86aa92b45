/*
 * Maps one folder object from JSON through Gson, with every field nullable and null by default,
 * and derives a display name and an image address from its nested detail.
 */
package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

data class ServiceFolder(
    @SerializedName("c_serviceDetails") var cServiceDetail: CServiceDetail? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("parent_folder_id") var parentFolderId: String? = null,
    @SerializedName("_type") var type: String? = null
) {

    fun getServiceName(): String? {
        var serviceName: String? = null

        // The content title wins over name, and if both are absent the result is null.
        if (cServiceDetail?.cContentTitle != null) {
            serviceName = cServiceDetail?.cContentTitle
        } else {
            serviceName = name
        }

        return serviceName
    }

    fun getBackgroundImage(): String? {
        cServiceDetail?.cBackgroundImageLarge?.let {
            // Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg".
            return it.replace(" ", "%20")
        }

        return null
    }
}
