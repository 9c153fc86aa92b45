package fr.valnodor.aoc2.utils.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import fr.valnodor.aoc2.R

object AlertDialogBuilder {

    /**
     * Shows an alert with the buttons whose text is given; each button runs its callback and closes
     * the alert. With showDismissButton false the alert can only be closed through its buttons.
     */
    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        positiveButtonCallback: (() -> Unit)? = null,
        negativeButtonCallback: (() -> Unit)? = null,
        showDismissButton: Boolean = true
    ) {
        // With setCancelable(false), back presses and outside taps do not close the alert.
        val builder = AlertDialog.Builder(context, R.style.Aoc2DialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(showDismissButton)
        // Without a text the button is not added, even when its callback is set. The dialog closes
        // after the callback runs.
        positiveButtonText?.let { builder.setPositiveButton(it) { _, _ -> positiveButtonCallback?.invoke() } }
        negativeButtonText?.let { builder.setNegativeButton(it) { _, _ -> negativeButtonCallback?.invoke() } }
        // context must be an activity. A dialog window cannot be shown from an application
        // context.
        builder.create().show()
    }
}
