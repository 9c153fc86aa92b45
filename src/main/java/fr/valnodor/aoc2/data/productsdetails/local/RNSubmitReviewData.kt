/*
 * Holds a review submission whose fields Gson maps to the given JSON names, and getFormData
 * flattens it into a string map for form posting.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import com.google.gson.annotations.SerializedName

data class RNSubmitReviewData(
        @SerializedName("rating")
        var rating: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("reviewText")
        var reviewText: String? = null,
        @SerializedName("isRecommended")
        var isRecommended : Boolean? = null,
        @SerializedName("userNickname")
        var userNickname: String? = null,
        @SerializedName("fp")
        var fp : String? = null,
        @SerializedName("agreedtotermsandconditions")
        var agreedtotermsandconditions : String? = null,
        @SerializedName("contextdatavalue_Gender")
        var contextdatavalue_Gender : String? = null,
        @SerializedName("contextdatavalue_CarteValnodor")
        var contextdatavalue_CarteValnodor : Boolean? = null,
        @SerializedName("photos")
        var photos : List<String>?

) {
    /**
     * Null string fields are kept as null values in the map rather than dropped; only the two
     * flags and the photos are converted.
     */
    fun getFormData (): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        map["rating"] = rating
        map["title"] = title
        map["reviewText"] = reviewText
        // A null flag counts as false, so this key always holds "true" or "false".
        map["isRecommended"] = if (isRecommended == true) "true" else "false"
        map["userNickname"] = userNickname
        map["fp"] = fp
        map["agreedtotermsandconditions"] = agreedtotermsandconditions
        map["contextdatavalue_Gender"] = contextdatavalue_Gender
        // This flag is written as Yes/No instead, with null giving No.
        map["contextdatavalue_CarteValnodor"] = if (contextdatavalue_CarteValnodor == true) "Yes" else "No"
        // Photo keys are numbered from 1, so two URLs give photourl_1 and photourl_2; a null list
        // adds no keys.
        photos?.forEachIndexed { index, url ->
            map["photourl_${index + 1}"] = url
        }
        return map
    }
}
