/*
 * Shows the checkout delivery-conflict banner for a selected shipping group, delivery method or
 * collection point. Each public handler picks one outcome: hide the container, show the "all
 * available" message, show the "all unavailable" state, or list thumbnails of the excluded
 * products. The view flipper child is chosen through setDeliveryConflictState, and the container's
 * visibility is set to match. The partial case fills a primary plural text carrying the product
 * count, a secondary text chosen by shipping group, and a row of at most five images followed by a
 * "+N" counter. Every handler reads rootBinding, so init must run first.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.PluralsRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.CustomDeliveryConflictsViewBinding
import fr.valnodor.aoc2.ui.newcheckout.model.DeliveryMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ExcludedProducts
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroupUIModel
import fr.valnodor.aoc2.utils.DeliveryConflictStateChild
import fr.valnodor.aoc2.utils.dpToPx
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.StringUtils
import fr.valnodor.aoc2.utils.setDeliveryConflictState

import java.util.HashMap

class DeliveryConflictsView : LinearLayout {

    /**
     * Assigned only by init; none of the constructors call it, so touching any handler before init
     * throws on lateinit access.
     */
    private lateinit var rootBinding: CustomDeliveryConflictsViewBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) :
        super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /**
     * Inflates the layout with attachToRoot true, so its children become children of this
     * LinearLayout. Each call inflates and attaches another copy, so it belongs once, right after
     * construction.
     */
    fun init() {
        rootBinding = CustomDeliveryConflictsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Maps each shipping-group conflict type to its ShippingGroup. Any other ConflictType does
     * nothing at all, so the container keeps whatever visibility it already had.
     */
    fun handleShippingGroupDeliveryConflicts(
        conflictType: ConflictType,
        shippingGroups: List<ShippingGroupUIModel>,
        basketProductCount: Int
    ) {
        when (conflictType) {
            ConflictType.SHIPPING_GROUP_HOME_DELIVERY -> {
                handleShippingGroupDeliveryConflictsLogic(ShippingGroup.HOME_DELIVERY, shippingGroups, basketProductCount)
            }
            ConflictType.SHIPPING_GROUP_CLICK_AND_COLLECT -> {
                handleShippingGroupDeliveryConflictsLogic(ShippingGroup.IN_STORE, shippingGroups, basketProductCount)
            }
            ConflictType.SHIPPING_GROUP_COLLECTION_POINT -> {
                handleShippingGroupDeliveryConflictsLogic(ShippingGroup.PICK_UP_POINT, shippingGroups, basketProductCount)
            }
            else -> {
            }
        }
    }

    /**
     * The branches are checked in order: no exclusions, then exclusions equal to the basket size,
     * then the partial case. With a basket of 3, excluding 3 products gives the all-unavailable
     * state and excluding 1 gives the thumbnail list. A count above basketProductCount also falls
     * into the partial case. A group missing from the list hides the container.
     */
    private fun handleShippingGroupDeliveryConflictsLogic(
        selectedShippingGroupType: ShippingGroup,
        shippingGroups: List<ShippingGroupUIModel>,
        basketProductCount: Int
    ) {
        // find returns the first model with that group type, so any later duplicate is ignored.
        val shippingGroupModel = shippingGroups.find { it.shippingGroup == selectedShippingGroupType }
        if (shippingGroupModel != null) {
            when {
                shippingGroupModel.excludedProducts.isEmpty() -> {
                    // Only show the "all available" message when another group has exclusions
                    val hasExcludedProducts = shippingGroups.find { it.shippingGroup != selectedShippingGroupType && it.excludedProducts.isNotEmpty() } != null
                    if (hasExcludedProducts) {
                        allProductsAvailable(selectedShippingGroupType)
                    } else {
                        rootBinding.deliveryConflictsContainer.visibility = View.GONE
                    }
                }
                shippingGroupModel.excludedProducts.size == basketProductCount -> {
                    allProductsUnavailable()
                }
                else -> {
                    someProductUnavailable(selectedShippingGroupType, shippingGroupModel.excludedProducts)
                }
            }
        } else {
            rootBinding.deliveryConflictsContainer.visibility = View.GONE
        }
    }

    /**
     * Same decision order as the shipping-group path, but matched by id. No group type is passed,
     * so the partial case uses the UNKNOWN default and gets the generic texts.
     */
    fun handleDeliveryMethodsDeliveryConflicts(
        selectedDeliveryMethodId: String,
        deliveryMethods: List<DeliveryMethodUIModel>,
        basketProductCount: Int
    ) {
        val deliveryMethodModel = deliveryMethods.find { it.id == selectedDeliveryMethodId }
        if (deliveryMethodModel != null) {
            when {
                deliveryMethodModel.excludedProducts.isEmpty() -> {
                    noDeliveryMethodDeliveryConflicts(deliveryMethods, selectedDeliveryMethodId)
                }
                deliveryMethodModel.excludedProducts.size == basketProductCount -> {
                    allProductsUnavailable()
                }
                else -> {
                    someProductUnavailable(excludedProducts = deliveryMethodModel.excludedProducts)
                }
            }
        } else {
            rootBinding.deliveryConflictsContainer.visibility = View.GONE
        }
    }

    private fun noDeliveryMethodDeliveryConflicts(
        deliveryMethods: List<DeliveryMethodUIModel>,
        selectedDeliveryMethodId: String
    ) {
        // The let/elvis chain turns the search into a Boolean. It is true only if some other
        // method, not the selected one, has exclusions.
        val hasExcludedProducts = deliveryMethods
            .find { it.id != selectedDeliveryMethodId && it.excludedProducts.isNotEmpty() }
            ?.let { true }
            ?: false
        if (hasExcludedProducts) {
            // Called with no group type, so the default text is shown rather than the in-store
            // "check next step" text.
            allProductsAvailable()
        } else {
            rootBinding.deliveryConflictsContainer.visibility = View.GONE
        }
    }

    /**
     * Only switches the flipper and shows the container. No text is set, so the all-unavailable
     * child shows its layout text as is.
     */
    private fun allProductsUnavailable() {
        rootBinding.deliveryConflictsContainer.visibility = View.VISIBLE
        rootBinding.deliverConflictsViewFlipper.setDeliveryConflictState(DeliveryConflictStateChild.ALL_UNAVAILABLE)
    }

    /**
     * The null default is used by the delivery-method path. Only IN_STORE gets the "check next
     * step" text; null and every other group get the generic all-available text.
     */
    private fun allProductsAvailable(selectedShippingGroupType: ShippingGroup? = null) {
        rootBinding.deliveryConflictsContainer.visibility = View.VISIBLE
        rootBinding.deliverConflictsViewFlipper.setDeliveryConflictState(DeliveryConflictStateChild.ALL_AVAILABLE)

        if (selectedShippingGroupType == ShippingGroup.IN_STORE) {
            rootBinding.allProductsAvailable.deliveryConflictsAvailableTextView.text = context.getString(R.string.cart_one_app_checkout_delivery_conflicts_check_next_step)
        } else {
            rootBinding.allProductsAvailable.deliveryConflictsAvailableTextView.text = context.getString(R.string.cart_one_app_checkout_shipping_group_delivery_conflicts_all_product_available)
        }
    }

    /**
     * Texts are set first, then handleUnavailableProductsImages switches the flipper and fills the
     * row, and the container is made visible last.
     */
    private fun someProductUnavailable(
        selectedShippingGroupType: ShippingGroup = ShippingGroup.UNKNOWN,
        excludedProducts: List<ExcludedProducts>
    ) {
        setPrimaryText(selectedShippingGroupType, excludedProducts)
        setSecondaryText(selectedShippingGroupType)
        handleUnavailableProductsImages(excludedProducts)
        rootBinding.deliveryConflictsContainer.visibility = View.VISIBLE
    }

    private fun handleUnavailableProductsImages(
        excludedProducts: List<ExcludedProducts>
    ) {
        rootBinding.deliverConflictsViewFlipper.setDeliveryConflictState(DeliveryConflictStateChild.SOME_UNAVAILABLE)
        rootBinding.someProductsUnavailable.unavailableProductsLinearLayout.visibility = View.VISIBLE
        displayProductsList(rootBinding.someProductsUnavailable.unavailableProductsLinearLayout, excludedProducts)
    }

    /**
     * The secondary text is set visible on each call. Groups without a case, including UNKNOWN
     * from the delivery-method path, get the delivery-mode text.
     */
    private fun setSecondaryText(selectedShippingGroupType: ShippingGroup) {
        rootBinding.someProductsUnavailable.deliveryConflictsSecondaryTextView.visibility = View.VISIBLE

        rootBinding.someProductsUnavailable.deliveryConflictsSecondaryTextView.text = context.getString(
            when (selectedShippingGroupType) {
                ShippingGroup.HOME_DELIVERY -> {
                    R.string.cart_one_app_checkout_delivery_conflicts_product_unavailable_secondary_standard_delivery
                }
                ShippingGroup.PICK_UP_POINT -> {
                    R.string.cart_one_app_checkout_delivery_conflicts_product_unavailable_secondary_pickup_point
                }
                ShippingGroup.IN_STORE -> {
                    R.string.cart_one_app_checkout_delivery_conflicts_web_excluded_products_unavailable_secondary
                }
                else -> {
                    R.string.cart_one_app_checkout_delivery_conflicts_product_unavailable_secondary_delivery_mode
                }
            }
        )
    }

    private fun setPrimaryText(
        selectedShippingGroupType: ShippingGroup,
        excludedProducts: List<ExcludedProducts>
    ) {
        // IN_STORE uses its own web-excluded resource; every other group shares the generic
        // primary plural.
        val primaryTextId = when (selectedShippingGroupType) {
            ShippingGroup.IN_STORE -> {
                R.string.cart_one_app_checkout_delivery_conflicts_web_excluded_products_unavailable
            }
            else -> {
                R.string.cart_one_app_checkout_delivery_conflicts_some_product_unavailable_primary
            }
        }
        // The count is the full excluded list size, not the number of thumbnails shown. trimStart
        // drops leading whitespace from the resolved string, and the safe call leaves the text
        // null if toString yields null.
        rootBinding.someProductsUnavailable.deliveryConflictsPrimaryTextView.text = handlePluralText(
            excludedProducts.count(),
            primaryTextId
        ).toString(context)?.trimStart()
    }

    private fun displayProductsList(
        layout: LinearLayout,
        products: List<ExcludedProducts>
    ) {
        // The layout is cleared before image views are added, so calling this path twice shows
        // only the latest thumbnails. The collection point path also clears with
        // removeAllViews before adding.
        layout.removeAllViews()
        // take caps the row at MAX_PRODUCTS_TO_DISPLAY, and the index keeps the list order. For 7
        // products this adds 5 images, then addMaxProductNumberTextView appends "+2".
        products.take(MAX_PRODUCTS_TO_DISPLAY).forEachIndexed { index, product ->
            layout.addView(handleProductsImageView(product.imageUrl), index)
        }
        addMaxProductNumberTextView(products.size, layout)
    }

    /**
     * Takes no basket count, so it always shows the partial state. An empty list still makes the
     * container visible, with no images and a count of 0 in the primary text.
     */
    fun handleCollectionPointStoreDeliveryConflicts(unavailableProduct: List<ExcludedProducts>) {
        someProductUnavailableForCollectionPoint(unavailableProduct)
    }

    private fun someProductUnavailableForCollectionPoint(
        unavailableProducts: List<ExcludedProducts>
    ) {
        setCollectionPointPrimaryText(unavailableProducts)
        setCollectionPointSecondaryText()
        handleCollectionPointUnavailableProductsImages(unavailableProducts)
        rootBinding.deliveryConflictsContainer.visibility = View.VISIBLE
    }

    private fun handleCollectionPointUnavailableProductsImages(unavailableProducts: List<ExcludedProducts>) {
        rootBinding.deliverConflictsViewFlipper.setDeliveryConflictState(DeliveryConflictStateChild.SOME_UNAVAILABLE)
        rootBinding.someProductsUnavailable.unavailableProductsLinearLayout.visibility = View.VISIBLE

        val unavailableProductsLinearLayout = rootBinding.someProductsUnavailable.unavailableProductsLinearLayout

        unavailableProductsLinearLayout.removeAllViews()
        displayCollectionPointProductList(unavailableProducts, unavailableProductsLinearLayout)
    }

    /**
     * Does not clear the layout itself. Its caller clears the row first, so repeated calls do not
     * stack thumbnails.
     */
    private fun displayCollectionPointProductList(unavailableProducts: List<ExcludedProducts>, unavailableProductsLinearLayout: LinearLayout) {
        unavailableProducts.take(MAX_PRODUCTS_TO_DISPLAY).forEachIndexed { index, product ->
            unavailableProductsLinearLayout.addView(handleProductsImageView(product.imageUrl), index)
        }
        addMaxProductNumberTextView(unavailableProducts.size, unavailableProductsLinearLayout)
    }

    /**
     * Builds one square thumbnail. The 32 dp size is scaled by screen density, so at density 2.0
     * each side is 64 px. An end margin separates neighbouring thumbnails.
     */
    private fun handleProductsImageView(url: String?): ImageView {
        val image = ImageView(context)
        val height = (PRODUCT_ICON_HEIGHT * resources.displayMetrics.density).toInt()
        val width = (PRODUCT_ICON_WIDTH * resources.displayMetrics.density).toInt()
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.setMargins(0, 0, dpToPx(context.resources.getDimension(R.dimen.margin_normal_half), context), 0)
        image.layoutParams = layoutParams

        // A URL that fails isValidURL gets the placeholder drawable as background instead of a
        // Glide load.
        if (StringUtils.isValidURL(url)) {
            // Glide.with(this) ties the request to this view. The image is fit-centered, then its
            // corners are rounded with a radius of PRODUCT_ICON_RADIUS pixels.
            Glide.with(this).load(url).fitCenter().apply(RequestOptions.bitmapTransform(RoundedCorners(PRODUCT_ICON_RADIUS))).into(image)
        } else {
            image.setBackgroundResource(R.drawable.delivery_conflict_product_default_placeholder)
        }
        return image
    }

    private fun addMaxProductNumberTextView(
        numberOfProduct: Int,
        unavailableProductsLinearLayout: LinearLayout
    ) {
        // Runs only when products were cut off: 6 products give "+1" and exactly 5 add nothing.
        // The view is appended after the images and matches the row height, so the centered text
        // lines up with the thumbnails.
        if (numberOfProduct > MAX_PRODUCTS_TO_DISPLAY) {
            val textView = TextView(context)
            textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            textView.setTextAppearance(R.style.DeliveryConflictsUnavailableProductsTextView)
            textView.gravity = Gravity.CENTER
            textView.text = "+${numberOfProduct - MAX_PRODUCTS_TO_DISPLAY}"
            unavailableProductsLinearLayout.addView(textView)
        }
    }

    private fun setCollectionPointPrimaryText(unavailableProduct: List<ExcludedProducts>) {
        // Always uses the generic primary plural, with the full list size as the count, and trims
        // leading whitespace like setPrimaryText does.
        this.rootBinding.someProductsUnavailable.deliveryConflictsPrimaryTextView.text = handlePluralText(unavailableProduct.size, R.string.cart_one_app_checkout_delivery_conflicts_some_product_unavailable_primary).toString(context)?.trimStart()
    }

    /**
     * The count is passed twice: as the replacement for the {{count}} placeholder and as the
     * StringData quantity argument. Only the resource id and this map come from the caller's side.
     */
    private fun handlePluralText(productSize: Int, @PluralsRes pluralTextId: Int): StringData {
        return StringData(pluralTextId, HashMap<String, String>().apply {
            this["{{count}}"] = productSize.toString()
        }, productSize)
    }

    private fun setCollectionPointSecondaryText() {
        rootBinding.someProductsUnavailable.deliveryConflictsSecondaryTextView.visibility = View.VISIBLE
        // Uses the pickup-point-stores text, which is set on every collection-point call alongside
        // making the view visible.
        rootBinding.someProductsUnavailable.deliveryConflictsSecondaryTextView.text = rootBinding.someProductsUnavailable.deliveryConflictsSecondaryTextView.context.getString(R.string.cart_one_app_checkout_delivery_conflicts_product_unavailable_secondary_pickup_point_stores)
    }

    companion object {
        /**
         * MAX_PRODUCTS_TO_DISPLAY both caps the thumbnails and sets the threshold for the "+N"
         * counter. The two icon sizes are in dp, while the radius is handed to RoundedCorners as
         * pixels.
         */
        const val MAX_PRODUCTS_TO_DISPLAY = 5
        const val PRODUCT_ICON_HEIGHT = 32
        const val PRODUCT_ICON_WIDTH = 32
        const val PRODUCT_ICON_RADIUS = 4
    }
}
