/*
 * Draws one full-width row with a bold label on the left and a drawable on the right, both centred
 * vertically. The label has weight 1, so it takes all the width the image does not need, and long
 * text wraps instead of pushing the image out of the row.
 */
package fr.valnodor.aoc2.ui.orderconfirmation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme

@Composable
fun BlocLineImage(
  modifier: Modifier = Modifier,
  label: String,
  @DrawableRes image: Int
) {
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = label,
      modifier = Modifier.weight(1f),
      color = AocTheme.colors.black,
      style = AocTheme.typography.bodyLargeBold
    )
    Image(
      painter = painterResource(id = image),
      contentDescription = null,
      modifier = Modifier.padding(start = AocTheme.spacings.smallM)
    )
  }
}

@Composable
private fun BlocLineImagePreview() {
  // Wraps the row in AocTheme so its colours, typography and spacings resolve, using an uppercased
  // status key as sample text.
  AocTheme {
    BlocLineImage(label = "status.waitingPayment".uppercase(), image = R.drawable.ic_order_video)
  }
}
