/*
 * Displays one collection point as a row: name, distance, a multi-line address, a logo or letter
 * badge, a radio-style selection icon and an optional expandable list of opening days and hours.
 * The row is filled by setData, which reads shouldShowOpenHoursOptions, so
 * setShouldShowOpenHoursOptions must be called before it. Clicks come back through onClick. A
 * click on the hours trigger toggles the hours panel and reports the new ViewState to the
 * listener, so the caller can keep the state and pass it back on the next setData. Any other click
 * reports the point itself. Selection can also be driven from outside by observing a LiveData of
 * the selected id.
 */
package fr.valnodor.aoc2.ui.custom.storepopin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.databinding.CustomRelayPointItemViewBinding
import fr.valnodor.aoc2.ui.custom.drawablewithtext.DrawableText
import fr.valnodor.aoc2.ui.custom.horizantalviews.CustomTextScheduleView
import fr.valnodor.aoc2.utils.CollectionPointUtils
import fr.valnodor.aoc2.utils.ImageViewUtils

/**
 * Custom relay point item view that shows a collection point, its opening hours and its selection state.
 */
class CollectionPointItemCustomView : ConstraintLayout, View.OnClickListener {

    private lateinit var binding: CustomRelayPointItemViewBinding
    /**
     * Must be assigned before the user clicks the row or the hours trigger, since onClick and
     * toggleOpeningDaysAndHours call it without a check.
     */
    lateinit var onCollectionPointViewListener: OnCollectionPointViewListener
    private var collectionPoint: LocalCollectionPoint? = null
    /**
     * Only toggleOpeningDaysAndHours reads and flips this value; it starts COLLAPSED, so the first
     * toggle expands the panel.
     */
    private var viewState: ViewState = ViewState.COLLAPSED
    private var shouldShowOpenHoursOptions = true

    /**
     * Convenience constructor without styling
     */
    constructor(
        context: Context
    ) : super(context) {
        // Each constructor ends in init, which inflates the layout and creates binding, so no view
        // may be touched before this call returns.
        init(context, null)
    }

    /**
     * Convenience constructor passing attributes
     */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Convenience constructor passing attributes, and style
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun setShouldShowOpenHoursOptions(showHoursOption: Boolean) {
        this.shouldShowOpenHoursOptions = showHoursOption
    }

    /**
     * When collectionPoint is null, only the field is cleared and the views keep whatever they
     * showed before. In LIST mode with hours options on, openingHoursAndDaysState must not be
     * null.
     */
    fun setData(
        collectionPoint: LocalCollectionPoint?,
        openingHoursAndDaysState: ViewState?,
        type: CollectionPointViewType
    ) {
        this.collectionPoint = collectionPoint
        collectionPoint?.let {

            binding.tvCollectionPointTitle.text = collectionPoint.name

            binding.tvDistance.text = collectionPoint.distance

            val relayPointAttributes = collectionPoint.relayPointAttributes
            val pointTypeDescription =
                relayPointAttributes?.let { context.getString(it.name) }

            var address = (collectionPoint.address1 ?: "")
                .plus("\n")
                .plus(collectionPoint.address2 ?: "")
                .plus("\n")
                .plus(collectionPoint.postalCode ?: "")
                .plus(" ")
                .plus(collectionPoint.city ?: "")
                .plus("\n")
                .plus(pointTypeDescription ?: "")
                .plus("\n")
            // Absent parts leave empty lines; for example address1 "1 rue A", address2 null,
            // postal "75001", city "Paris" and no type give "1 rue A\n\n75001 Paris\n\n", which
            // this turns into "1 rue A\n75001 Paris\n".
            address = address.replace("\n\n", "\n")
            // trimIndent drops the blank last line left by the trailing newline, so "1 rue
            // A\n75001 Paris\n" ends as two lines.
            address = address.trimIndent()

            binding.tvAddress.text = address

            // logo and deliveryTiming are resource ids; without attributes, both views keep their
            // previous content.
            relayPointAttributes?.let {
                binding.ivCollectionPoint.setImageResource(it.logo)
                binding.tvPickupPointFast.text = resources.getText(it.deliveryTiming)
            }

            if (type == CollectionPointViewType.LIST) {
                // Points with no attributes get a bitmap of their letter instead of a logo.
                if (relayPointAttributes == null) {
                    binding.ivCollectionPoint.setImageBitmap(
                        DrawableText(
                            text = collectionPoint.letter
                        ).toBitmap(
                            context
                        )
                    )
                }

                binding.ivCollectionPoint.visibility = View.VISIBLE
                binding.tvPickupPointFast.visibility = View.VISIBLE
                // In list mode the row shows the point's own selected flag; the other mode below
                // always shows it as selected.
                selectCollectionPoint(collectionPoint.selected)

                if (shouldShowOpenHoursOptions) {
                    // Rows are cleared first so that calling setData again on the same view does
                    // not stack duplicate hour rows.
                    binding.llOpeningHoursContainer.removeAllViews()

                    val openingDaysAndHours = CollectionPointUtils.getRelayPointOpeningDaysAndHours(context, collectionPoint.relayPointDaysAndHours)

                    // One schedule row is added per entry, in the iteration order of the map
                    // returned by the utility.
                    openingDaysAndHours.forEach { (key, value) ->
                        val openingHourTextView = CustomTextScheduleView(context)
                        openingHourTextView.setData(key, value)
                        binding.llOpeningHoursContainer.addView(openingHourTextView)
                    }

                    binding.llOpeningHoursTrigger.setOnClickListener(this)
                    // Restores the expanded or collapsed look from the state kept by the caller
                    // rather than from viewState.
                    setOpeningHoursVisibility(openingHoursAndDaysState!!)
                } else {
                    binding.llOpeningHoursTrigger.visibility = View.GONE
                    binding.tvPickupPointFast.visibility = View.GONE
                }

            } else {
                binding.ivCollectionPoint.visibility = if (relayPointAttributes != null) View.VISIBLE else View.GONE
                binding.tvPickupPointFast.visibility = View.VISIBLE
                binding.llOpeningHoursTrigger.visibility = View.GONE
                selectCollectionPoint(true)
            }
        }

        // Set even when the point is null; onClick then does nothing for this view because
        // collectionPoint is null.
        binding.clMainInfo.setOnClickListener(this)
    }

    private fun setOpeningHoursVisibility(lastRecordedViewState: ViewState) {
        if (lastRecordedViewState == ViewState.COLLAPSED) {
            binding.llOpeningHoursContainer.visibility = View.GONE
            ImageViewUtils.setImageDrawableResource(
                binding.ivExpandWorkingDaysArrow, context,
                R.drawable.ic_arrow_down_bold
            )
        } else {
            binding.llOpeningHoursContainer.visibility = View.VISIBLE
            ImageViewUtils.setImageDrawableResource(
                binding.ivExpandWorkingDaysArrow, context,
                R.drawable.ic_arrow_up_bold
            )
        }
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.ll_opening_hours_trigger) {
            // The view's tag must be a String; it is passed on as the point id with the new state.
            toggleOpeningDaysAndHours(tag as String)
        } else {
            // Covers clMainInfo and any click whose view is null.
            collectionPoint?.let { onCollectionPointViewListener.onCollectionPointItemClicked(it) }
        }
    }

    private fun selectCollectionPoint(selected: Boolean) {
        if (selected)
            ImageViewUtils.setImageDrawableResource(
                binding.ivSelectedCollectionPoint,
                context,
                R.drawable.ic_radio_button_checked
            )
        else
            ImageViewUtils.setImageDrawableResource(
                binding.ivSelectedCollectionPoint,
                context,
                R.drawable.ic_radio_button_unchecked
            )
    }

    /**
     * Flips viewState, then updates the panel visibility and the arrow to match. The listener is
     * told last, so it receives the state just set.
     */
    private fun toggleOpeningDaysAndHours(viewId: String) {
        if (viewState == ViewState.COLLAPSED) {
            viewState = ViewState.EXPANDED
            binding.llOpeningHoursContainer.visibility = View.VISIBLE
            ImageViewUtils.setImageDrawableResource(
                binding.ivExpandWorkingDaysArrow, context,
                R.drawable.ic_arrow_up_bold
            )
        } else {
            viewState = ViewState.COLLAPSED
            binding.llOpeningHoursContainer.visibility = View.GONE
            ImageViewUtils.setImageDrawableResource(
                binding.ivExpandWorkingDaysArrow, context,
                R.drawable.ic_arrow_down_bold
            )
        }
        onCollectionPointViewListener.updateOpeningHoursDaysViewState(viewId, viewState)
    }

    /**
     * Observer for selected collection point name
     */
    fun setObservableSelectedCollectionPoint(
        lifecycleOwner: LifecycleOwner, selectedCollectionPointName: MutableLiveData<String>
    ) {
        val nameUpdate = Observer<String> { newName ->
            collectionPoint?.let {
                // Every item observing the same LiveData runs this check, so items whose id equals
                // the emitted name show checked and all others unchecked.
                it.selected = it.id == newName
                selectCollectionPoint(it.selected)
            }
        }
        // The observer stops with lifecycleOwner; each call adds one more observer to the
        // LiveData.
        selectedCollectionPointName.observe(lifecycleOwner, nameUpdate)
    }

    /** Private methods */
    private fun init(context: Context, attrs: AttributeSet?) {
        /** Get layout inflater */
        val layoutInflater = LayoutInflater.from(context)
        /** Bind the layout */
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.custom_relay_point_item_view, this, true)
    }

    /**
     * Implemented by the host that owns the list, which stores the per-point hours state and
     * reacts to item clicks.
     */
    interface OnCollectionPointViewListener {
        fun onCollectionPointItemClicked(collectionPoint: LocalCollectionPoint)
        /**
         * pointId is the view's tag, not a value read from the point.
         */
        fun updateOpeningHoursDaysViewState(pointId: String, state: ViewState)
    }

    enum class ViewState {
        EXPANDED, COLLAPSED
    }
}
