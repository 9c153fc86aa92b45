/*
 * Builds the checkout block that lists the delivery options, with one inflated row per shipping
 * group inside a container. `init` inflates the root layout and stores the listener.
 * `updateUiState` then switches between the shimmer and the data block. On `Available` it rebuilds
 * every row: `addShippingGroup` wires conflicts, clicks, title, icon, price and, for the selected
 * row, its address. Two fields carry state between methods: `bindingChild` always points at the
 * row being built, and `selectedShippingGroup` points at the highlighted row, which row clicks
 * change. `init` must run before `updateUiState`, because the bindings and the listener are
 * `lateinit` and reading them earlier throws.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.CustomShippingGroupsViewBinding
import fr.valnodor.aoc2.databinding.ItemShippingGroupBinding
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.ui.newaddress.model.isValid
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupsUIModel
import fr.valnodor.aoc2.utils.DeliveryAddressButtonStateChild
import fr.valnodor.aoc2.utils.ImageViewUtils
import fr.valnodor.aoc2.utils.PriceStateChild
import fr.valnodor.aoc2.utils.isObjectNotNullNorEmpty
import fr.valnodor.aoc2.utils.setDeliveryAddressButtonState
import fr.valnodor.aoc2.utils.setPriceState

/**
 * View to display shipping groups for the checkout
 *
 */
class ShippingGroupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Root binding, assigned once in `init`, that owns the shimmer, the data block, the title and
     * the row container.
     */
    private lateinit var rootBinding: CustomShippingGroupsViewBinding
    /**
     * Binding of the row currently being built, replaced on every `addShippingGroup` call.
     * `displaySelectedAddress` writes through this field, so it only reaches the right row while
     * that row is still under construction.
     */
    private lateinit var bindingChild: ItemShippingGroupBinding
    /**
     * Receives row clicks, modify-address clicks and error retry blocks, and is set in `init`.
     */
    private lateinit var shippingGroupListener: ShippingGroupListener
    /**
     * Main view of the row currently marked selected. The click handler clears it before selecting
     * another row, so at most one row stays highlighted.
     */
    private var selectedShippingGroup: View? = null
    /**
     * Kind of the group the model marks as selected, refreshed on each rebuild, or null when the
     * model has no selection.
     */
    private var lastSelectedShippingGroup: ShippingGroup? = null

    /**
     * init the view
     */
    fun init(deliveryClickListener: ShippingGroupListener) {
        // Inflated with attachToRoot true, so the layout becomes a child of this LinearLayout.
        // Both sections stay hidden until the first state arrives.
        rootBinding = CustomShippingGroupsViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        rootBinding.blockData.visibility = View.GONE
        rootBinding.shimmer.visibility = View.GONE
        shippingGroupListener = deliveryClickListener
    }

    /**
     * update state of the view
     */
    fun updateUiState(uiState: CheckoutBlockUIState<ShippingGroupsUIModel>) {
        // Every state sets both visibilities, so the view never shows the shimmer and the data
        // together.
        when (uiState) {
            is CheckoutBlockUIState.Loading -> {
                rootBinding.shimmer.visibility = View.VISIBLE
                rootBinding.blockData.visibility = View.GONE
            }

            is CheckoutBlockUIState.Error -> {
                rootBinding.shimmer.visibility = View.GONE
                rootBinding.blockData.visibility = View.GONE
                // The error is not drawn here; the retry block goes to the listener, which decides
                // how to present it.
                shippingGroupListener.onDeliveryGroupsError(uiState.retryBlock)
            }

            is CheckoutBlockUIState.Hidden -> {
                rootBinding.shimmer.visibility = View.GONE
                rootBinding.blockData.visibility = View.GONE
            }

            is CheckoutBlockUIState.Available -> {
                rootBinding.shimmer.visibility = View.GONE
                rootBinding.blockData.visibility = View.VISIBLE
                setShippingGroups(uiState.block)
            }
        }

    }


    /**
     * Sets the title, then replaces every row from the model's list, in list order.
     */
    private fun setShippingGroups(shippingGroups: ShippingGroupsUIModel) {
        // The two-argument `Html.fromHtml` overload with a mode flag exists only from API 24, so
        // older devices use the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rootBinding.layoutTitle.sectionTitle.text = Html.fromHtml(
                context.getString(R.string.shipping_groups_title),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            rootBinding.layoutTitle.sectionTitle.text =
                Html.fromHtml(context.getString(R.string.shipping_groups_title))
        }
        lastSelectedShippingGroup = shippingGroups.selected?.shippingGroup
        // Clearing before adding keeps repeated `Available` states from stacking duplicate rows.
        rootBinding.shippingGroupsItemsContainer.removeAllViews()
        // Each row receives the full list, because conflict display and the click callback both
        // need all groups, not just their own.
        shippingGroups.data.forEach { shippingGroup ->
            rootBinding.shippingGroupsItemsContainer.addView(
                addShippingGroup(
                    shippingGroups.data,
                    shippingGroup
                )
            )
        }
    }

    /**
     * Returns true only for pick-up point or in-store groups that have at least one excluded
     * product. For example, IN_STORE with two excluded products gives true, while HOME_DELIVERY
     * always gives false, whatever it excludes.
     */
    private fun shouldHideAddress(shippingGroupUIModel: ShippingGroupUIModel): Boolean {
        val excludeItemsNeedToHideAddress =
            listOf(ShippingGroup.PICK_UP_POINT, ShippingGroup.IN_STORE)
        val shouldHideAddress =
            excludeItemsNeedToHideAddress.contains(shippingGroupUIModel.shippingGroup) && shippingGroupUIModel.excludedProducts.isNotEmpty()
        return shouldHideAddress
    }

    private fun addShippingGroup(
        data: List<ShippingGroupUIModel>,
        displayableShippingGroup: ShippingGroupUIModel
    ): View {
        var shouldDisplayUserName = false
        // attachToRoot is false because `setShippingGroups` adds the returned root to the
        // container itself.
        bindingChild = ItemShippingGroupBinding.inflate(
            LayoutInflater.from(context),
            rootBinding.shippingGroupsItemsContainer,
            false
        )

        // The conflicts view is initialised before it is handed the conflict type, the full list
        // and the basket product count.
        bindingChild.deliveryConflictsInclude.init()

        bindingChild.deliveryConflictsInclude.handleShippingGroupDeliveryConflicts(
            conflictType = handleConflictType(displayableShippingGroup.shippingGroup),
            shippingGroups = data,
            basketProductCount = displayableShippingGroup.basketProductCount
        )

        handleShippingGroupClick(
            displayableShippingGroup.shippingGroup,
            bindingChild, displayableShippingGroup.deliveryTiming,
            data
        )

        // Tags the row root with its group kind; UNKNOWN rows keep no tag.
        when (displayableShippingGroup.shippingGroup) {
            ShippingGroup.HOME_DELIVERY -> bindingChild.root.tag = ShippingGroup.HOME_DELIVERY
            ShippingGroup.IN_STORE -> bindingChild.root.tag = ShippingGroup.IN_STORE
            ShippingGroup.PICK_UP_POINT -> {
                bindingChild.root.tag = ShippingGroup.PICK_UP_POINT

            }

            else -> {}
        }
        bindingChild.shippingGroupSubtitle.text = displayableShippingGroup.deliveryTiming



        // An address `partnerId` is passed only when an address exists. The conflict flag is true
        // as soon as any product is excluded.
        handleShipping(
            shippingGroup = displayableShippingGroup.shippingGroup,
            price = displayableShippingGroup.price,
            partnerId = displayableShippingGroup.shippingGroupAddress?.partnerId,
            shippingTitle = bindingChild.shippingGroupTitle,
            deliveryPriceViewFlipper = bindingChild.shippingPriceViewFlipper,
            shippingImage = bindingChild.shippingGroupImage,
            deliveryPriceTextView = bindingChild.shippingPriceTextView,
            hasDeliveryConflicts = displayableShippingGroup.excludedProducts.isNotEmpty()
        )

        // The address is shown only when the row is selected and its address is non-null,
        // non-empty and valid. Every other path hides the address container.
        if (displayableShippingGroup.isSelected) {
            displayableShippingGroup.shippingGroupAddress?.let { shippingGroupAddress ->
                if (isObjectNotNullNorEmpty(shippingGroupAddress) && shippingGroupAddress.isValid()) {
                    bindingChild.shippingGroupMainView.isSelected = true
                    bindingChild.deliveryConflictsInclude.isSelected = true
                    selectedShippingGroup = bindingChild.shippingGroupMainView

                    // For a conflicting pick-up or in-store group, the conflicts view replaces the
                    // address.
                    if (shouldHideAddress(displayableShippingGroup)) {
                        bindingChild.deliveryConflictsInclude.visibility = VISIBLE
                        bindingChild.shippingGroupAddressContainer.visibility = GONE
                    } else {
                        bindingChild.deliveryConflictsInclude.visibility = GONE
                        // The user's name is requested only for home delivery; pick-up point and
                        // in-store rows never show it.
                        shouldDisplayUserName =
                            displayableShippingGroup.shippingGroup == ShippingGroup.HOME_DELIVERY
                        displaySelectedAddress(
                            shouldDisplayUserName,
                            bindingChild.shippingGroupAddressContainer,
                            shippingGroupAddress
                        )
                    }

                } else {
                    bindingChild.shippingGroupAddressContainer.visibility = GONE

                }
            } ?: run {
                bindingChild.shippingGroupAddressContainer.visibility = GONE

            }
        } else {
            bindingChild.shippingGroupAddressContainer.visibility = GONE

        }


        return bindingChild.root
    }


    /**
     * This `when` covers every constant without an else branch, so adding a `ShippingGroup` value
     * breaks compilation until it is mapped here.
     */
    private fun handleConflictType(shippingGroup: ShippingGroup): ConflictType {
        return when (shippingGroup) {
            ShippingGroup.HOME_DELIVERY -> ConflictType.SHIPPING_GROUP_HOME_DELIVERY
            ShippingGroup.PICK_UP_POINT -> ConflictType.SHIPPING_GROUP_COLLECTION_POINT
            ShippingGroup.IN_STORE -> ConflictType.SHIPPING_GROUP_CLICK_AND_COLLECT
            ShippingGroup.UNKNOWN -> ConflictType.UNKNOWN
        }
    }

    /**
     * Clicking the main view moves the highlight and notifies the listener. The modify-address
     * button only notifies.
     */
    private fun handleShippingGroupClick(
        shippingGroup: ShippingGroup,
        bindingShippingGroup: ItemShippingGroupBinding,
        deliveryTiming: String,
        data: List<ShippingGroupUIModel>
    ) {
        bindingShippingGroup.shippingGroupMainView.setOnClickListener {


            // Un-highlights the previously selected row's main view before this one is marked, so
            // one main view stays highlighted at a time.
            selectedShippingGroup?.let {
                it.isSelected = false
                bindingShippingGroup.deliveryConflictsInclude.isSelected = false
            }

            // The lambda parameter `it` is the clicked main view, which is remembered for the next
            // click.
            selectedShippingGroup = it
            it.isSelected = true
            bindingShippingGroup.deliveryConflictsInclude.isSelected = true
            // The callback carries the group kind, its delivery timing text and the full list of
            // groups.
            shippingGroupListener.onShippingGroupClick(shippingGroup, deliveryTiming, data)
        }

        // Handle click for modify address in shipping group
        bindingShippingGroup.inSelectedAddressElement.ibCheckoutDeliveryAddressModify.setOnClickListener {
            // Same callback as a row click, but the highlight is left unchanged.
            shippingGroupListener.onShippingGroupClick(shippingGroup, deliveryTiming, data)
        }
    }

    /**
     * Fills the address element of the row currently held in `bindingChild`. Empty text fields are
     * hidden rather than shown blank. Views are never made visible again here, which holds up only
     * because each row is freshly inflated.
     */
    private fun displaySelectedAddress(
        shouldDisplayUserName: Boolean,
        deliveryAddressView: View,
        shippingGroupAddress: Address
    ) {
        deliveryAddressView.visibility = VISIBLE

        // The title line shows the address's `addressId` value.
        bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressTitle.text =
            shippingGroupAddress.addressId
        if (shouldDisplayUserName && shippingGroupAddress.userFullName.isNotEmpty()) {
            bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressFullName.text =
                shippingGroupAddress.userFullName
        } else {
            bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressFullName.visibility =
                View.GONE
        }

        if (shippingGroupAddress.addressStreet.isNotEmpty()) {
            bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressStreet.text =
                shippingGroupAddress.addressStreet
        } else {
            bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressStreet.visibility =
                View.GONE
        }

        if (shippingGroupAddress.addressPostalCodeAndCity.isNotEmpty()) {
            bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressPostalCodeAndCity.text =
                shippingGroupAddress.addressPostalCodeAndCity
        } else {
            bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressPostalCodeAndCity.visibility =
                View.GONE
        }

        // A null phone and an empty phone both hide the phone line.
        shippingGroupAddress.phone?.let { phone ->
            if (phone.isNotEmpty()) {
                bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressPhoneNumber.text =
                    phone
            } else {
                bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressPhoneNumber.visibility =
                    View.GONE
            }
        } ?: run {
            bindingChild.inSelectedAddressElement.tvCheckoutDeliveryAddressPhoneNumber.visibility =
                View.GONE
        }


        // Switches the address button flipper to its MODIFY child, which holds the button wired in
        // `handleShippingGroupClick`.
        setDeliveryAddressButtonState(
            bindingChild.inSelectedAddressElement.vfCheckoutDeliveryAddressButtons,
            DeliveryAddressButtonStateChild.MODIFY
        )
    }

    /**
     * Sets the title, icon and price for the three known kinds. UNKNOWN leaves the inflated
     * layout's defaults untouched, including the price flipper.
     */
    private fun handleShipping(
        shippingGroup: ShippingGroup,
        price: String,
        partnerId: String?,
        shippingTitle: TextView,
        deliveryPriceViewFlipper: ViewFlipper,
        shippingImage: ImageView,
        deliveryPriceTextView: TextView,
        hasDeliveryConflicts: Boolean
    ) {
        when (shippingGroup) {
            ShippingGroup.HOME_DELIVERY -> {
                shippingTitle.text = context.getText(R.string.delivery_zone_home_title)
                ImageViewUtils.setImageDrawableResource(
                    shippingImage,
                    context,
                    R.drawable.ic_truck_home_delivery
                )
                handlePrice(
                    price = price,
                    deliveryPriceViewFlipper = deliveryPriceViewFlipper,
                    deliveryPriceTextView = deliveryPriceTextView
                )
            }

            ShippingGroup.IN_STORE -> {
                shippingTitle.text =
                    context.getText(R.string.cart_deliveryMode_clickandcollect_label)
                ImageViewUtils.setImageDrawableResource(
                    shippingImage,
                    context,
                    R.drawable.ic_store_delivery
                )
                handlePrice(
                    price = price,
                    deliveryPriceViewFlipper = deliveryPriceViewFlipper,
                    deliveryPriceTextView = deliveryPriceTextView
                )
            }

            ShippingGroup.PICK_UP_POINT -> {
                shippingTitle.text =
                    context.getText(R.string.shipping_group_pickup_point_title)
                // For a pick-up point, conflicts force the generic icon. Otherwise `partnerId`
                // "shipChronoRelais" or "shipMondialRelay" picks its own icon, and any other
                // value, including null, falls back to the generic icon.
                ImageViewUtils.setImageDrawableResource(
                    shippingImage,
                    context,
                    if (hasDeliveryConflicts) R.drawable.ic_pick_point_delivery else {
                        if (partnerId == "shipChronoRelais") {
                            R.drawable.ic_chrono_relai
                        } else if (partnerId == "shipMondialRelay") {
                            R.drawable.ic_mondial_relay
                        } else {
                            R.drawable.ic_pick_point_delivery
                        }
                    }
                )

                handlePrice(
                    price = price,
                    deliveryPriceViewFlipper = deliveryPriceViewFlipper,
                    deliveryPriceTextView = deliveryPriceTextView
                )
            }

            else -> {}
        }

    }


    /**
     * The comparison is an exact string match with "0". For example, "0" selects FREE, while
     * "0.00" or "0,00 €" selects NOT_FREE and is shown as text.
     */
    private fun handlePrice(
        price: String,
        deliveryPriceViewFlipper: ViewFlipper,
        deliveryPriceTextView: TextView
    ) {
        if (price == ZERO) {
            setPriceState(deliveryPriceViewFlipper, PriceStateChild.FREE)
        } else {
            // Assigning `paintFlags` replaces all existing flags with fake bold only, rather than
            // adding to them.
            deliveryPriceTextView.paintFlags = Paint.FAKE_BOLD_TEXT_FLAG
            deliveryPriceTextView.text = price
            setPriceState(
                deliveryPriceViewFlipper,
                PriceStateChild.NOT_FREE
            )
        }
    }


    companion object {
        /**
         * The only price string treated as free delivery.
         */
        private const val ZERO = "0"
    }
}
