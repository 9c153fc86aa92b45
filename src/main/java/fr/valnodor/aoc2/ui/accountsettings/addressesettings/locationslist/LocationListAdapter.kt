/*
 * Shows a flat list of location rows in a RecyclerView. Each item's type chooses a section letter
 * row, a section title row or a name row, and only name rows react to taps, handing their text to
 * the listener. As a LetterScroller mapper, it also tells the scroller which initial a position
 * falls under, by looking back for the nearest section letter row and otherwise using the first
 * one, or "#" when there is none.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.databinding.ItemLocationNameBinding
import fr.valnodor.aoc2.databinding.ItemLocationSectionLetterBinding
import fr.valnodor.aoc2.databinding.ItemTitleSectionBinding
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller

/**
 * Cities or areas grouped by initial; a tap on a name gives it to the listener.
 */
class LocationListAdapter(
    private val items: List<LocationItem>,
    private val listener: LocationClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LetterScroller.LetterScrollerMapper {

    /**
     * The type stored in each item decides which holder onCreateViewHolder builds for that
     * position.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the two section types is drawn as a name row, so an unknown type
        // still shows as a tappable name.
        return when (viewType) {
            LocationItem.SECTION_LETTER -> LetterViewHolder(ItemLocationSectionLetterBinding.inflate(inflater, parent, false))
            LocationItem.TITLE_SECTION -> TitleViewHolder(ItemTitleSectionBinding.inflate(inflater, parent, false))
            else -> NameViewHolder(ItemLocationNameBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row type shows the same data string: a letter, a title or a location name.
        val location = items[position].data
        when (holder) {
            is LetterViewHolder -> holder.binding.tvLocationLetterText.text = location
            is TitleViewHolder -> holder.binding.tvText.text = location
            is NameViewHolder -> {
                holder.binding.tvLocationText.text = location
                // The listener is set again on every bind, so a recycled row reports the text it
                // shows now, not the text it first held.
                holder.binding.clContainer.setOnClickListener { listener.onLocationClicked(location) }
            }
        }
    }

    /**
     * The initial of the section a row belongs to.
     */
    override fun getStringForPosition(position: Int): String =
        items.subList(0, position + 1).lastOrNull { it.type == LocationItem.SECTION_LETTER }?.data
            ?: items.firstOrNull { it.type == LocationItem.SECTION_LETTER }?.data ?: NO_LETTER

    class LetterViewHolder(val binding: ItemLocationSectionLetterBinding) : RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder(val binding: ItemTitleSectionBinding) : RecyclerView.ViewHolder(binding.root)

    class NameViewHolder(val binding: ItemLocationNameBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Returned by the scroller mapping when the list has no section letter row at all,
         * including when it is empty.
         */
        private const val NO_LETTER = "#"
    }
}
