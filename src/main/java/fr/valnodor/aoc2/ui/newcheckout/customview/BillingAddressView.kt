/*
 * Renders the checkout's billing-address block, switching between an empty "add address" card and
 * a filled card showing the address details. The constructors inflate nothing, and both the
 * binding and the listener are lateinit. Because of that, init must run before updateUiState or
 * setBillingAddressErrorView. updateUiState maps each CheckoutBlockUIState to a visibility and a
 * layout, and forwards errors and button clicks to the BillingAddressViewListener.
 * setBillingAddressErrorView reuses the empty layout and then overlays the red error styling.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.CustomBillingAddressViewBinding
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.ui.newaddress.model.isValid
import fr.valnodor.aoc2.ui.newcheckout.model.BillingAddressUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.utils.DeliveryAddressButtonStateChild
import fr.valnodor.aoc2.utils.setDeliveryAddressButtonState

class BillingAddressView : FrameLayout {

    private lateinit var rootBinding: CustomBillingAddressViewBinding
    private lateinit var billingAddressViewListener: BillingAddressViewListener

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflates and attaches the layout and stores the listener; it must run before any other
     * method touches rootBinding or the listener.
     */
    fun init(
        billingAddressViewListener: BillingAddressViewListener,
    ) {
        rootBinding = CustomBillingAddressViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        this.billingAddressViewListener = billingAddressViewListener
    }

    fun updateUiState(uiState: CheckoutBlockUIState<BillingAddressUIModel>) {
        when (uiState) {
            is CheckoutBlockUIState.Available -> {
                visibility = View.VISIBLE
                // A null or invalid address shows the empty card; the !! in the else branch
                // assumes isValid returns false for a null address.
                if (!uiState.block.billingAddress.isValid()) {
                    buildEmptyView()
                } else {
                    // The "same as shipping" flag depends on how Address implements equality,
                    // since the two addresses are compared with ==.
                    buildFilledView(
                        uiState.block.billingAddress!!,
                        uiState.block.billingAddress == uiState.block.shippingAddress
                    )
                }
            }
            is CheckoutBlockUIState.Error -> billingAddressViewListener.onBillingAddressError(
                uiState.retryBlock
            )
            is CheckoutBlockUIState.Hidden -> visibility = View.GONE
            // Loading hides the block just as Hidden does, while the Error branch leaves
            // visibility as it was and only notifies the listener.
            CheckoutBlockUIState.Loading -> {
                visibility = View.GONE
            }
        }
    }

    private fun buildFilledView(billingAddress: Address, isSameAsShippingAddress: Boolean = false) {
        rootBinding.clBillingAddressEmptyView.visibility = View.GONE
        rootBinding.clBillingAddressFilledView.visibility = View.VISIBLE

        // The id is appended only when addressId is non-null; for example, id "12" gives "<title>
        // - 12". Otherwise the title keeps its previous text.
        billingAddress.addressId?.let { billingId ->
            rootBinding.tvBillingAddressFilledTitle.text =
                context.getString(R.string.one_app_checkout_billing_address_title) + " - $billingId"
        }
        if (isSameAsShippingAddress) {
            rootBinding.llBillingAddressSameAsShipping.visibility = View.VISIBLE
        } else {
            rootBinding.llBillingAddressSameAsShipping.visibility = View.GONE
        }
        rootBinding.inAddressView.apply {
            setDeliveryAddressButtonState(
                vfCheckoutDeliveryAddressButtons,
                DeliveryAddressButtonStateChild.MODIFY
            )
            // The filled card's button and the empty card's add button call the same listener
            // method.
            vfCheckoutDeliveryAddressButtons.setOnClickListener {
                billingAddressViewListener.onChangeBillingAddressButtonClick()
            }
            // Each address line below is hidden when blank, so empty rows collapse instead of
            // leaving gaps; phone is nullable, hence isNullOrBlank.
            tvCheckoutDeliveryAddressTitle.visibility = View.GONE
            if (billingAddress.userFullName.isNotBlank()) {
                tvCheckoutDeliveryAddressFullName.visibility = View.VISIBLE
                tvCheckoutDeliveryAddressFullName.text = billingAddress.userFullName
            } else tvCheckoutDeliveryAddressFullName.visibility = View.GONE

            if (billingAddress.addressStreet.isNotBlank()) {
                tvCheckoutDeliveryAddressStreet.visibility = View.VISIBLE
                tvCheckoutDeliveryAddressStreet.text = billingAddress.addressStreet
            } else {
                tvCheckoutDeliveryAddressStreet.visibility = View.GONE
            }

            if (billingAddress.addressPostalCodeAndCity.isNotBlank()) {
                tvCheckoutDeliveryAddressPostalCodeAndCity.visibility = View.VISIBLE
                tvCheckoutDeliveryAddressPostalCodeAndCity.text =
                    billingAddress.addressPostalCodeAndCity
            } else {
                tvCheckoutDeliveryAddressPostalCodeAndCity.visibility = View.GONE
            }
            if (!billingAddress.phone.isNullOrBlank()) {
                tvCheckoutDeliveryAddressPhoneNumber.visibility = View.VISIBLE
                tvCheckoutDeliveryAddressPhoneNumber.text = billingAddress.phone
            } else {
                tvCheckoutDeliveryAddressPhoneNumber.visibility = View.GONE
            }
        }
    }

    private fun buildEmptyView() {
        rootBinding.clBillingAddressEmptyView.visibility = View.VISIBLE
        rootBinding.clBillingAddressFilledView.visibility = View.GONE

        // Resetting to the plain grey background here clears any red background left by an earlier
        // setBillingAddressErrorView.
        rootBinding.clAddBillingAddress.background =
            AppCompatResources.getDrawable(context, R.drawable.grey_rounded_all_corners)

        rootBinding.tvBillingAddressEmptyErrorText.visibility = View.GONE

        rootBinding.ibAddBillingAddress.setOnClickListener {
            billingAddressViewListener.onChangeBillingAddressButtonClick()
        }
    }

    fun setBillingAddressErrorView() {
        // buildEmptyView must run first, since it switches the layout and resets the background
        // and error text; the lines below then override those defaults, and reversing the order
        // would erase the error styling.
        buildEmptyView()
        rootBinding.clAddBillingAddress.background =
            AppCompatResources.getDrawable(context, R.drawable.grey_rounded_all_corners_red)

        rootBinding.tvBillingAddressEmptyErrorText.visibility = View.VISIBLE
    }
}
