/*
 * Holds a variant's id, image, name, price details and reference price as public JVM fields, all
 * nullable.
 */
package fr.valnodor.aoc2.data.productsdetails.local

data class VariantsDetails(
        @JvmField var variantId: String?,
        @JvmField var variantImageUrl: String?,
        @JvmField var variantName: String?,
        @JvmField var variantPriceDetails: VariantPriceDetails?,
        @JvmField var formattedReferencePrice :String?
)
