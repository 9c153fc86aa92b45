/*
 * Holds one address suggestion as Gson parses it, with each property filled from the JSON key
 * named in its @SerializedName annotation.
 */
package fr.valnodor.aoc2.data.addressform.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null. "Nbnumero" and
 * "NbNumero" differ only in case and fill two separate properties. "valid_num" is read as a
 * number.
 */
data class AddressSuggestionInfo(

	@SerializedName("valid_num") val validNum: Int?,
	@SerializedName("label") val label: String?,
	@SerializedName("Num") val num: String?,
	@SerializedName("Numero") val numero: String?,
	@SerializedName("TypeVoie") val typeVoie: String?,
	@SerializedName("ListeNumero") val listeNumero: String?,
	@SerializedName("Nbnumero") val Nbnumero: String?,
	@SerializedName("NumSeul") val numSeul: String?,
	@SerializedName("Saisie") val saisie: String?,
	@SerializedName("Pays") val pays: String?,
	@SerializedName("Complement") val complement: String?,
	@SerializedName("Voie") val voie: String?,
	@SerializedName("CodeVoie") val codeVoie: String?,
	@SerializedName("IDVoie") val idVoie: String?,
	@SerializedName("IDLocalite") val idLocalite: String?,
	@SerializedName("CodePostal") val codePostal: String?,
	@SerializedName("Localite") val localite: String?,
	@SerializedName("Instance") val instance: String?,
	@SerializedName("LieuDit") val lieuDit: String?,
	@SerializedName("SousLocalite") val sousLocalite: String?,
	@SerializedName("NbNumero") val NbNumero: String?,
	@SerializedName("Entreprise") val entreprise: String?
)
