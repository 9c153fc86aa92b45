/*
 * Feeds a ViewPager2 with pages that each show up to two store services in one paired thumbnail
 * view, passing the listener on to each.
 */
package fr.valnodor.aoc2.ui.store.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.data.stores.remote.CServiceDetail
import fr.valnodor.aoc2.databinding.Item2ThumbnailServicesLayoutBinding
import fr.valnodor.aoc2.ui.custom.services.thumbnailservice.ServiceThumbnailView

/**
 * Pages of the store services, two services a page.
 */
class ServiceThumbnailViewPager2Adapter(
    private val serviceThumbnailListener: ServiceThumbnailView.ServiceThumbnailListener,
    private var services: List<CServiceDetail>
) : RecyclerView.Adapter<ServiceThumbnailViewPager2Adapter.ViewHolder>() {

    class ViewHolder(val binding: Item2ThumbnailServicesLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(Item2ThumbnailServicesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Drops the services when the screen goes away.
     */
    fun release() {
        /**
         * An empty list gives zero pages, so the pager shows nothing after release.
         */
        services = emptyList()
        notifyDataSetChanged()
    }

    /**
     * Rounds up: 5 services give (5 + 1) / 2 = 3 pages, 4 give 2, none give 0.
     */
    override fun getItemCount(): Int = (services.size + 1) / 2

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Page p shows services 2p and 2p + 1. On the last page of an odd count, such as page 2 of
        // 5, the second is getOrNull(5), which is null.
        holder.binding.sbs2Services.setServicesDetail(
            services[position * 2],
            services.getOrNull(position * 2 + 1),
            serviceThumbnailListener
        )
    }
}
