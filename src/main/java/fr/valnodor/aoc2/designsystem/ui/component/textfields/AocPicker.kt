/*
 * Draws a read-only picker row with an optional leading image, the caller's value as text and a
 * trailing chevron, styled by AocTextFieldsState. Tapping hides the soft keyboard and calls
 * onClick, except when the state is DISABLED. The text is never edited here; the caller supplies
 * each new value. When that value changes to a non-empty string, a LaunchedEffect passes it to
 * onPickerValueChanged. A preview shows all four states.
 */
package fr.valnodor.aoc2.designsystem.ui.component.textfields

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.valnodor.aoc2.designsystem.common.clickableOnce
import fr.valnodor.aoc2.designsystem.ui.atoms.AocTextFieldsState
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

/**
 * Picker Field and its different state (value, activation, error)
 * @param onPickerValueChanged : when picker value has changed
 * @param onClick : when picker is clicked
 * @param value : Picker value
 * @param leadingIcon : leading icon of picker
 * @param textFieldState : state of picker
 */

@Composable
fun AocPicker(
    modifier: Modifier = Modifier,
    @DrawableRes leadingIcon: Int? = null,
    value: String? = null,
    textFieldState: AocTextFieldsState = AocTextFieldsState.ENABLED,
    onClick: (() -> Unit)? = null,
    onPickerValueChanged: ((String) -> Unit)? = null
) {
    // The CompositionLocal is read here in composable scope because the click lambda below cannot
    // read it.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The LaunchedEffect is keyed on this value, so it restarts only when value differs from the
    // previous composition. Moving from null to "21 - Allemagne" notifies once, while recomposing
    // with the same string does not.
    val code by rememberUpdatedState(value)

    // Notify only non-empty values
    LaunchedEffect(code) {
        // A change back to null or "" still restarts the effect, but the takeIf drops it, so no
        // callback runs.
        code.takeIf { !it.isNullOrEmpty() }?.let { onPickerValueChanged?.invoke(it) }
    }

    // Only ERROR gets the thicker dimens2 border; every other state uses dimens1.
    val borderWidth = when (textFieldState) {
        AocTextFieldsState.ERROR -> AocTheme.dimens.dimens2
        else -> AocTheme.dimens.dimens1
    }

    // There is no else branch, so any new AocTextFieldsState entry must be handled here for the
    // code to compile.
    val borderColor = when (textFieldState) {
        AocTextFieldsState.ENABLED -> AocTheme.colors.grayStroke
        AocTextFieldsState.SELECTED -> AocTheme.colors.black
        AocTextFieldsState.ERROR -> AocTheme.colors.error
        AocTextFieldsState.DISABLED -> Color.Transparent
    }

    // Only DISABLED changes the fill.
    val backgroundColor = when (textFieldState) {
        AocTextFieldsState.ENABLED -> AocTheme.colors.lightGray1
        AocTextFieldsState.SELECTED -> AocTheme.colors.lightGray1
        AocTextFieldsState.ERROR -> AocTheme.colors.lightGray1
        AocTextFieldsState.DISABLED -> AocTheme.colors.surfacePrimary
    }

    // Border and background come before the click handler and padding. The padding therefore sits
    // inside the border, and the click area covers the whole bordered box.
    val binder =
        modifier
            .border(width = borderWidth, color = borderColor, shape = AocTheme.shapes.radiusM)
            .background(color = backgroundColor)
    val borderedModifier = binder.clickableOnce {
        // A DISABLED picker still carries the click modifier, but this early return makes taps do
        // nothing.
        if (textFieldState == AocTextFieldsState.DISABLED) return@clickableOnce
        keyboardController?.hide()
        onClick?.invoke()
    }.padding(AocTheme.dimens.dimens12)

    Row(
        modifier = borderedModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // The spacer is added only together with the icon, so a row without an icon starts
        // directly with the text.
        leadingIcon?.let {
            Image(
                painter = painterResource(id = leadingIcon),
                contentDescription = null,
                modifier = Modifier.size(width = AocTheme.dimens.dimens24, height = AocTheme.dimens.dimens16),
            )
            Spacer(modifier = Modifier.width(AocTheme.spacings.smallM))
        }
        // weight(1f) gives the text all leftover width, which keeps the chevron at the far end. A
        // null value shows as empty text.
        Text(
            text = value.orEmpty(),
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.width(AocTheme.spacings.smallM))
        // The chevron is drawn in every state, tinted black even when DISABLED.
        Icon(
            painter = painterResource(id = AocTheme.icons.chevronDownNewShape),
            contentDescription = "Arrow down icon",
            modifier = Modifier.size(AocTheme.dimens.dimens24),
            tint = AocTheme.colors.black,
        )
    }
}

@Preview
@Composable
private fun AocPickerPreview() {
    AocTheme {
        Column(
            Modifier
                .background(Color.White)
                .padding(16.dp)
                .height(AocTheme.dimens.dimens92),
            verticalArrangement = Arrangement.spacedBy(AocTheme.spacings.small),
        ) {
            AocPicker(
                textFieldState = AocTextFieldsState.SELECTED,
                value = "21 - Allemagne",
            )
            AocPicker(
                textFieldState = AocTextFieldsState.DISABLED,
                value = "21 - Allemagne",
            )
            AocPicker(
                textFieldState = AocTextFieldsState.ENABLED,
                value = "21 - Allemagne",
            )
            AocPicker(
                textFieldState = AocTextFieldsState.ERROR,
                value = "21 - Allemagne",
            )
        }
    }
}
