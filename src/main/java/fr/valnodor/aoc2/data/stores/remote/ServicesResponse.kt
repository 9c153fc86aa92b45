/*
 * Maps a top-level response that Gson fills from JSON, carrying its folders as ServiceFolder
 * entries plus its own id, name, parent, type and _v fields, all nullable.
 */
package fr.valnodor.aoc2.data.stores.remote

import com.google.gson.annotations.SerializedName

data class ServicesResponse(
    @SerializedName("folders") var serviceFolders: List<ServiceFolder>? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("parent_folder_id") var parentFolderId: String? = null,
    @SerializedName("_type") var type: String? = null,
    @SerializedName("_v") var v: String? = null
)
