/*
 * Declares callbacks that the product set look view sends for image and choose-button clicks.
 */
package fr.valnodor.aoc2.ui.custom.productset

interface CustomProductSetClickListener {
    fun onProductSetLookMainImageCLicked(variantId: String?)
    fun onProductSetLookChooseButtonCLicked(
        parentVariantId: String?,
        variantId: String?
    )
}
