/*
 * Draws one label/value line for the order confirmation screen, with the label on the left and the
 * value on the right, both vertically centered; styles and colors default to the theme but can be
 * overridden per call.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun BlocLineText (
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    styleLabel: TextStyle = AocTheme.typography.bodySmall,
    styleValue: TextStyle = AocTheme.typography.bodySmall,
    labelColor: Color = AocTheme.colors.grayBody,
    valueColor: Color = AocTheme.colors.black
){
    Row (
       modifier = modifier.fillMaxWidth(),
       horizontalArrangement = Arrangement.SpaceBetween,
       verticalAlignment = Alignment.CenterVertically
    ){
        // The weight makes the label take all width the value leaves free, so a long label wraps
        // while the value keeps its natural width.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = labelColor,
            style = styleLabel
        )
        Text(
            modifier = Modifier.padding(start = AocTheme.spacings.smallS),
            text = value,
            color = valueColor,
            style = styleValue
        )
    }
}

/**
 * Renders the line with default styles and colors inside AocTheme.
 */
@Composable
private fun BlocLineTextPreview() {
    AocTheme {
       BlocLineText(
           label = "Coucou label",
           value = "time 0 euro"
       )
    }
}
