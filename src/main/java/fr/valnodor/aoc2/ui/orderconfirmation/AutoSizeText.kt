package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

/**
 * One line of headline text whose font shrinks by a tenth at each layout until the text fits the
 * width.
 */
@Composable
fun AutoSizeText(text: String) {
    val headline = AocTheme.typography.headlineXXLarge
    // Keyed on text and headline, so a new text starts again from the full headline size.
    var style by remember(text, headline) { mutableStateOf(headline) }
    // One line with soft wrap off makes too-long text overflow the width instead of wrapping. Each
    // overflowing layout shrinks the font by 10%, for example 40sp, then 36sp, then 32.4sp, and
    // the new style is laid out again until the text fits.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = AocTheme.colors.white,
        style = style,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { result ->
            if (result.didOverflowWidth) style = style.copy(fontSize = style.fontSize * 0.9f)
        }
    )
}
