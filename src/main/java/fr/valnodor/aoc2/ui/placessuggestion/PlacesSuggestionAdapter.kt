/*
 * Shows place autocomplete predictions in a list where each row splits the prediction description
 * into a name line and a remainder line, colours the typed query inside the name, and sends taps
 * to a callback. The adapter keeps the current query, and updateSearchQuery replaces it.
 * onBindViewHolder passes the query to ViewHolder.bind for each row, and every holder built by
 * from shares the adapter's callback. The query is read only at bind time, so a new query shows on
 * a row only when that row is next bound.
 */
package fr.valnodor.aoc2.ui.placessuggestion

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.woosmap.adress.Prediction
import fr.valnodor.aoc2.databinding.ItemPlaceSuggestionBinding

class PlacesSuggestionAdapter(
    private val onSuggestionClick: (Prediction) -> Unit
) : ListAdapter<Prediction, PlacesSuggestionAdapter.ViewHolder>(PredictionDiffCallback()) {

    /**
     * Query text used for highlighting; it starts empty until updateSearchQuery sets it.
     */
    private var searchQuery = ""

    /**
     * The constructor is private, so holders are built only through from, which inflates the row
     * layout.
     */
    class ViewHolder private constructor(
        private val binding: ItemPlaceSuggestionBinding,
        private val onSuggestionClick: (Prediction) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Prediction, searchQuery: String) {
            // The description is split at its first comma only, so "Paris, Ile-de-France, France"
            // gives "Paris" and " Ile-de-France, France". A null description gives an empty list,
            // which leaves the name empty and hides the second line.
            val splitResult = item.description?.split(",", limit = 2)?: emptyList()

            binding.tvSuggestionName.text = SpannableString(splitResult.firstOrNull().orEmpty().trim()).apply {
                // Finds only the first case-insensitive match of the trimmed query, so query "
                // par" in "Paris" gives start 0 and end 3 and colours "Par" black.
                val colorStartIndex = indexOf(searchQuery.trim(), ignoreCase = true)
                if (colorStartIndex >= 0) {
                    val colorEndIndex = colorStartIndex + searchQuery.trim().length
                    setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        colorStartIndex,
                        colorEndIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // With no comma, the second line is cleared and set to GONE so a recycled row does not
            // keep an earlier row's text.
            if (splitResult.size > 1) {
                binding.tvSuggestionCountry.text = splitResult[1].trim()
                binding.tvSuggestionCountry.visibility = View.VISIBLE
            } else {
                binding.tvSuggestionCountry.text = null
                binding.tvSuggestionCountry.visibility = View.GONE
            }
            // The row at layout position 0 gets the geolocation icon and every other row gets the
            // shop icon.
            binding.ivSuggestionPlaceIcon.setImageResource(
                if (layoutPosition == 0) R.drawable.ic_search_bar_geolocation else R.drawable.shop_search_icon
            )
            binding.root.setOnClickListener {
                onSuggestionClick(item)
            }
        }

        companion object {
            fun from(parent: ViewGroup, onSuggestionClick: (Prediction) -> Unit): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemPlaceSuggestionBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding, onSuggestionClick)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, this@PlacesSuggestionAdapter.searchQuery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, onSuggestionClick)
    }

    /**
     * This only stores the query and does not rebind any rows.
     */
    fun updateSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
    }
}
