/*
 * Shows a list of addresses in a RecyclerView, where each row is either selectable or dimmed with
 * an error message. addAllAddresses replaces the list and redraws every row. onBindViewHolder
 * fills the text fields, hides empty ones, then branches on whether the address has errors. The
 * selected row is tracked in lastSelectedIndex, which both the row click listener and the
 * background choice read. The edit and modify buttons both pass the bound Address to the callback
 * given at construction.
 */
package fr.valnodor.aoc2.ui.newaddress.addressselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ItemCheckoutAddressBinding
import fr.valnodor.aoc2.ui.newaddress.model.Address

/**
 * context is used to load the row backgrounds and the multiple-errors string.
 */
class CheckoutAddressAdapter(
    private val onEditAddressClickListener: ((model: Address) -> Unit),
    val context: Context
) : RecyclerView.Adapter<CheckoutAddressAdapter.CheckoutAddressViewHolder>() {

    /**
     * The adapter is only told to redraw when the list is filled through addAllAddresses.
     */
    val addresses = arrayListOf<Address>()
    /**
     * Holds an adapter position, or -1 when nothing is selected. addAllAddresses does not reset
     * it, so after the list is replaced the same position stays selected.
     */
    var lastSelectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutAddressViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = ItemCheckoutAddressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CheckoutAddressViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    /**
     * Views are recycled, so every branch below sets each visibility, alpha, listener and
     * background it touches. Otherwise a row would keep state from the address it showed before.
     */
    override fun onBindViewHolder(holder: CheckoutAddressViewHolder, position: Int) {
        val address: Address = addresses[position]

        // A null or empty errors list counts as no error. Only rows without errors get a click
        // listener and can show the selected background in this adapter.
        if (!address.errors.isNullOrEmpty()) handleAddressErrors(holder, address)
        else handleNoAddressErrors(holder, position)
        holder.addressTitle.text = address.id

        // GONE removes the empty line from the layout instead of leaving a blank gap.
        if (address.userFullName.isNotEmpty()) {
            holder.addressUserName.text = address.userFullName
            holder.addressUserName.visibility = View.VISIBLE
        }
        else holder.addressUserName.visibility = View.GONE

        if (address.addressStreet.isNotEmpty()) {
            holder.addressStreet.text = address.addressStreet
            holder.addressStreet.visibility = View.VISIBLE
        }
        else holder.addressStreet.visibility = View.GONE

        if (address.addressPostalCodeAndCity.isNotEmpty()) {
            holder.addressPostalCodeAndCity.text = address.addressPostalCodeAndCity
            holder.addressPostalCodeAndCity.visibility = View.VISIBLE
        }
        else holder.addressPostalCodeAndCity.visibility = View.GONE

        if (!address.phone.isNullOrEmpty()) {
            // Visibility depends on phone, but the text shown is the value returned by
            // getNumberPhoneWithoutPrefix.
            holder.addressUserPhoneNumber.text = address.getNumberPhoneWithoutPrefix()
            holder.addressUserPhoneNumber.visibility = View.VISIBLE
        }
        else holder.addressUserPhoneNumber.visibility = View.GONE

        // Both buttons capture the address bound at this moment, so a recycled row reports its
        // current address.
        holder.modifyAddressButton.setOnClickListener {
            onEditAddressClickListener.invoke(address)
        }
        holder.editAddressButton.setOnClickListener {
            onEditAddressClickListener.invoke(address)
        }
    }

    private fun handleNoAddressErrors(holder: CheckoutAddressViewHolder, position: Int) {
        holder.addressErrorContainer.visibility = View.GONE
        holder.addressTitle.alpha = NO_ERROR_ALPHA
        holder.addressUserName.alpha = NO_ERROR_ALPHA
        holder.addressStreet.alpha = NO_ERROR_ALPHA
        holder.addressPostalCodeAndCity.alpha = NO_ERROR_ALPHA
        holder.addressUserPhoneNumber.alpha = NO_ERROR_ALPHA
        handleAddressClick(holder, position)
        handleAddressBackground(holder, position)
    }

    private fun handleAddressBackground(holder: CheckoutAddressViewHolder, position: Int) {
        // For example, with lastSelectedIndex = 2, row 2 gets the selected drawable and every
        // other error-free row gets the unselected one.
        holder.mainView.background = if (position == lastSelectedIndex) AppCompatResources.getDrawable(
            context, R.drawable.background_checkout_item_selected
        ) else AppCompatResources.getDrawable(
            context, R.drawable.background_checkout_item_unselected
        )
    }

    /**
     * position is captured at bind time. Tapping row 3 while row 1 is selected rebinds row 1 as
     * unselected and row 3 as selected. Tapping row 3 again notifies it twice and it stays
     * selected.
     */
    private fun handleAddressClick(holder: CheckoutAddressViewHolder, position: Int) {
        holder.mainView.setOnClickListener {
            // Redraw the previously selected item, then select and redraw this one
            if (lastSelectedIndex != -1) {
                notifyItemChanged(lastSelectedIndex)
            }
            lastSelectedIndex = position
            notifyItemChanged(position)
        }
    }

    private fun handleAddressErrors(holder: CheckoutAddressViewHolder, address: Address) {
        holder.addressErrorContainer.visibility = View.VISIBLE
        holder.addressTitle.alpha = ERROR_ALPHA
        holder.addressUserName.alpha = ERROR_ALPHA
        holder.addressStreet.alpha = ERROR_ALPHA
        holder.addressPostalCodeAndCity.alpha = ERROR_ALPHA
        holder.addressUserPhoneNumber.alpha = ERROR_ALPHA
        // Removes any click listener left from a previous error-free binding, so a row with errors
        // cannot become selected. Its background is unselected even if lastSelectedIndex equals
        // its position.
        holder.mainView.setOnClickListener(null)
        holder.mainView.background = AppCompatResources.getDrawable(
            context, R.drawable.background_checkout_item_unselected
        )
        handleAddressErrorMessage(holder, address)
    }

    private fun handleAddressErrorMessage(holder: CheckoutAddressViewHolder, address: Address) {
        // With two or more errors a generic string is shown; with exactly one, that error's
        // message is shown; if no message is found, the text is empty.
        holder.addressErrorMessage.text = if ((address.errors?.size ?: 0) > 1) context.getString(
            R.string.one_app_address_selection_multiple_errors
        )
        else address.errors?.firstOrNull()?.errorMessage ?: ""
    }

    fun addAllAddresses(addresses: List<Address>) {
        this.addresses.clear()
        this.addresses.addAll(addresses)
        // The whole list is redrawn because any number of rows may have changed.
        notifyDataSetChanged()
    }

    inner class CheckoutAddressViewHolder(binding: ItemCheckoutAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view is looked up once per holder inside the included layout, so binding does no
         * view lookups.
         */
        val mainView: ConstraintLayout = binding.inSelectedAddressElement.clCheckoutDeliveryAddressElement
        val addressTitle: TextView = binding.inSelectedAddressElement.tvCheckoutDeliveryAddressTitle
        val addressUserName: TextView = binding.inSelectedAddressElement.tvCheckoutDeliveryAddressFullName
        val addressStreet: TextView = binding.inSelectedAddressElement.tvCheckoutDeliveryAddressStreet
        val addressPostalCodeAndCity: TextView = binding.inSelectedAddressElement.tvCheckoutDeliveryAddressPostalCodeAndCity
        val addressUserPhoneNumber: TextView = binding.inSelectedAddressElement.tvCheckoutDeliveryAddressPhoneNumber
        val modifyAddressButton: TextView = binding.inSelectedAddressElement.ibCheckoutDeliveryAddressModify
        val editAddressButton: ImageButton = binding.inSelectedAddressElement.ibCheckoutDeliveryAddressEdit
        val addressErrorContainer: ConstraintLayout = binding.inSelectedAddressElement.addressErrorContainer
        val addressErrorMessage: TextView = binding.inSelectedAddressElement.addressErrorMessage
    }

    companion object {
        /**
         * Rows with errors are drawn at half opacity; rows without errors are reset to full
         * opacity, since views are reused.
         */
        private const val ERROR_ALPHA = 0.5f
        private const val NO_ERROR_ALPHA = 1.0f
    }
}
