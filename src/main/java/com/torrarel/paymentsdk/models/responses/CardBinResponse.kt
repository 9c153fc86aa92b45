/*
 * Holds card lookup data: scheme names, three card type fields, issuer, country, currency and
 * record timestamps.
 */
package com.torrarel.paymentsdk.models.responses

/**
 * secondary_scheme is the only nullable field, so every other value must be present.
 */
data class CardBinResponse(
    val __v: Int,
    val _id: String,
    val card_type_1: String,
    val card_type_2: String,
    val card_type_3: String,
    val code: String,
    val code1: String,
    val code2: String,
    val secondary_scheme: String?,
    val country: String,
    val country_code: String,
    val createdAt: String,
    val currency: String,
    val deactivate: String,
    val id: String,
    val issuer: String,
    val num: String,
    val scheme: String,
    val updatedAt: String,
    val url: String,
    val version: Int
)
