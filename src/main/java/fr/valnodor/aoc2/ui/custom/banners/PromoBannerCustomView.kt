/*
 * Promotion banner view that inflates its layout on creation and is filled by setData with a title
 * and an optional icon. A click on the container reports the whole stored LocalPromotionBanner,
 * not just a link, so the listener gets everything needed to show the promotion. Before setData,
 * or without a listener, a click does nothing.
 */
package fr.valnodor.aoc2.ui.custom.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner
import fr.valnodor.aoc2.databinding.CustomPromoBannerViewBinding

/**
 * Promotion banner of a product: icon and title; a tap opens the promotion details.
 */
class PromoBannerCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface OnPromoBannerViewListener {
        fun onPromoBannerClicked(promoBanner: LocalPromotionBanner)
    }

    private val binding = CustomPromoBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var onPromoBannerViewListener: OnPromoBannerViewListener? = null
    private var promoBanner: LocalPromotionBanner? = null

    init {
        binding.llCustomBannerViewContainer.setOnClickListener {
            // Unlike the marketing banner, nothing is reported until setData has stored a banner.
            promoBanner?.let { onPromoBannerViewListener?.onPromoBannerClicked(it) }
        }
    }

    fun setOnBannerCustomViewListener(listener: OnPromoBannerViewListener?) {
        onPromoBannerViewListener = listener
    }

    fun setData(promoBanner: LocalPromotionBanner) {
        this.promoBanner = promoBanner
        binding.tvPromoBannerTitle.text = promoBanner.promotionTitle
        // The icon is hidden when promotionVisual is null or empty, while Glide is still called
        // with that value.
        binding.ivBannerIcon.visibility = if (promoBanner.promotionVisual.isNullOrEmpty()) View.GONE else View.VISIBLE
        Glide.with(this).load(promoBanner.promotionVisual).into(binding.ivBannerIcon)
    }
}
