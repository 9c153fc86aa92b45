/*
 * Holds one postal address as a Java-serializable data class, whose equals, hashCode and copy use
 * every constructor property.
 */
package fr.valnodor.aoc2.data.collectionpoint.remote.centiro

import java.io.Serializable

/**
 * Carries no Gson annotations, so JSON keys must equal property names; city, name, state, street,
 * house number, zip and addressType are non-null.
 */
data class Address(
    val additionalAddressInformation1: String?,
    val additionalAddressInformation2: String?,
    val addressType: Int,
    val carrierAccountNumber: String?,
    val cellPhone: String?,
    val city: String,
    val contactName: String?,
    val email: String?,
    val externalAddressIdentifier: String?,
    val fax: String?,
    val isoCountry: String?,
    val latitude: Double?,
    val longitude: Double?,
    val name: String,
    val phone: String?,
    val residential: String?,
    val salutation: String?,
    val state: String,
    val streetAddress: String,
    val streetAddressHouseNumber: String,
    val vatNumber: String?,
    val zipCode: String
) : Serializable
