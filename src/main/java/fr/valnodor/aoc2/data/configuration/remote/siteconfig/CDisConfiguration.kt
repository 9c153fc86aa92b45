/*
 * Holds image-display settings from the remote site configuration JSON, which Gson fills by
 * matching each @SerializedName key to a property. Size presets, some with _lengow variants, are
 * separate nested types, alongside several flags and a list of view types.
 */
package fr.valnodor.aoc2.data.configuration.remote.siteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON stays null. The
 * two URL replacement fields are Any?, so Gson stores whatever JSON value arrives and callers must
 * check its type.
 */
data class CDisConfiguration(
    @SerializedName("enforceImageScaling")
    var enforceImageScaling: Boolean? = null,
    @SerializedName("hi-res_lengow")
    var hiResLengow: HiResLengow? = null,
    @SerializedName("imageExistenceCheck")
    var imageExistenceCheck: Boolean? = null,
    @SerializedName("imageHttpURLReplacement")
    var imageHttpURLReplacement: Any? = null,
    @SerializedName("imageHttpsURLReplacement")
    var imageHttpsURLReplacement: Any? = null,
    @SerializedName("imageMissingText")
    var imageMissingText: String? = null,
    @SerializedName("isDISEnabled")
    var isDISEnabled: Boolean? = null,
    @SerializedName("large")
    var large: Large? = null,
    @SerializedName("large_lengow")
    var largeLengow: LargeLengow? = null,
    @SerializedName("medium")
    var medium: Medium? = null,
    @SerializedName("medium_lengow")
    var mediumLengow: MediumLengow? = null,
    @SerializedName("small")
    var small: Small? = null,
    @SerializedName("small_lengow")
    var smallLengow: SmallLengow? = null,
    @SerializedName("swatch")
    var swatch: Swatch? = null,
    @SerializedName("swatch_lengow")
    var swatchLengow: SwatchLengow? = null,
    @SerializedName("testImageLocation")
    var testImageLocation: String? = null,
    @SerializedName("thumbnail_pdp")
    var thumbnailPdp: ThumbnailPdp? = null,
    @SerializedName("tiny_lengow")
    var tinyLengow: TinyLengow? = null,
    @SerializedName("useTestImagesOnly")
    var useTestImagesOnly: Boolean? = null,
    @SerializedName("viewTypes")
    var viewTypes: List<ViewType>? = null
)
