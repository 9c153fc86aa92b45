/*
 * Draws a full-width header: a box holding a start-aligned icon button and a bold black title
 * centred over it, then a small gap and a gray divider line. A click on the button is forwarded to
 * the caller's onStartActionClick. Sizes, spacings and colours all come from AocTheme, and the
 * preview wraps the bar in it.
 */
package fr.valnodor.aoc2.designsystem.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

/**
 * The caller's modifier reaches only the outer Column, which is then always stretched to full
 * width.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    onStartActionClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Box layers its children, so the title centres across the whole width regardless of the
        // button and a long title can run under it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AocTheme.spacings.smallXL),
            contentAlignment = Alignment.TopStart
        ) {
            // The button is fixed at dimens24 and pinned to the vertical middle of the start edge.
            IconButton(
                onClick = { onStartActionClick() },
                modifier = Modifier.size(
                    AocTheme.dimens.dimens24
                ).align(
                    Alignment.CenterStart
                )
            ) {}
            // Weight 700 is bold, and the black colour overrides whatever colour bodySmall
            // carries.
            Text(
                modifier = Modifier.align(
                    Alignment.Center
                ),
                text = title,
                style = AocTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight(700),
                    color = Color.Black
                )
            )
        }

        Spacer(modifier = Modifier.height(AocTheme.spacings.smallM))

        Divider(
            color = AocTheme.colors.grayStroke
        )
    }
}

@Preview
@Composable
private fun TopBarPreview() {
    AocTheme {
        // The preview supplies a sample title and a no-op click handler.
        TopBar(
            title = "Titre",
            onStartActionClick = {}
        )
    }
}
