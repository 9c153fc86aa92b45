package fr.valnodor.aoc2.data.network.soda.models

import com.google.gson.annotations.JsonAdapter

import fr.valnodor.aoc2.utils.ErrorCodeDataDeserializer

/**
 * Parsing goes through ErrorCodeDataDeserializer rather than matching enum names.
 */
@JsonAdapter(ErrorCodeDataDeserializer::class)
enum class ErrorReference(val value: String) {
    C_1("C-1"),
    C_2("C-2"),
    C_3("C-3"),
    // Invalid access token reference
    INVALID_JWT("C-0"),
    TECHNICAL_PROBLEM("G-3"),
    // Address error references
    ADDRESS_ID_ALREADY_IN_USE("C-7"),
    MAX_ADDRESS_COUNT_REACHED("G-2"),
    // Payment error references
    PARES_NOT_FOUND("C-5"),
    INVALID_REASON_CODE("C-6"),
    PAYMENT_INSTRUMENT_ID_NOT_FOUND("C-10"),
    // None existing references
    UNKNOWN_ERROR("UNKNOWN_ERROR")
}
