/*
 * Fills a row with one unavailable product. The name goes into the text view and the image URL is
 * handed to ImageViewUtils; calling setData again overwrites both.
 */
package fr.valnodor.aoc2.ui.oldcheckout.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import fr.valnodor.aoc2.data.checkout.custommodels.StoreClickAndCollectUnavailableProducts
import fr.valnodor.aoc2.databinding.CustomStoreUnavailableProductViewBinding
import fr.valnodor.aoc2.utils.ImageViewUtils

/**
 * One basket product that a click and collect store can't supply: its picture and name.
 */
class CustomStoreUnavailableProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = CustomStoreUnavailableProductViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(product: StoreClickAndCollectUnavailableProducts) {
        binding.tvUnavailableProductName.text = product.name
        ImageViewUtils.setImageUrlResource(binding.ivUnavailableProductImage, product.imageUrl)
    }
}
