/*
 * Renders a RecyclerView list that mixes section titles with store or collection-point cards,
 * using a ListAdapter so list diffs go through StoreListItemDiffCallback. getItemViewType maps
 * each item to a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts the holder back to that type, so those three must stay in step. Store cards share the
 * adapter's store type, click callbacks and delivery-conflict list, which are passed once into
 * every StoreViewHolder at creation. The adapter never changes selection or expansion itself:
 * those flags come from each item, and the callbacks hand the tapped item back to the caller.
 */
package fr.valnodor.aoc2.ui.stores

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ItemStoreBinding
import fr.valnodor.aoc2.databinding.ItemStoreListTitleBinding
import fr.valnodor.aoc2.ui.newcheckout.model.ExcludedProducts
import fr.valnodor.aoc2.ui.stores.model.ExceptionalOpenCloseDayUIModel
import fr.valnodor.aoc2.ui.stores.model.StoreListItem
import fr.valnodor.aoc2.ui.stores.model.StoreType
import fr.valnodor.aoc2.ui.stores.model.WeekDay

/**
 * deliveryConflicts is fixed for the adapter's lifetime and is shown identically on every store
 * card.
 */
class StoresAdapter(
    private val storeType: StoreType,
    private val onExpandHoursClick: (StoreListItem.StoreUIModel) -> Unit,
    private val onItemClick: (StoreListItem.StoreUIModel) -> Unit,
    private val deliveryConflicts: List<ExcludedProducts>
) : ListAdapter<StoreListItem, RecyclerView.ViewHolder>(StoreListItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked casts hold only because getItemViewType and onCreateViewHolder pair each
        // item subtype with its holder class.
        when (val item = getItem(position)) {
            is StoreListItem.StoreUIModel -> (holder as StoreViewHolder).bind(item)
            is StoreListItem.TitleUIModel -> (holder as TitleViewHolder).bind(item)
        }
    }

    /**
     * Any view type other than TYPE_TITLE yields a store holder, so a new item subtype needs its
     * own branch here as well.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == TYPE_TITLE)
            TitleViewHolder.from(parent)
        else
            StoreViewHolder.from(parent, storeType, onExpandHoursClick, onItemClick, deliveryConflicts)

    /**
     * As an expression this when needs no else branch, so these two subtypes are the only ones it
     * can meet.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is StoreListItem.StoreUIModel -> TYPE_STORE
        is StoreListItem.TitleUIModel -> TYPE_TITLE
    }

    private class TitleViewHolder(
        private val binding: ItemStoreListTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(title: StoreListItem.TitleUIModel) {
            val context = binding.root.context
            updateTitleMargin(context)
            binding.tvStoresTitle.text = context.getString(title.titleResId)
        }

        /**
         * Only titles below the first row get the extra top margin, given in dp and converted to
         * pixels, e.g. density 2.75 gives 2.75 × 20 = 55 px, and density 1.5 gives 30 px. A title
         * at position 0 keeps the margin its layout params already hold.
         */
        private fun updateTitleMargin(context: Context) {
            if (layoutPosition > 0) {
                val conversionToDP = context.resources.displayMetrics.density
                binding.tvStoresTitle.layoutParams =
                    (binding.tvStoresTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = conversionToDP.times(TITLE_MARGIN_TOP).toInt()
                    }
            }
        }

        companion object {
            fun from(parent: ViewGroup): TitleViewHolder {
                val binding = ItemStoreListTitleBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )

                return TitleViewHolder(binding)
            }

            /**
             * Top margin in dp for every title except the first.
             */
            const val TITLE_MARGIN_TOP = 20
        }
    }

    private class StoreViewHolder(
        private val storeType: StoreType,
        private val binding: ItemStoreBinding,
        private val onExpandHoursClick: (StoreListItem.StoreUIModel) -> Unit,
        private val onItemClick: (StoreListItem.StoreUIModel) -> Unit,
        private val deliveryConflicts: List<ExcludedProducts>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind rewrites every view it touches, since holders are recycled across items and
         * would otherwise keep a previous store's state.
         */
        fun bind(item: StoreListItem.StoreUIModel) {
            // Show delivery contains the excluded products
            if (deliveryConflicts.isNotEmpty()) {
                binding.deliveryConflictsInclude.handleCollectionPointStoreDeliveryConflicts(deliveryConflicts)
            } else {
                binding.deliveryConflictsInclude.visibility = View.GONE
            }
            // The selection flag is applied to both the card root and the conflicts include so
            // both reflect the same item state.
            binding.root.isSelected = item.isSelected
            binding.deliveryConflictsInclude.isSelected = item.isSelected
            binding.flFavoriteStoreTagContainer.visibility =
                if (item.isFavorite) View.VISIBLE else View.GONE

            binding.tvCollectionPointName.text = item.name

            // The distance is put into the localized template with String.format, so the
            // template's placeholder must match the type of item.distance.
            binding.tvCollectionPointDistance.text =
                binding.root.context.getString(R.string.one_app_checkout_collection_point_distance)
                    .format(item.distance)

            binding.tvCollectionPointAddress.text = item.address

            handleDescriptionAndStoreImages(binding, item)

            binding.tvSeeHours.visibility =
                if (item.schedule.isNotEmpty()) View.VISIBLE else View.GONE

            handleOpeningHours(binding, item)
            // The opening-hours container is shown or hidden only from item.isExpanded; tapping
            // "see hours" just reports the item, and the caller must submit an updated item for
            // the list to change.
            updateSeeHoursState(item.isExpanded)

            handleExceptionalDays(
                binding = binding,
                exceptionalOpeningDays = item.exceptionalOpeningDays,
                exceptionalClosingDays = item.exceptionalClosingDays
            )

            // Listeners are set again on every bind so each lambda captures the item now shown,
            // not the one a recycled holder held before.
            binding.tvSeeHours.setOnClickListener {
                onExpandHoursClick(item)
            }

            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }

        private fun handleDescriptionAndStoreImages(
            binding: ItemStoreBinding,
            item: StoreListItem.StoreUIModel
        ) {
            // The destructured pair is (icon resource, text resource); null for either means "no
            // icon" or "fall back to the item's description".
            val (iconRes, textToUse) = when (storeType) {
                StoreType.CLICK_AND_COLLECT -> {
                    // No icon for Click&Collect; the store description is shown as text.
                    null to null
                }
                StoreType.COLLECTION_POINT -> {
                    // Unknown partner ids fall into else and get the generic pick-point icon with
                    // the standard label.
                    when (item.partnerId) {
                        "shipChronoRelais" -> {
                            R.drawable.ic_chrono_relai to R.string.one_app_checkout_collection_point_express
                        }
                        "shipMondialRelay" -> {
                            R.drawable.ic_mondial_relay to R.string.one_app_checkout_collection_point_standard
                        }
                        else -> {
                            R.drawable.ic_pick_point_delivery to R.string.one_app_checkout_collection_point_standard
                        }
                    }
                }
            }
            // Text comes from the chosen string resource, else item.description, else an empty
            // string; Click&Collect always takes the description path.
            binding.tvCollectionPointDeliveryMethod.text =
                textToUse?.let { binding.root.context.getString(it) } ?: item.description ?: ""
            if (iconRes != null) {
                binding.ivCollectionPointIcon.visibility = View.VISIBLE
                binding.ivCollectionPointIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        iconRes
                    )
                )
            } else {
                binding.ivCollectionPointIcon.visibility = View.GONE
            }
        }

        private fun handleOpeningHours(
            binding: ItemStoreBinding,
            item: StoreListItem.StoreUIModel
        ) {
            // Each WeekDay id is keyed to its row binding so schedule entries can come in any
            // order; an entry whose day matches no key is skipped.
            val openingHoursBindings = mapOf(
                WeekDay.MONDAY.id to binding.openingHours1,
                WeekDay.TUESDAY.id to binding.openingHours2,
                WeekDay.WEDNESDAY.id to binding.openingHours3,
                WeekDay.THURSDAY.id to binding.openingHours4,
                WeekDay.FRIDAY.id to binding.openingHours5,
                WeekDay.SATURDAY.id to binding.openingHours6,
                WeekDay.SUNDAY.id to binding.openingHours7,
            )
            val context = binding.llOpeningHoursContainer.context

            item.schedule.forEach { daySchedule ->
                val isCurrentDay = StoreScheduleUtils.getCurrentDayOfWeek() == daySchedule.day
                val dayNameText: CharSequence = context.getString(daySchedule.dayName)
                    .spanText(if (isCurrentDay) Typeface.BOLD else Typeface.NORMAL)
                // If the day opening hours are empty, it means that there are no opening hours
                // so its closed. Otherwise, show the opening hours
                val dayOpeningHoursText: CharSequence = (
                        daySchedule.openingHours.takeIf { it.isNotEmpty() }
                            ?: context.getString(R.string.day_closed)
                        ).spanText(if (isCurrentDay) Typeface.BOLD else Typeface.NORMAL)
                openingHoursBindings[daySchedule.day]?.let {
                    it.tvDayName.text = dayNameText
                    it.tvDayOpeningHours.text = dayOpeningHoursText
                }
            }
        }

        /**
         * Wraps the whole string in one style span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
         * at either end from taking that style.
         */
        private fun String.spanText(typeface: Int) = SpannableString(this).apply {
            setSpan(StyleSpan(typeface), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun updateSeeHoursState(isExpanded: Boolean) {
            with(binding) {
                if (isExpanded) {
                    llOpeningHoursContainer.visibility = View.VISIBLE
                    // Only the end (right) compound drawable is set; 0 for the other slots clears
                    // them.
                    tvSeeHours.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_up_white_bold,
                        0
                    )
                } else {
                    llOpeningHoursContainer.visibility = View.GONE
                    tvSeeHours.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_white_bold,
                        0
                    )
                }
            }
        }

        private fun handleExceptionalDays(
            binding: ItemStoreBinding,
            exceptionalOpeningDays: List<ExceptionalOpenCloseDayUIModel>,
            exceptionalClosingDays: List<ExceptionalOpenCloseDayUIModel>,
        ) {
            // Each label is a localized prefix passed with its list to StoreScheduleUtils, which
            // builds the finished line.
            val openingDaysText = StoreScheduleUtils.buildExceptionalOpenCloseDaysText(
                binding.root.context.getString(R.string.one_app_checkout_click_and_collect_opening_date),
                exceptionalOpeningDays
            )
            val closingDaysText = StoreScheduleUtils.buildExceptionalOpenCloseDaysText(
                binding.root.context.getString(R.string.one_app_checkout_click_and_collect_closing_date),
                exceptionalClosingDays
            )
            // The opening line gets a newline only when non-empty, so closings never start with a
            // blank line. With opening text "A" and closing "B" the result is "A\nB"; with "A" and
            // "" it is "A\n". Only when both are empty does takeIf yield null and the view get
            // hidden.
            val text = StringBuilder().apply {
                if (openingDaysText.isNotEmpty()) {
                    appendLine(openingDaysText)
                }
                append(closingDaysText)
            }.toString().takeIf { it.isNotEmpty() }
            if (text != null) {
                binding.tvExceptionalOpeningsAndClosingDays.text = text
                binding.tvExceptionalOpeningsAndClosingDays.visibility = View.VISIBLE
            } else {
                binding.tvExceptionalOpeningsAndClosingDays.visibility = View.GONE
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                storeType: StoreType,
                onExpandHoursClick: (StoreListItem.StoreUIModel) -> Unit,
                onItemClick: (StoreListItem.StoreUIModel) -> Unit,
                deliveryConflicts: List<ExcludedProducts>

            ): StoreViewHolder {
                // attachToParent is false because RecyclerView adds the item view itself.
                val binding =
                    ItemStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // init() runs once per inflated layout, before any bind, rather than on every
                // rebind.
                binding.deliveryConflictsInclude.init()
                return StoreViewHolder(
                    storeType,
                    binding,
                    onExpandHoursClick,
                    onItemClick,
                    deliveryConflicts
                )
            }
        }
    }

    /**
     * View-type ids shared by getItemViewType and onCreateViewHolder; they only need to differ
     * from each other.
     */
    companion object {
        private const val TYPE_STORE = 0
        private const val TYPE_TITLE = 1
    }
}
