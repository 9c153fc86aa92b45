/*
 * Binds a banner row of the categories list: the item at the bound position, which must be a
 * LocalBanner, has its image loaded with Glide and its tap forwarded to the listener.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.databinding.ItemBannerBinding
import fr.valnodor.aoc2.ui.shop.main.bycategories.OnCategoryClickListener

/**
 * Banner on top of the categories; a tap hands its deep link to the listener.
 */
class BannerViewHolder(
    private val binding: ItemBannerBinding,
    private val items: List<Any>,
    private val onCategoryClickListener: OnCategoryClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
        val banner = items[position] as LocalBanner
        Glide.with(binding.ivBanner.context).load(banner.bannerUrl).into(binding.ivBanner)
        binding.ivBanner.setOnClickListener {
            // Without a deep link the tap does nothing.
            banner.bannerDeepLink?.let { onCategoryClickListener.onBannerClicked(it) }
        }
    }
}
