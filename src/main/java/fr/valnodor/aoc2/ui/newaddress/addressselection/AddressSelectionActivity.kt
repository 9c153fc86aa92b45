/*
 * onCreate builds the screen in order: binding, view model, toolbar, adapter, result launcher,
 * click handlers, observers, then the first load. Two view model flows drive the screen. The
 * address list fills the adapter and hides the add link at maxAddressesNumber. The set-address
 * request spins the validate button and closes the screen on success. The form opens through the
 * launcher, and a created or edited address reloads the list.
 */
package fr.valnodor.aoc2.ui.newaddress.addressselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityCheckoutAddressesBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.ui.newaddress.addressform.AddressFormActivity
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.compat.ViewModelCompat

/**
 * Lists the customer's addresses for the new checkout (extra ADDRESS_SELECTION_TYPE: SHIPPING or
 * BILLING); an address can be added or edited in the address form. Finishes with RESULT_OK once
 * the chosen address is set on the basket.
 */
class AddressSelectionActivity : BaseWithToolbarActivity<AddressSelectionActivityViewModel>() {

    private lateinit var binding: ActivityCheckoutAddressesBinding
    private lateinit var adapter: CheckoutAddressAdapter
    private lateinit var addressFormLauncher: ActivityResultLauncher<Intent>
    private var isBilling = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutAddressesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must exist before bindCoordinator and before any flow is observed.
        viewModel = ViewModelCompat.getViewModel(this, AddressSelectionActivityViewModel::class.java)
        bindCoordinator(viewModel)
        // Any other extra value, or none at all, means shipping.
        isBilling = intent.getStringExtra(ADDRESS_SELECTION_TYPE) == BILLING

        if (isBilling) setToolbarTitleKey(R.string.one_app_checkout_billing_address_title)
        else setToolbarTitleKey(R.string.header_pages_address_book_title)
        setToolbarStartIcon(R.drawable.ic_left_arrow)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)

        // The adapter's callback opens the form with a copy flagged isEdit, so the listed object
        // is left unchanged.
        adapter = CheckoutAddressAdapter({ openAddressForm(it.copy(isEdit = true)) }, this)
        binding.rvCheckoutAddresses.layoutManager = LinearLayoutManager(this)
        binding.rvCheckoutAddresses.adapter = adapter

        // Registered in onCreate, before the activity starts, as the Activity Result API requires.
        // Only the two codes below reload the list; cancelling leaves it as it is.
        addressFormLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == ADDRESS_CREATED || it.resultCode == ADDRESS_EDITED) viewModel.loadAddresses(isBilling)
        }
        binding.tvCheckoutAddressesAdd.setOnClickListener { openAddressForm(null) }
        binding.cstbCheckoutAddressesValidation.setOnClickListener {
            // Nothing happens when lastSelectedIndex is out of range, because getOrNull then
            // returns null.
            adapter.addresses.getOrNull(adapter.lastSelectedIndex)?.let { viewModel.onAddressSelected(it, isBilling) }
        }

        setObservers()
        viewModel.loadAddresses(isBilling)
    }

    override fun setObservers() {
        super.setObservers()
        // Collected only while at least STARTED, so updates pause in the background and resume on
        // return.
        viewModel.addresses.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { state ->
            binding.checkoutAddressesShimmerFrameLayout.visibility = if (state is ResponseState.Loading) View.VISIBLE else View.GONE
            when (state) {
                is ResponseState.Success -> {
                    adapter.addAllAddresses(state.data)
                    // The add link hides once the count reaches the maximum: with a maximum of 5,
                    // four addresses show it and five hide it.
                    binding.tvCheckoutAddressesAdd.visibility =
                        if (state.data.size < viewModel.maxAddressesNumber) View.VISIBLE else View.GONE
                }
                is ResponseState.Failure -> binding.toastView.show(R.string.technical_error)
                is ResponseState.Loading -> {}
            }
        }.launchIn(lifecycleScope)

        viewModel.addressSet.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { state ->
            binding.cstbCheckoutAddressesValidation.showSpinner(state is ResponseState.Loading, false)
            when (state) {
                is ResponseState.Success -> {
                    // The result is set before finish so the launching screen receives it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is ResponseState.Failure -> binding.toastView.show(R.string.technical_error)
                is ResponseState.Loading -> {}
            }
        }.launchIn(lifecycleScope)
    }

    private fun openAddressForm(address: Address?) {
        addressFormLauncher.launch(Intent(this, AddressFormActivity::class.java).apply {
            // A new address adds no address extra.
            address?.let { putExtra("address", Gson().toJson(it)) }
            // The form receives the inverse of isBilling.
            putExtra("forShippingAddress", !isBilling)
        })
    }

    companion object {
        private const val ADDRESS_SELECTION_TYPE = "ADDRESS_SELECTION_TYPE"
        private const val BILLING = "BILLING"
        /**
         * Compared with the resultCode the form sends back in the launcher's callback.
         */
        private const val ADDRESS_CREATED = 9014
        private const val ADDRESS_EDITED = 9015
    }
}
