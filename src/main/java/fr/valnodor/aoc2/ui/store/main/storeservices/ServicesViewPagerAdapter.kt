/*
 * Adapter for a RecyclerView-backed pager that shows one StoresServiceThumbnailView per
 * ServiceFolder of a store. onCreateViewHolder inflates the item layout, and each holder binds the
 * folder at its position and registers itself as the thumbnail's listener. A thumbnail button
 * click is forwarded to the adapter's listener as that folder's id, which may be null. The list
 * itself may be null, in which case the adapter reports no items.
 */
package fr.valnodor.aoc2.ui.store.main.storeservices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.data.stores.remote.ServiceFolder
import fr.valnodor.aoc2.databinding.ItemStoresServicesBinding
import fr.valnodor.aoc2.ui.custom.services.thumbnailservice.StoresServiceThumbnailView

/**
 * ViewPagerAdapter for services of a selected Store
 */
class ServicesViewPagerAdapter(private val onStoresServicesViewPagerAdapterListener: OnStoresServicesViewPagerAdapterListener, private var storeServicesList: List<ServiceFolder>?) :
    RecyclerView.Adapter<ServicesViewPagerAdapter.ServiceViewHolder>() {

    /**
     * Receives the id of the service whose discover button was clicked, or null when the folder
     * has no id.
     */
    interface OnStoresServicesViewPagerAdapterListener {
        fun onDiscoverServiceDetailsButtonClicked(serviceId: String?)
    }

    /**
     * Replaces the list that getItemCount and bind read. Passing null makes the adapter report
     * zero items.
     */
    fun setItems(storeList: List<ServiceFolder>?) {
        storeServicesList = storeList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemStoresServicesBinding.inflate(layoutInflater, parent, false)
        return ServiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ServiceViewHolder(binding: ItemStoresServicesBinding) :
        RecyclerView.ViewHolder(binding.root), StoresServiceThumbnailView.StoresServiceThumbnailListener {
        private val storesServiceThumbnailView: StoresServiceThumbnailView
        /**
         * If the list is null or has no entry at this position, nothing is set, so the thumbnail
         * keeps whatever it showed before.
         */
        fun bind(position: Int) {
            storeServicesList?.getOrNull(position)?.let {
                storesServiceThumbnailView.setServiceDetailFolder(it)
                storesServiceThumbnailView.setServiceThumbnailListener(this)
            }
        }

        override fun onButtonClicked(serviceFolder: ServiceFolder) {
            onStoresServicesViewPagerAdapterListener.onDiscoverServiceDetailsButtonClicked(serviceFolder.id)
        }

        init {
            storesServiceThumbnailView = binding.storeServiceCustomView
        }
    }

    /**
     * A null list counts as zero pages.
     */
    override fun getItemCount(): Int = storeServicesList?.size ?: 0
}
