/*
 * Builds a scrollable demo form that shows the design system's FormTextField and AocDropdown in
 * several configurations, then a sample personal-details and address form made from the same
 * parts. Each text field is controlled: it shows the value of a remembered MutableState<String>
 * and writes each edit back through onValueChange, which triggers recomposition with the new text.
 * Dropdowns get only their item list, optional selectedIndex, placeholder or label, and hint, and
 * this screen never reads their selection back. A preview at the end wraps the screen in AocTheme
 * and adds padding.
 */
package fr.valnodor.aoc2.designsystem.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.valnodor.aoc2.designsystem.ui.atoms.AocDropdown
import fr.valnodor.aoc2.designsystem.ui.atoms.DropdownItem
import fr.valnodor.aoc2.designsystem.ui.atoms.FormTextField
import fr.valnodor.aoc2.designsystem.ui.atoms.FormTextFieldType
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

/**
 * Form demo screen
 */
@Composable
fun FormDemoScreen(modifier: Modifier = Modifier) {

    // verticalScroll is placed before the caller's modifier, so any padding passed in sits inside
    // the scrolling container and scrolls with the content rather than framing the viewport.
    Column(modifier = Modifier
        .verticalScroll(rememberScrollState())
        .then(modifier)) {
        //activity title
        Text(
            text = "Generic TextFields Form Demo",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AocTheme.typography.headlineMedium
        )

        // Section gaps use spacings.smallXL and label-to-field gaps use spacings.smallS
        // throughout, so changing those two theme values reflows the whole screen.
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))


        //Textfield form Sample
        Text(
            text = "TextFields",
            style = AocTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Simple text field")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // remember keeps the text across recompositions only; it is reset whenever this composable
        // leaves the composition or the activity is recreated, because rememberSaveable is not
        // used.
        val textState1 = remember {
            mutableStateOf("")
        }

        // Without writing `it` back into the state, the field would keep showing the old value,
        // because it displays only what `value` passes in.
        FormTextField(
            type = FormTextFieldType.TEXT,
            value = textState1.value,
            placeHolder = "Placeholder",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState1.value = it
            }
        )
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // This field reads and writes the same textState1 as the field above, so typing in either
        // one changes both; give it its own state to make them independent.
        FormTextField(
            type = FormTextFieldType.TEXT,
            value = textState1.value,
            label = "Label",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState1.value = it
            }
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Phone text field")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // Each remaining sample owns a separate state, so edits to the phone, postal code and
        // email fields stay independent.
        val textState2 = remember {
            mutableStateOf("")
        }
        FormTextField(
            type = FormTextFieldType.PHONE_NUMBER,
            value = textState2.value,
            placeHolder = "Phone number",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState2.value = it
            },
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Numeric text field")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        val textState3 = remember {
            mutableStateOf("")
        }
        // The POSTAL_CODE type is what sets this field apart from the plain text samples; any
        // input filtering or keyboard choice for that type lives inside FormTextField.
        FormTextField(
            type = FormTextFieldType.POSTAL_CODE,
            value = textState3.value,
            placeHolder = "Postal code",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState3.value = it
            },
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Email text field")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        val textState4 = remember {
            mutableStateOf("")
        }
        FormTextField(
            type = FormTextFieldType.EMAIL,
            value = textState4.value,
            placeHolder = "email",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState4.value = it
            },
        )

        //Dropdown sample
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(
            text = "Dropdowns",
            style = AocTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Placeholder dropdown")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // Item6 is built with enable = false, so the list shows enabled and disabled entries side
        // by side; the placeholder stands in for the text shown before any selection is made.
        AocDropdown(items = listOf(
            DropdownItem(label = "Item1"),
            DropdownItem(label = "Item2"),
            DropdownItem(label = "Item3"),
            DropdownItem(label = "Item4"),
            DropdownItem(label = "Item5"),
            DropdownItem(label = "Item6", enable = false)
        ),
            placeHolder = "Placeholder",
            hintMessage = "Text not available")

        Text(text = "Label dropdown")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // This variant uses a label instead of a placeholder, and disables Item3 in the middle of
        // the list, not the last entry.
        AocDropdown(items = listOf(
            DropdownItem(label = "Item1"),
            DropdownItem(label = "Item2"),
            DropdownItem(label = "Item3", enable = false),
            DropdownItem(label = "Item4"),
            DropdownItem(label = "Item5"),
            DropdownItem(label = "Item6")
        ),
            label = "Label",
            hintMessage = "Text not available")


        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))


        // The divider's thickness and colour come from the modifier's height and background, both
        // taken from AocTheme, which separates the component samples from the sample form below.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(AocTheme.dimens.dimens2)
                .background(AocTheme.colors.black)
        )

        // All seven states for the sample form are created here, before any of the fields that use
        // them. Because the calls are unconditional, each keeps its place in the composition, and
        // the numbers are only names: textState11 and textState12 are the first two fields shown.
        val textState11 = remember {
            mutableStateOf("")
        }
        val textState12 = remember {
            mutableStateOf("")
        }
        val textState6 = remember {
            mutableStateOf("")
        }
        val textState7 = remember {
            mutableStateOf("")
        }
        val textState8 = remember {
            mutableStateOf("")
        }
        val textState9 = remember {
            mutableStateOf("")
        }
        val textState10 = remember {
            mutableStateOf("")
        }
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))

        Text(
            text = "Informations personneles",
            style = AocTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Prénom")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        FormTextField(
            type = FormTextFieldType.TEXT,
            value = textState11.value,
            placeHolder = "Sophie",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState11.value = it
            }
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Nom")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        FormTextField(
            type = FormTextFieldType.TEXT,
            value = textState12.value,
            placeHolder = "Dubois",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState12.value = it
            }
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Téléphone")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))

        // Row places the country-code dropdown and the phone field side by side; their weights
        // split the width left after the fixed Spacer.
        Row {
            // selectedIndex = 0 refers to the first entry, "+33", which matches the placeholder,
            // so the chosen item and the fallback text agree.
            AocDropdown(items = listOf(
                DropdownItem(label = "+33"),
                DropdownItem(label = "+501"),
                DropdownItem(label = "+591"),
                DropdownItem(label = "+267"),
                DropdownItem(label = "+213"),
                DropdownItem(label = "+32")
            ),
                modifier = Modifier.weight(.33f),
                selectedIndex = 0,
                placeHolder = "+33")
            Spacer(modifier = Modifier.width(AocTheme.spacings.smallS))
            FormTextField(
                type = FormTextFieldType.PHONE_NUMBER,
                modifier = Modifier.weight(.66f),
                value = textState6.value,
                placeHolder = "07 72 73 74 75",
                imeAction = ImeAction.Next,
                onValueChange = {
                    textState6.value = it
                }
            )
        }

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // labelSmall marks this as helper text under the phone row rather than a field title.
        Text(
            text = "Renseigner un n° de téléphone afin que le livreur vous contacte pour vous tenir informé(e) de la livraison.",
            style = AocTheme.typography.labelSmall
        )


        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))

        Text(
            text = "Adresse",
            style = AocTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Pays")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // As in the phone row, selectedIndex = 0 lines up with the first item, which is also the
        // placeholder text, and no callback is passed, so the chosen country stays inside the
        // dropdown.
        AocDropdown(items = listOf(
            DropdownItem(label = "France"),
            DropdownItem(label = "Italie"),
            DropdownItem(label = "Suisse"),
            DropdownItem(label = "Belgique"),
            DropdownItem(label = "Allemagne"),
            DropdownItem(label = "Espagne")
        ),
            selectedIndex = 0,
            placeHolder = "France")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Adresse")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        FormTextField(
            type = FormTextFieldType.TEXT,
            value = textState7.value,
            placeHolder = "44 allée des Belettes",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState7.value = it
            }
        )
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Code postal")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // Uses the POSTAL_CODE type like the numeric sample earlier, with its own state
        // (textState8).
        FormTextField(
            type = FormTextFieldType.POSTAL_CODE,
            value = textState8.value,
            placeHolder = "75020",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState8.value = it
            }
        )

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Ville")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        FormTextField(
            type = FormTextFieldType.TEXT,
            value = textState9.value,
            placeHolder = "Paris",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState9.value = it
            }
        )


        Spacer(modifier = Modifier.height(AocTheme.spacings.smallXL))
        Text(text = "Nommer votre adresse (facultatif)")
        Spacer(modifier = Modifier.height(AocTheme.spacings.smallS))
        // This field also uses ImeAction.Next like every other field on the screen; the keyboard
        // action is not changed for the last input.
        FormTextField(
            type = FormTextFieldType.TEXT,
            value = textState10.value,
            placeHolder = "Domicile",
            imeAction = ImeAction.Next,
            onValueChange = {
                textState10.value = it
            }
        )
    }

}

/**
 * The preview lets the IDE render the screen without launching an activity.
 */
@Preview
@Composable
private fun PreviewFormDemoScreen() {
    // FormDemoScreen reads spacings, typography, colors and dimens from AocTheme, so the preview
    // wraps it in AocTheme and passes smallXL padding, which lands inside the scroll container as
    // described at the Column.
    AocTheme {
        FormDemoScreen(modifier = Modifier.padding(AocTheme.spacings.smallXL))
    }
}
