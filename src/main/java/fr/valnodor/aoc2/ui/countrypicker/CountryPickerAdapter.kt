/*
 * Shows each country as a row with its name, its flag and a check mark for the selected one, and
 * reports taps through onCountryClick with the country and its position. The adapter only reads
 * the list it is given. Rows show a new isSelected value only once they are bound again.
 */
package fr.valnodor.aoc2.ui.countrypicker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.countries.local.Country

class CountryPickerAdapter(
    private val countryList: List<Country>,
    private val onCountryClick: (Country, Int) -> Unit
) : RecyclerView.Adapter<CountryPickerAdapter.CountryItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryItemViewHolder {
        val countryView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.country_picker_row, parent, false)
        return CountryItemViewHolder(countryView, onCountryClick)
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun onBindViewHolder(holder: CountryItemViewHolder, position: Int) {
        holder.bind(countryList[position], position)
    }

    class CountryItemViewHolder(itemView: View, val onCountryClick: (Country, Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val countryNameTextView: TextView = itemView.findViewById(R.id.tv_country_name)
        private val countryFlagImageView: ImageView = itemView.findViewById(R.id.iv_country_flag)
        private val countryCheckImageView: ImageView = itemView.findViewById(R.id.iv_country_check)
        private var currentCountry: Country? = null
        /**
         * Set by bind, so the single click listener from init reports the row's latest country. -1
         * and a null country mean the row is not yet bound, and a tap is then ignored.
         */
        private var currentPosition: Int = -1

        init {
            itemView.setOnClickListener {
                currentCountry?.let { onCountryClick(it, currentPosition) }
            }
        }

        fun bind(country: Country, position: Int) {
            currentCountry = country
            currentPosition = position

            country.oneAppCountry.countryNameId?.let {
                countryNameTextView.setText(it)
            }

            country.oneAppCountry.flagImageId?.let {
                countryFlagImageView.setImageResource(it)
            }

            // Both branches set visibility and typeface, so a recycled row that was selected is
            // reset.
            if (country.isSelected) {
                countryCheckImageView.visibility = View.VISIBLE
                countryNameTextView.setTypeface(null, Typeface.BOLD)
            } else {
                countryCheckImageView.visibility = View.GONE
                countryNameTextView.setTypeface(null, Typeface.NORMAL)
            }
        }

    }
}
