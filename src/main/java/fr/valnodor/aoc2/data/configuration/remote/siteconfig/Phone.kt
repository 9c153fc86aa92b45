/*
 * Remote flag for whether a phone number is required; an absent key leaves it null.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

data class Phone(
        @SerializedName("required")
        var required: Boolean? = null
)
