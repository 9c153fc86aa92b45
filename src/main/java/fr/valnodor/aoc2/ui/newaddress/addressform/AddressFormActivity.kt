/*
 * Hosts the Compose address form for creating or editing an address, and hands user input to
 * AddressFormActivityViewModel. Edit mode and any prefilled Address come from JSON in the
 * launching intent. Field changes go to the view model for phone and postal code checks, address
 * suggestions and postal code or city selection. Save goes through handleAddressValidation into
 * viewModel.handleAddresses. The activity then waits for validateState to emit Success, returns a
 * create or edit result code and closes.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import fr.valnodor.aoc2.data.profile.InternalBrowserData
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme
import fr.valnodor.aoc2.ui.base.activity.BaseFullScreenActivity
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivity
import fr.valnodor.aoc2.ui.newaddress.addressform.component.AddressFormScreen
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.AddressCountryUtils
import fr.valnodor.aoc2.utils.StringUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.compat.ViewModelCompat

class AddressFormActivity : BaseFullScreenActivity<AddressFormActivityViewModel>() {

    /**
     * Set once in onCreate from the decoded Address. The save lambda and the observer both read
     * it, so the mode is fixed for the activity's lifetime.
     */
    private var isEdit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setObservers and setContent, because both read viewModel.
        viewModel = ViewModelCompat.getViewModel(this, AddressFormActivityViewModel::class.java)
        bindCoordinator(viewModel)
        // If the "address" extra is missing, Gson returns null for the null string. That is why
        // the result is treated as nullable below, and a null result means create mode.
        val addressBundle = Gson().fromJson(
            intent.getStringExtra("address"),
            Address::class.java,
        )
        isEdit = addressBundle?.isEdit ?: false
        // Defaults to false when the extra is absent. It is only forwarded to the screen as
        // isShippingAddress.
        val forShippingAddress = intent.getBooleanExtra("forShippingAddress", false)
        setObservers()
        setContent {
            AocTheme {
                // Address suggestions are requested only when both the address text and the
                // country code are non-empty. On save, the address name is forwarded as addressId
                // and the country code picker as phoneNumberPickerValue. addressBundle may be null
                // here.
                AddressFormScreen(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = viewModel,
                    onNavigationBtnClick = { finish() },
                    onPhoneNumberChanges = { phoneNumber, isoCountry ->
                        viewModel.validatePhone(phoneNumber, isoCountry)
                    },
                    onPostalCodeChanges = { postalCode, countryCode ->
                        viewModel.validatePostalCode(postalCode, countryCode)
                    },
                    onAddressLine1Changes = { address, countryCode ->
                        if (address.isNotEmpty() && countryCode.isNotEmpty())
                            viewModel.addressSuggestion(address, countryCode)
                    },
                    onAddressLine2Changes = { postalCode, city ->
                        viewModel.setSelectedPostalCodeAndCity(postalCode, city)
                    },
                    onAddressSave = { firstName, lastName, phoneNumber, address,
                                      addressComplement, postalCode, city, addressName,
                                      countryName, countryCode,
                        ->
                        handleAddressValidation(
                            isEdit = isEdit,
                            firstName = firstName,
                            lastName = lastName,
                            phone = phoneNumber,
                            address = address,
                            addressComplement = addressComplement,
                            postalCode = postalCode,
                            city = city,
                            addressId = addressName,
                            countryPickerValue = countryName,
                            phoneNumberPickerValue = countryCode,
                        )
                    },
                    onGdprClicked = { onGdprClicked(it) },
                    addressDomain = addressBundle,
                    isEdit = isEdit,
                    isShippingAddress = forShippingAddress,
                )
            }
        }
    }

    /**
     * Urls that fail StringUtils.isValidURL are ignored silently. Valid ones open
     * InternalBrowserActivity with the url wrapped in InternalBrowserData as JSON under
     * "key:data".
     */
    private fun onGdprClicked(url: String) {
        if (StringUtils.isValidURL(url)) {
            startActivity(
                Intent(this, InternalBrowserActivity::class.java).apply {
                    putExtra(
                        "key:data",
                        Gson().toJson(
                            InternalBrowserData(
                                url = url,
                            ),
                        ),
                    )
                },
            )
        }
    }

    /**
     * Only renames and forwards arguments to the view model. Its isEdit parameter shadows the
     * field, and the onCreate caller passes the field's value.
     */
    private fun handleAddressValidation(
        isEdit: Boolean,
        firstName: String,
        lastName: String,
        phone: String,
        address: String,
        addressComplement: String,
        postalCode: String,
        city: String,
        addressId: String,
        countryPickerValue: AddressCountryUtils.AddressCountries?,
        phoneNumberPickerValue: AddressCountryUtils.AddressCountries?,
    ) {
        viewModel.handleAddresses(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phone,
            address = address,
            addressComplement = addressComplement,
            postalCode = postalCode,
            city = city,
            addressName = addressId,
            countryAddressCountries = countryPickerValue,
            phoneCountryAddressCountries = phoneNumberPickerValue,
            isEdit = isEdit,
        )
    }

    override fun setObservers() {
        // Collection runs only while the activity is at least RESUMED and pauses otherwise.
        // launchIn ties the collecting job to lifecycleScope, so the job is cancelled when the
        // activity is destroyed.
        viewModel.validateState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).onEach {
            when (it) {
                // Loading and Inactive cause no UI reaction here.
                AddOrEditAddressUIState.Loading -> {}
                AddOrEditAddressUIState.Inactive -> {}
                AddOrEditAddressUIState.Success -> {
                    // 9014: address created, 9015: address edited
                    setResult(if (!isEdit) 9014 else 9015)
                    // finish comes after setResult so that the caller receives the result code.
                    finish()
                }
            }
        }.launchIn(lifecycleScope)
    }
}
