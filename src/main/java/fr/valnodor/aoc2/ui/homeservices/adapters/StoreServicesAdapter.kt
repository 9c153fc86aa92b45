/*
 * Shows store service folders as rows, each with a background image and a name, and reports taps
 * to an optional listener. Each row's container keeps its bound position as a view tag. The
 * adapter is the one click listener for every row, and it reads that tag back to find the folder
 * in the current list.
 */
package fr.valnodor.aoc2.ui.homeservices.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.stores.remote.ServiceFolder
import fr.valnodor.aoc2.databinding.StoreServiceItemBinding
import fr.valnodor.aoc2.ui.homeservices.listeners.OnStoreClickListener

class StoreServicesAdapter(private val context: Context,
                           private var storeServices: List<ServiceFolder>,
                           private val onStoreClickListener: OnStoreClickListener?) : RecyclerView.Adapter<StoreServicesAdapter.TransactionViewHolder>(), View.OnClickListener {
    inner class TransactionViewHolder(val binding: StoreServiceItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole list and asks the RecyclerView to rebind every row, so the stored tags
     * match positions in the new list.
     */
    fun setData(newList: List<ServiceFolder>) {
        this.storeServices = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(StoreServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return storeServices.size
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val storerService = storeServices[position]
        val serviceDetail = storerService.cServiceDetail

        //set image
        val cBackgroundImageUrl = serviceDetail?.cBackgroundImageLarge
        // The image is requested only when both the service detail and its large image URL are
        // present. If the load fails, the placeholder drawable is shown.
        cBackgroundImageUrl?.let {
            Glide.with(context)
                .load(it)
                .error(R.drawable.store_service_placeholder)
                .into(holder.binding.ivStoreService)
        }

        //set name
        val name = serviceDetail?.name
        // A null name clears the recycled view's old text.
        holder.binding.tvStoreServiceName.text = null
        name?.let {
            holder.binding.tvStoreServiceName.text = name
        }

        // set position
        holder.binding.storeItemContainer.tag = position
        holder.binding.storeItemContainer.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val position = view?.tag as Int
        val store = storeServices[position]
        // Builds a one-based position over the list size, so the first of five rows gives "1/5".
        val positionAnalytics = "${position + 1}/${storeServices.size}"
        onStoreClickListener?.onStoreServiceClicked(store.cServiceDetail, positionAnalytics)
    }
}
