/*
 * Stacks a label over its value in one left-aligned column. The label uses the small body style
 * and the value the bold one, both in the theme's black.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun BlocUserInformation(
    modifier: Modifier = Modifier,
    label: String,
    value: String
) {
    // The caller's modifier comes before fillMaxWidth, so the column always fills the width it is
    // given.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = AocTheme.colors.black,
            style = AocTheme.typography.bodySmall,
        )
        Text(
            text = value,
            color = AocTheme.colors.black,
            style = AocTheme.typography.bodyBold,
        )
    }
}
