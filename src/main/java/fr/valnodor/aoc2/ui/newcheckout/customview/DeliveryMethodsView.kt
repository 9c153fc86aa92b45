/*
 * Shows the delivery methods block of checkout. init inflates the layout and stores the listener,
 * and it must run before updateUiState because both fields are lateinit. Each updateUiState call
 * switches the shimmer, the data block and the methods container by state. An Available state
 * rebuilds one row per DeliveryMethodUIModel through setDeliveryMethods and addDeliveryMethod. A
 * row click moves the selection kept in selectedDeliveryMethod and sends the listener the method
 * id and whether that method has excluded products.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.CustomDeliveryMethodsViewBinding
import fr.valnodor.aoc2.databinding.ItemCheckoutMethodBinding
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.DeliveryMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.DeliveryMethodsUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.ShippingGroup

class DeliveryMethodsView : LinearLayout {
    /**
     * Row view last marked as selected; a later click clears it before marking the new row.
     */
    private var selectedDeliveryMethod: View? = null
    private lateinit var rootBinding: CustomDeliveryMethodsViewBinding
    /**
     * Reassigned for every row inflated in addDeliveryMethod, so after a rebuild it refers to the
     * last row built.
     */
    private lateinit var bindingMethodChild: ItemCheckoutMethodBinding

    private lateinit var deliveryMethodsListener: DeliveryMethodsListener

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Must be called before updateUiState. Both the data block and the shimmer start hidden until
     * the first state arrives.
     */
    fun init(deliveryClickListener: DeliveryMethodsListener) {
        rootBinding = CustomDeliveryMethodsViewBinding.inflate(LayoutInflater.from(context), this, true)
        rootBinding.blockData.visibility = View.GONE
        rootBinding.shimmer.visibility = View.GONE
        deliveryMethodsListener = deliveryClickListener
    }

    fun updateUiState(uiState: CheckoutBlockUIState<DeliveryMethodsUIModel>) {
        when (uiState) {
            is CheckoutBlockUIState.Available -> {
                rootBinding.shimmer.visibility = View.GONE
                // Rows are rebuilt for every shipping group, but only HOME_DELIVERY makes the
                // block and container visible.
                if (uiState.block.shippingGroup == ShippingGroup.HOME_DELIVERY) {
                    rootBinding.blockData.visibility = View.VISIBLE
                    rootBinding.deliveryMethodsView.visibility = View.VISIBLE
                } else {
                    rootBinding.blockData.visibility = View.GONE
                    rootBinding.deliveryMethodsView.visibility = View.GONE
                }
                setDeliveryMethods(uiState.block.data)

            }
            is CheckoutBlockUIState.Error -> {
                // Error only hides the shimmer and hands the optional retry block to the listener;
                // the data block keeps whatever visibility it already had.
                rootBinding.shimmer.visibility = View.GONE
                deliveryMethodsListener.onDeliveryMethodsError(uiState.retryBlock)
            }
            CheckoutBlockUIState.Hidden -> {
                rootBinding.blockData.visibility = View.GONE
                rootBinding.shimmer.visibility = View.GONE
            }
            // Loading shows the shimmer in place of the data block and makes the container visible
            // so the shimmer can be seen.
            CheckoutBlockUIState.Loading -> {
                rootBinding.deliveryMethodsView.visibility = View.VISIBLE
                rootBinding.blockData.visibility = View.GONE
                rootBinding.shimmer.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun setDeliveryMethods(deliveryMethods: List<DeliveryMethodUIModel>) {
        // The fromHtml overload with a mode flag exists from API 24 (N); older devices use the
        // deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rootBinding.layoutTitle.sectionTitle.text = Html.fromHtml(
                context.getString(R.string.shipping_methods_title),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            @Suppress("deprecation")
            rootBinding.layoutTitle.sectionTitle.text = Html.fromHtml(
                context.getString(
                    R.string.shipping_methods_title
                )
            )
        }
        // Clearing first makes each Available state replace the rows instead of adding to them; an
        // empty list leaves only the title.
        rootBinding.deliveryMethodsItemsContainer.removeAllViews()
        deliveryMethods.forEach { deliveryMethod ->
            rootBinding.deliveryMethodsItemsContainer.addView(
                addDeliveryMethod(
                    deliveryMethod,
                    deliveryMethods
                )
            )
        }
    }

    /**
     * Inflated with attachToParent false, so the row joins the container only when
     * setDeliveryMethods passes it to addView.
     */
    private fun addDeliveryMethod(
        displayableDeliveryMethods: DeliveryMethodUIModel,
        deliveryMethods: List<DeliveryMethodUIModel>
    ): View {
        bindingMethodChild = ItemCheckoutMethodBinding.inflate(
            LayoutInflater.from(context),
            rootBinding.deliveryMethodsItemsContainer, false
        )

        bindingMethodChild.deliveryConflictsInclude.init()
        bindingMethodChild.deliveryConflictsInclude.handleDeliveryMethodsDeliveryConflicts(
            displayableDeliveryMethods.id,
            deliveryMethods,
            displayableDeliveryMethods.basketProductCount
        )

        // The method id is kept as tag so the click handler can report it
        bindingMethodChild.root.tag = displayableDeliveryMethods.id
        bindingMethodChild.clDeliveryMethodMainView.setOnClickListener {
            // The previous row is cleared before the clicked one is marked, so the selection moves
            // instead of piling up.
            if (selectedDeliveryMethod != null) {
                selectedDeliveryMethod?.isSelected = false
            }
            selectedDeliveryMethod = it
            it.isSelected = true
            // hasExcludedProducts is true when this method's excludedProducts list has at least
            // one entry.
            deliveryMethodsListener.onDeliveryMethodClick(
                selectedDeliveryMethod?.tag as String,
                displayableDeliveryMethods.excludedProducts.isNotEmpty()
            )
        }

        bindingMethodChild.deliveryMethodTitle.text = displayableDeliveryMethods.title


        // The price is compared as a string. An empty price or "0" gets the free style,
        // background, padding and label, while "4,99" or even "0.00" is shown as given with the
        // paid style.
        if (displayableDeliveryMethods.price.isNotEmpty() && displayableDeliveryMethods.price != "0") {
            TextViewCompat.setTextAppearance(bindingMethodChild.deliveryMethodPrice, R.style.DeliveryPriceStyle)
            bindingMethodChild.deliveryMethodPrice.text = displayableDeliveryMethods.price
        } else {
            TextViewCompat.setTextAppearance(bindingMethodChild.deliveryMethodPrice, R.style.DeliveryFreePriceStyle)
            bindingMethodChild.deliveryMethodPrice.background =  ContextCompat.getDrawable(bindingMethodChild.deliveryMethodPrice.context,  R.drawable.free_delivery_background)
            bindingMethodChild.deliveryMethodPrice.setPadding(
                bindingMethodChild.deliveryMethodPrice.resources.getDimension(R.dimen.margin_normal).toInt(),
                bindingMethodChild.deliveryMethodPrice.resources.getDimension(R.dimen.margin_normal_half).toInt(),
                bindingMethodChild.deliveryMethodPrice.resources.getDimension(R.dimen.margin_normal).toInt(),
                bindingMethodChild.deliveryMethodPrice.resources.getDimension(R.dimen.margin_normal_half).toInt()
            )
            bindingMethodChild.deliveryMethodPrice.text = bindingMethodChild.deliveryMethodPrice.context.getString(R.string.cart_shipping_methods_free)
        }


        bindingMethodChild.deliveryMethodSubTitle.text = (displayableDeliveryMethods.deliveryTiming)
        // A method the model marks as selected is stored as the current selection, so the first
        // click clears it.
        if (displayableDeliveryMethods.isSelected) {
            bindingMethodChild.clDeliveryMethodMainView.isSelected = true
            selectedDeliveryMethod = bindingMethodChild.root
        }
        return bindingMethodChild.root
    }
}
