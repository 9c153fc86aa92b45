/*
 * Gson-mapped model of a city record: a city name plus nested subdivisions, each holding
 * neighborhoods with a name and a zip. Every field is nullable, so absent JSON keys become null.
 * The @field target puts each JSON name on the backing field.
 */
package fr.valnodor.aoc2.data.accountsettings.turkeycities

import com.google.gson.annotations.SerializedName

data class TurkeyCitiesResponse(

	@field:SerializedName("_v")
	var v: String?,

	@field:SerializedName("_type")
	var type: String?,

	@field:SerializedName("key_property")
	var keyProperty: String?,

	@field:SerializedName("object_type")
	var objectType: String?,

	@field:SerializedName("c_cityName")
	var cCityName: String?,

	@field:SerializedName("c_subdivisions")
	var cSubdivisions: List<Subdivisions>?
) {
	data class Subdivisions(

		@field:SerializedName("name")
		var name: String?,

		@field:SerializedName("neighborhoods")
		var neighborhoods: List<Neighborhoods>?
	) {
		data class Neighborhoods(

			@field:SerializedName("name")
			var name: String?,

			@field:SerializedName("zip")
			var zip: String?
		)
	}
}
