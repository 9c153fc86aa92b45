/*
 * Wraps Compose's clickable so that a tap runs onClick and then ignores further taps until a delay
 * re-enables them. A remembered flag is shared between the click lambda and a LaunchedEffect keyed
 * on that flag.
 */
package fr.valnodor.aoc2.designsystem.common

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay

/**
 * Clickable modifier that prevents the user from clicking multiples time in a defined time (default 1 second).
 */
fun Modifier.clickableOnce(
    enabled: Boolean = true,
    delay: Long = 1000L,
    indication: ProvidableCompositionLocal<Indication>? =
        LocalIndication,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = {
        name = "clickableOnce"
        value = onClick
    }
) {
    val enableAgain = remember { mutableStateOf(true) }

    // Because the effect is keyed on the flag, it restarts each time a click sets the flag to
    // false. With the default delay of 1000, any tap within the next second is dropped.
    LaunchedEffect(key1 = enableAgain.value) {
        if (!enableAgain.value) {
            delay(delay)
            enableAgain.value = true
        }
    }

    val onClickOnce = remember(enableAgain, onClick) {
        {
            if (enableAgain.value) {
                // The flag is cleared before onClick runs, so a second tap made during onClick is
                // ignored.
                enableAgain.value = false
                onClick()
            }
        }
    }

    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication?.current,
        enabled = enabled,
        onClick = onClickOnce
    )
}
