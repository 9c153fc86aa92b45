/*
 * Banner view that inflates its layout on creation and is filled by setData, which stores the
 * banner, sets both texts and loads the image. A click on the container passes the stored banner's
 * link to the listener. Before setData the link passed is null, and with no listener the click
 * does nothing.
 */
package fr.valnodor.aoc2.ui.custom.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner
import fr.valnodor.aoc2.databinding.CustomBannerViewBinding

/**
 * Marketing banner: image, title and description; a tap reports the banner link.
 */
class MarketingBannerCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface OnBannerCustomViewListener {
        fun onMarketingBannerClicked(bannerLink: String?)
    }

    private val binding = CustomBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var onBannerCustomViewListener: OnBannerCustomViewListener? = null
    private var banner: LocalMarketingBanner? = null

    init {
        binding.clCustomBannerViewContainer.setOnClickListener {
            // Reads the banner at click time, so the link is the one from the last setData call.
            onBannerCustomViewListener?.onMarketingBannerClicked(banner?.bannerLink)
        }
    }

    fun setOnBannerCustomViewListener(listener: OnBannerCustomViewListener?) {
        onBannerCustomViewListener = listener
    }

    fun setData(banner: LocalMarketingBanner) {
        this.banner = banner
        binding.tvBannerTitle.text = banner.title
        // A null or empty title or description hides its view, so no blank line takes space in the
        // banner.
        binding.tvBannerTitle.visibility = if (banner.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvBannerDescription.text = banner.description
        binding.tvBannerDescription.visibility = if (banner.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The image loads asynchronously into ivBanner, so the texts may show before it arrives.
        Glide.with(this).load(banner.imageUrl).into(binding.ivBanner)
    }
}
