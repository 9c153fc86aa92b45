/*
 * Describes one form field read from JSON through Gson.
 */
package com.example.paymentsdk.models

import com.google.gson.annotations.SerializedName

data class FormField(
    @SerializedName("data_type")
    val dataType: String,
    @SerializedName("display_name")
    val displayName: String,
    val enum: String,
    val example: String,
    val name: String
)
