/*
 * Lists place-name suggestions as rows with a name, a hidden country line and an icon; the first
 * row gets the geolocation icon. A row tap reports the row's current position and the view's
 * context to the listener, which decides what each position means.
 */
package fr.valnodor.aoc2.ui.store.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ItemPlaceSuggestionBinding

/**
 * Place names suggested for a search bar; the first row is the "my position" entry.
 */
class PlacesSuggestionAdapter(
    private var items: List<String>?,
    private val placesSuggestionListener: PlacesSuggestionListener
) : RecyclerView.Adapter<PlacesSuggestionAdapter.ViewHolder>() {

    interface PlacesSuggestionListener {
        fun onSuggestionSelected(position: Int, context: Context)
    }

    class ViewHolder(val binding: ItemPlaceSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the items; callers refresh the list.
     */
    fun setItems(items: List<String>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemPlaceSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A null list, which the constructor accepts, shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvSuggestionName.text = items?.get(position)
        holder.binding.tvSuggestionCountry.visibility = View.GONE
        holder.binding.ivSuggestionPlaceIcon.setImageResource(
            if (position == 0) R.drawable.ic_search_bar_geolocation else R.drawable.shop_search_icon
        )
        holder.binding.root.setOnClickListener {
            // adapterPosition is read at tap time rather than captured at bind, so the position
            // stays right if rows shift without a rebind. It can be RecyclerView.NO_POSITION while
            // the list is being updated.
            placesSuggestionListener.onSuggestionSelected(holder.adapterPosition, it.context)
        }
    }
}
