/*
 * Describes one form field: its name, display name, data type, an example value and its allowed
 * enum values.
 */
package com.torrarel.paymentsdk.models.responses

data class FormFieldXXX(
    val data_type: String,
    val display_name: String,
    val enum: List<String>,
    val example: String,
    val name: String
)
