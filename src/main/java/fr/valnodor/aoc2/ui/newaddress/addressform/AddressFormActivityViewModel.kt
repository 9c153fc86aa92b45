/*
 * Keeps all form state in one StateFlow, which every result updates by copying it, and tracks the
 * save request in a second flow. The phone, postal code, suggestion and save methods each launch a
 * coroutine in viewModelScope. Each coroutine collects a repository flow on ioDispatcher and maps
 * Success, Failure and Loading onto state fields. setSelectedPostalCodeAndCity and
 * onValidateRequestErrorShown change the state directly, without a request.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform

import android.app.Application
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.addressform.AddressFormRepository
import fr.valnodor.aoc2.designsystem.ui.component.textfields.AddressSuggestion
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.AddressCountryUtils
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Address form of the new checkout: checks the phone number and the postal code, suggests
 * addresses as the customer types, then creates or edits the address in the customer's book.
 */
class AddressFormActivityViewModel(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val addressFormRepository: AddressFormRepository,
    private val ioDispatcher: CoroutineDispatcher
) : BaseActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator) {

    /**
     * Countries are the repository's codes matched case-insensitively to enum entries, and codes
     * with no entry are dropped. The default picker value is the entry matching the app's
     * configured country, or null if none matches.
     */
    private val _uiState = MutableStateFlow(
        AddressFormUIState(
            countries = addressFormRepository.getCountryList(false).mapNotNull { code ->
                AddressCountryUtils.AddressCountries.values().firstOrNull { it.countryCode.equals(code, true) }
            },
            defaultPickersValue = AddressCountryUtils.AddressCountries.values()
                .firstOrNull { it.countryCode.equals(LocaleUtils.getAppConfigCountry(), true) }
        )
    )
    val uiState: StateFlow<AddressFormUIState> = _uiState.asStateFlow()

    /**
     * Starts Inactive; only handleAddresses moves it to Loading or Success, and a failure moves it
     * back to Inactive.
     */
    private val _validateState = MutableStateFlow<AddOrEditAddressUIState>(AddOrEditAddressUIState.Inactive)
    val validateState: StateFlow<AddOrEditAddressUIState> = _validateState.asStateFlow()

    fun validatePhone(phoneNumber: String, isoCountry: String) {
        viewModelScope.launch {
            // Loading leaves phoneNumberState as it was, so the field keeps its last verdict until
            // the answer arrives.
            addressFormRepository.validatePhone(phoneNumber, isoCountry).flowOn(ioDispatcher).collect { state ->
                when (state) {
                    is ResponseState.Success -> _uiState.update { it.copy(phoneNumberState = true) }
                    is ResponseState.Failure -> _uiState.update { it.copy(phoneNumberState = false) }
                    is ResponseState.Loading -> {}
                }
            }
        }
    }

    /**
     * A postal code is valid when the address check knows a city for it; that city is suggested.
     */
    fun validatePostalCode(postalCode: String, countryCode: String) {
        viewModelScope.launch {
            addressFormRepository.validatePostalCode(postalCode, countryCode).flowOn(ioDispatcher).collect { state ->
                when (state) {
                    is ResponseState.Success -> {
                        // The first non-null locality among the response's values becomes the
                        // city. For example, values of null, an entry without locality and one
                        // with Lyon give city Lyon and a valid code. A success with no locality
                        // marks the code invalid.
                        val city = state.data.values.firstNotNullOfOrNull { it?.localite }
                        _uiState.update { it.copy(postalCodeState = city != null, citySuggestion = city) }
                    }
                    is ResponseState.Failure -> _uiState.update { it.copy(postalCodeState = false, citySuggestion = null) }
                    is ResponseState.Loading -> {}
                }
            }
        }
    }

    fun addressSuggestion(address: String, countryCode: String) {
        viewModelScope.launch {
            // Only successes replace the suggestions; failures and loading keep the current list.
            addressFormRepository.addressSuggestion(address, countryCode).flowOn(ioDispatcher).collect { state ->
                if (state is ResponseState.Success) {
                    // Null entries are dropped. The line joins number, street type and street with
                    // spaces, so 12, rue and null give "12 rue". If all three are missing or
                    // blank, the label is used, or an empty string.
                    val suggestions = state.data.values.filterNotNull().map {
                        AddressSuggestion(
                            address = listOfNotNull(it.numero, it.typeVoie, it.voie).joinToString(" ").ifBlank { it.label.orEmpty() },
                            postalCode = it.codePostal.orEmpty(),
                            city = it.localite.orEmpty()
                        )
                    }
                    _uiState.update { it.copy(addressSuggestion = suggestions) }
                }
            }
        }
    }

    /**
     * The postal code and city of the chosen address suggestion fill their fields.
     */
    fun setSelectedPostalCodeAndCity(postalCode: String, city: String) {
        // Emptying the suggestions hides the list once one is picked, and the two values are
        // published for the screen to copy into its fields.
        _uiState.update { it.copy(postalCodeValue = postalCode, cityValue = city, addressSuggestion = emptyList()) }
    }

    /**
     * Creates the address, or saves the edited one; its name is its id in the customer's book.
     */
    fun handleAddresses(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        address: String,
        addressComplement: String,
        postalCode: String,
        city: String,
        addressName: String,
        countryAddressCountries: AddressCountryUtils.AddressCountries?,
        phoneCountryAddressCountries: AddressCountryUtils.AddressCountries?,
        isEdit: Boolean
    ) {
        // Both ids take the name the customer typed. The phone gets the chosen country's prefix in
        // front of it, or nothing if no country is chosen. An empty complement is stored as null.
        val newAddress = Address(
            id = addressName,
            addressId = addressName,
            firstName = firstName,
            lastName = lastName,
            phone = (phoneCountryAddressCountries?.phonePrefix ?: "") + phoneNumber,
            address1 = address,
            address2 = addressComplement.ifEmpty { null },
            postalCode = postalCode,
            city = city,
            countryCode = countryAddressCountries?.countryCode
        )
        viewModelScope.launch {
            // isEdit picks the edit call or the create call; both report through the same mapping
            // below.
            val request = if (isEdit) addressFormRepository.editAddress(newAddress) else addressFormRepository.addNewAddress(newAddress)
            request.flowOn(ioDispatcher).collect { state ->
                when (state) {
                    is ResponseState.Loading -> _validateState.value = AddOrEditAddressUIState.Loading
                    is ResponseState.Success -> _validateState.value = AddOrEditAddressUIState.Success
                    is ResponseState.Failure -> {
                        // The save button leaves the loading state, and an error flag is raised
                        // for the screen to show.
                        _validateState.value = AddOrEditAddressUIState.Inactive
                        _uiState.update { it.copy(validateRequestError = true) }
                    }
                }
            }
        }
    }

    /**
     * The error message is shown once.
     */
    fun onValidateRequestErrorShown() {
        // null hides the message until the next failure sets it to true again.
        _uiState.update { it.copy(validateRequestError = null) }
    }
}
