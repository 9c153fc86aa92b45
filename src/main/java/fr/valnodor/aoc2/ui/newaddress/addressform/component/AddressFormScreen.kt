/*
 * Holds each field's text in remembered local state, seeded once from the edited address, and
 * forwards typing to the caller's callbacks. The view model's state flows back to mark fields in
 * error, list street suggestions and fill in postal code and city. The country and phone-prefix
 * pickers fall back to the view model's default country when nothing is chosen. Saving clears a
 * shown error, then hands every field plus both countries to onAddressSave. The button spins while
 * the save state is Loading.
 */
package fr.valnodor.aoc2.ui.newaddress.addressform.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.component.TopBar
import fr.valnodor.aoc2.designsystem.ui.component.button.AocValidateButtonSticky
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme
import fr.valnodor.aoc2.ui.newaddress.addressform.AddOrEditAddressUIState
import fr.valnodor.aoc2.ui.newaddress.addressform.AddressFormActivityViewModel
import fr.valnodor.aoc2.ui.newaddress.model.Address
import fr.valnodor.aoc2.utils.AddressCountryUtils

/**
 * Form of a checkout address: name, phone number with its country prefix, street with suggestions,
 * postal code and city, country and the name the address is saved under. An edited address fills
 * the fields.
 */
@Composable
fun AddressFormScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressFormActivityViewModel,
    onNavigationBtnClick: () -> Unit,
    onPhoneNumberChanges: (String, String) -> Unit,
    onPostalCodeChanges: (String, String) -> Unit,
    onAddressLine1Changes: (String, String) -> Unit,
    onAddressLine2Changes: (String, String) -> Unit,
    onAddressSave: (
        String, String, String, String, String, String, String, String,
        AddressCountryUtils.AddressCountries?, AddressCountryUtils.AddressCountries?
    ) -> Unit,
    onGdprClicked: (String) -> Unit,
    addressDomain: Address?,
    isEdit: Boolean,
    isShippingAddress: Boolean,
) {
    // Collected as Compose state, so any change in the view model recomposes the form.
    val uiState by viewModel.uiState.collectAsState()
    val validateState by viewModel.validateState.collectAsState()
    // The first enum entry, in enum order, whose phonePrefix starts the edited number. Null for a
    // new address or a number that matches no entry.
    val editedPhonePrefix = AddressCountryUtils.AddressCountries.values().firstOrNull { addressDomain?.phone?.startsWith(it.phonePrefix) == true }
    // Initial values are read only on first composition, so a later addressDomain does not refill
    // the fields.
    var firstName by remember { mutableStateOf(addressDomain?.firstName.orEmpty()) }
    var lastName by remember { mutableStateOf(addressDomain?.lastName.orEmpty()) }
    // The prefix is stripped only when a known country matched it; otherwise the stored number is
    // shown whole.
    var phone by remember { mutableStateOf(addressDomain?.let { if (editedPhonePrefix != null) it.getNumberPhoneWithoutPrefix() else it.phone }.orEmpty()) }
    var street by remember { mutableStateOf(addressDomain?.address1.orEmpty()) }
    var complement by remember { mutableStateOf(addressDomain?.address2.orEmpty()) }
    var postalCode by remember { mutableStateOf(addressDomain?.postalCode.orEmpty()) }
    var city by remember { mutableStateOf(addressDomain?.city.orEmpty()) }
    // addressId is used when set; otherwise id, or an empty string.
    var addressName by remember { mutableStateOf(addressDomain?.addressId ?: addressDomain?.id.orEmpty()) }
    // Matched exactly and case-sensitively, unlike the view model's country matching.
    var country by remember { mutableStateOf(AddressCountryUtils.AddressCountries.values().firstOrNull { it.countryCode == addressDomain?.countryCode }) }
    var phoneCountry by remember { mutableStateOf(editedPhonePrefix) }
    // An untouched picker falls back to the default picker value, so saving sends the default
    // country rather than null if one exists.
    val selectedCountry = country ?: uiState.defaultPickersValue
    val selectedPhoneCountry = phoneCountry ?: uiState.defaultPickersValue

    // Runs when a picked suggestion's postal code or city is published, and overwrites whatever
    // the user typed in those fields.
    LaunchedEffect(uiState.postalCodeValue, uiState.cityValue) {
        uiState.postalCodeValue?.let { postalCode = it }
        uiState.cityValue?.let { city = it }
    }
    // A city found from the postal code only fills an empty city field; typed text is never
    // replaced.
    LaunchedEffect(uiState.citySuggestion) {
        if (city.isEmpty()) uiState.citySuggestion?.let { city = it }
    }

    Column(modifier = modifier) {
        TopBar(
            title = stringResource(if (isEdit) R.string.header_pages_address_edit_title else R.string.header_pages_address_create_title),
            onStartActionClick = onNavigationBtnClick
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(AocTheme.spacings.smallXL)
        ) {
            FormField(R.string.address_form_first_name, firstName) { firstName = it }
            FormField(R.string.address_form_last_name, lastName) { lastName = it }
            Row {
                // Changing the prefix only sets phoneCountry; the number is checked again only
                // when it is next edited.
                CountryPicker(selectedPhoneCountry, uiState.countries, CountryRowType.PHONE) { phoneCountry = it }
                // Red only after a check said invalid; null, meaning not yet checked, shows no
                // error.
                FormField(R.string.address_form_phone, phone, uiState.phoneNumberState == false) {
                    phone = it
                    // Validation receives the prefix followed by the typed digits. No check is
                    // made while no phone country is known, not even a default.
                    selectedPhoneCountry?.let { prefix -> onPhoneNumberChanges(prefix.phonePrefix + it, prefix.countryCode) }
                }
            }
            FormField(R.string.address_form_address, street) {
                street = it
                // Each keystroke asks for suggestions for the selected country, or with an empty
                // code when there is none.
                onAddressLine1Changes(it, selectedCountry?.countryCode.orEmpty())
            }
            uiState.addressSuggestion.forEach { suggestion ->
                Text(
                    text = "${suggestion.address}, ${suggestion.postalCode} ${suggestion.city}",
                    style = AocTheme.typography.bodyMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Picking a suggestion sets the street here and passes its postal code
                            // and city to onAddressLine2Changes. The list stays until
                            // uiState.addressSuggestion changes.
                            street = suggestion.address
                            onAddressLine2Changes(suggestion.postalCode, suggestion.city)
                        }
                        .padding(AocTheme.spacings.smallM)
                )
            }
            FormField(R.string.address_form_complement, complement) { complement = it }
            // Each change checks the postal code against the selected country.
            FormField(R.string.address_form_postal_code, postalCode, uiState.postalCodeState == false) {
                postalCode = it
                onPostalCodeChanges(it, selectedCountry?.countryCode.orEmpty())
            }
            FormField(R.string.address_form_city, city) { city = it }
            // Changing the country does not re-run the postal code or address checks.
            CountryPicker(selectedCountry, uiState.countries, CountryRowType.COUNTRY) { country = it }
            FormField(R.string.address_form_address_name, addressName) { addressName = it }
            // Shown only when validateRequestError is true; both null and false hide it.
            if (uiState.validateRequestError == true) {
                Text(text = stringResource(R.string.form_recovery_error), color = AocTheme.colors.error, style = AocTheme.typography.bodyMedium)
            }
            if (isShippingAddress) {
                // Resolved during composition, because stringResource is composable and cannot be
                // called inside the click lambda.
                val gdprUrl = stringResource(R.string.address_form_gdpr_url)
                Text(
                    text = stringResource(R.string.address_form_gdpr),
                    style = AocTheme.typography.bodySmall.copy(textDecoration = TextDecoration.Underline),
                    modifier = Modifier
                        .padding(vertical = AocTheme.spacings.smallXL)
                        .clickable { onGdprClicked(gdprUrl) }
                )
            }
        }
        // The click clears a previous error message before the new save starts.
        AocValidateButtonSticky(
            buttonTextValue = stringResource(R.string.save),
            isLoading = validateState == AddOrEditAddressUIState.Loading,
            onValidateButtonClick = {
                viewModel.onValidateRequestErrorShown()
                onAddressSave(firstName, lastName, phone, street, complement, postalCode, city, addressName, selectedCountry, selectedPhoneCountry)
            }
        )
    }
}

/**
 * Single-line outlined field that fills the width, with a string resource id as its label. isError
 * only colours the field and shows no message.
 */
@Composable
private fun FormField(label: Int, value: String, isError: Boolean = false, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        isError = isError,
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AocTheme.spacings.smallM)
    )
}

/**
 * Shows the selected country as a row that opens a dropdown of all countries; choosing one reports
 * it and closes the menu.
 */
@Composable
private fun CountryPicker(
    selected: AddressCountryUtils.AddressCountries?,
    countries: List<AddressCountryUtils.AddressCountries>,
    countryRowType: CountryRowType,
    onCountrySelected: (AddressCountryUtils.AddressCountries) -> Unit
) {
    // Open state is local to each picker and resets to closed when the picker leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // Without a selection no row is drawn, so the menu cannot be opened.
        selected?.let {
            CountryRow(addressCountries = it, countryRowType = countryRowType, onCountryClicked = { expanded = true })
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            countries.forEach { country ->
                CountryRow(
                    addressCountries = country,
                    countryRowType = countryRowType,
                    isSelected = country == selected,
                    onCountryClicked = {
                        onCountrySelected(it)
                        expanded = false
                    }
                )
            }
        }
    }
}
