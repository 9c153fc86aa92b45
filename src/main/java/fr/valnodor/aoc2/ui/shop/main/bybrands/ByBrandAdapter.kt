/*
 * Shows a flat list of typed rows in one RecyclerView: each ByBrandItem's type picks the view
 * holder, and its data is cast to what that holder shows. Banner, carousel and brand rows report
 * taps only when the listener implements the matching sub-interface. Selectable rows flip the
 * selection held in their own model object. getStringForPosition gives the LetterScroller the
 * initial of the section around a position.
 */
package fr.valnodor.aoc2.ui.shop.main.bybrands

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.data.brands.local.LocalBrand
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue
import fr.valnodor.aoc2.databinding.ItemAllSelectedFiltersBinding
import fr.valnodor.aoc2.databinding.ItemBrandBannerBinding
import fr.valnodor.aoc2.databinding.ItemBrandNameBinding
import fr.valnodor.aoc2.databinding.ItemBrandSectionLetterBinding
import fr.valnodor.aoc2.databinding.ItemBrandTopListBinding
import fr.valnodor.aoc2.databinding.ItemBrandWithCheckBinding
import fr.valnodor.aoc2.databinding.ItemTopBrandNameBinding
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller
import fr.valnodor.aoc2.ui.productslist.filter.AllSelectedFiltersViewHolder

/**
 * Brands list grouped by initial, shared by the shop, the brand filter and the preferred brand
 * screens; each row type reports its clicks to the listener interface it belongs to.
 */
class ByBrandAdapter(
    private val items: List<ByBrandItem<*>>,
    private val listener: OnByBrandClickListener?,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LetterScroller.LetterScrollerMapper {

    /**
     * Type values are stored in ByBrandItem.type; onCreateViewHolder and the divider decoration
     * both switch on them.
     */
    companion object {
        /** data: String, the banner image url */
        const val BANNER = 0
        /** data: List<LocalBrand>, the most seen brands */
        const val TOP_BRANDS = 1
        /** data: String, the initial */
        const val SECTION_LETTER = 3
        /** data: LocalBrand */
        const val BRAND = 4
        /** data: LocalBrand, selectable */
        const val BRAND_WITH_CHECK = 5
        /** data: LocalRefinementValue, selectable */
        const val CRITERIA_BRAND = 6
        /** data: List<LocalRefinementValue>, the selected filters */
        const val SELECTED_FILTERS = 7
        /**
         * Returned when the list holds no section letter row at all.
         */
        private const val NO_LETTER = "#"
    }

    /**
     * Marker type: rows cast the listener with as?, so a listener lacking the needed sub-interface
     * makes those taps do nothing.
     */
    interface OnByBrandClickListener

    interface BrandClickListener : OnByBrandClickListener {
        fun onBrandClicked(brand: LocalBrand)
    }

    interface BrandBannerClickListener : OnByBrandClickListener {
        fun onBannerClicked()
    }

    /**
     * Lists with a SELECTED_FILTERS row need this, because that holder gets the listener through a
     * hard cast.
     */
    interface BrandCriteriaClickListener : OnByBrandClickListener,
        AllSelectedFiltersViewHolder.OnAllSelectedFiltersViewHolderListener {
        fun onBrandClicked(brand: LocalRefinementValue)
    }

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // BRAND and any unknown type fall through to BrandViewHolder, and the two selectable types
        // share one layout and holder.
        return when (viewType) {
            BANNER -> BannerViewHolder(ItemBrandBannerBinding.inflate(inflater, parent, false))
            TOP_BRANDS -> TopBrandsViewHolder(ItemBrandTopListBinding.inflate(inflater, parent, false))
            SECTION_LETTER -> LetterViewHolder(ItemBrandSectionLetterBinding.inflate(inflater, parent, false))
            BRAND_WITH_CHECK, CRITERIA_BRAND -> CheckViewHolder(ItemBrandWithCheckBinding.inflate(inflater, parent, false))
            // A null listener, or one not implementing OnAllSelectedFiltersViewHolderListener,
            // makes this cast throw. The holder gets the whole item list, whose ByBrandItems
            // answer getAllSelectedRefinements.
            SELECTED_FILTERS -> AllSelectedFiltersViewHolder(
                context, listener as AllSelectedFiltersViewHolder.OnAllSelectedFiltersViewHolderListener,
                items, ItemAllSelectedFiltersBinding.inflate(inflater, parent, false)
            )
            else -> BrandViewHolder(ItemBrandNameBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Banner, carousel and plain brand rows cast their data, so a type paired with data of
        // another class throws ClassCastException.
        val data = items[position].data
        when (holder) {
            is BannerViewHolder -> holder.bind(data as String)
            is TopBrandsViewHolder -> holder.bind((data as List<*>).filterIsInstance<LocalBrand>())
            is LetterViewHolder -> holder.binding.tvText.text = data.toString()
            is BrandViewHolder -> holder.bind(data as LocalBrand)
            is CheckViewHolder -> holder.bind(data)
            is AllSelectedFiltersViewHolder<*> -> holder.bind(position)
        }
    }

    /**
     * The initial of the section a row belongs to; rows above the first section take its initial.
     */
    override fun getStringForPosition(position: Int): String {
        // The sublist includes the row itself, so a letter row maps to its own initial. With rows
        // [banner, A, brand, brand, B, brand], position 3 gives A and position 5 gives B; each
        // call scans linearly.
        val before = items.subList(0, position + 1).lastOrNull { it.type == SECTION_LETTER }
        // Rows above the first letter row, such as the banner at position 0 above, take the first
        // letter, A.
        val letter = before ?: items.firstOrNull { it.type == SECTION_LETTER }
        return letter?.data?.toString() ?: NO_LETTER
    }

    inner class BannerViewHolder(private val binding: ItemBrandBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bannerUrl: String) {
            // The click handler is set again on every bind, replacing the one left by an earlier
            // row.
            Glide.with(context).load(bannerUrl).into(binding.ivBanner)
            binding.ivBanner.setOnClickListener { (listener as? BrandBannerClickListener)?.onBannerClicked() }
        }
    }

    inner class TopBrandsViewHolder(private val binding: ItemBrandTopListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(brands: List<LocalBrand>) {
            // A new layout manager and adapter are created on each bind, so the carousel is
            // rebuilt from the given brands every time the row is bound.
            binding.rvTopBrandsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvTopBrandsList.adapter = TopBrandsAdapter(brands)
        }
    }

    /**
     * Inner so its taps reach the outer listener; top brands use the same BrandClickListener
     * callback as plain brand rows.
     */
    inner class TopBrandsAdapter(private val brands: List<LocalBrand>) : RecyclerView.Adapter<TopBrandViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TopBrandViewHolder(ItemTopBrandNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = brands.size

        override fun onBindViewHolder(holder: TopBrandViewHolder, position: Int) {
            val brand = brands[position]
            holder.binding.tvText.text = brand.name
            holder.binding.clContainer.setOnClickListener { (listener as? BrandClickListener)?.onBrandClicked(brand) }
        }
    }

    /**
     * Not inner and with a public binding, because the carousel adapter fills it directly.
     */
    class TopBrandViewHolder(val binding: ItemTopBrandNameBinding) : RecyclerView.ViewHolder(binding.root)

    class LetterViewHolder(val binding: ItemBrandSectionLetterBinding) : RecyclerView.ViewHolder(binding.root)

    inner class BrandViewHolder(private val binding: ItemBrandNameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(brand: LocalBrand) {
            binding.tvText.text = brand.name
            binding.clContainer.setOnClickListener { (listener as? BrandClickListener)?.onBrandClicked(brand) }
        }
    }

    /**
     * Selectable brand: a tap switches its selection, then tells the listener.
     */
    inner class CheckViewHolder(private val binding: ItemBrandWithCheckBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Dispatches on the data's runtime class; data of any other class leaves the row
         * unchanged.
         */
        fun bind(data: Any?) {
            when (data) {
                is LocalBrand -> {
                    binding.tvText.text = data.name
                    showSelected(data.isSelected)
                    binding.clContainer.setOnClickListener {
                        // The model flips before the listener runs, so the listener sees the new
                        // selection. The state survives recycling because it lives in the model,
                        // not in the view.
                        data.isSelected = !data.isSelected
                        showSelected(data.isSelected)
                        (listener as? BrandClickListener)?.onBrandClicked(data)
                    }
                }
                is LocalRefinementValue -> {
                    binding.tvText.text = data.label
                    showSelected(data.isSelected)
                    binding.clContainer.setOnClickListener {
                        data.isSelected = !data.isSelected
                        showSelected(data.isSelected)
                        (listener as? BrandCriteriaClickListener)?.onBrandClicked(data)
                    }
                }
            }
        }

        private fun showSelected(selected: Boolean) {
            // INVISIBLE keeps the mark's space when the row is unselected.
            binding.filterOptionSelected.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }
}
