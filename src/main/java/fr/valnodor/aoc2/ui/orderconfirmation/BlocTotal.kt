/*
 * Draws one total line: a label over a smaller sub-label on the left, and the value in bold on the
 * right, all in the theme's black. The caller's modifier applies only to the outer row.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun BlocTotal(
    modifier: Modifier = Modifier,
    label: String,
    subLabled: String,
    value: String
) {
    // With fillMaxWidth, SpaceBetween pushes the label column to the left edge and the value to
    // the right edge. Top alignment lines up the tops of both.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                color = AocTheme.colors.black,
                style = AocTheme.typography.bodyLargeBold,
            )
            Text(
                text = subLabled,
                color = AocTheme.colors.black,
                style = AocTheme.typography.labelVariantSmall,
            )
        }
        // The vertical smallM padding lowers the value from the row's top edge. Horizontal padding
        // is zero, so the value stays flush right.
        Text(
            text = value,
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = AocTheme.spacings.smallM
            ),
            color = AocTheme.colors.black,
            style = AocTheme.typography.bodyLargeBold,
        )
    }
}
