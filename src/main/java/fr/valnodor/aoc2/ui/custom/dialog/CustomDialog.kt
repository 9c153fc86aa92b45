/*
 * Builds and shows a new AlertDialog with the app's theme on each showDialog call, using the
 * two-button layout when a cancel message was set beforehand and the one-button layout otherwise.
 * The listener hears onCustomDialogActionButtonClicked from the action button and
 * onCustomDialogCanceled from the close button, the cancel button or any other cancel of the
 * dialog. setCancelableWithMessage therefore has to run before showDialog to have any effect.
 */
package fr.valnodor.aoc2.ui.custom.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.remote.secondarydetails.CModalInformations
import fr.valnodor.aoc2.databinding.Aoc2DialogBinding
import fr.valnodor.aoc2.databinding.Aoc2DialogTwoBtnBinding

/**
 * The app's pop-in: an optional title, a message, an action button and a close button; with a
 * cancel message it also has a cancel button. The listener hears which one closed it.
 */
class CustomDialog(private val context: Context) {

    interface OnCustomDialogListener {
        fun onCustomDialogActionButtonClicked()
        fun onCustomDialogCanceled()
    }

    private var onCustomDialogListener: OnCustomDialogListener? = null
    private var cancelMessage: String? = null

    /**
     * The price information of a product shown by the pop-in of its legal mentions.
     */
    var modalInformations: CModalInformations? = null
        private set
    var actionButtonText: String? = null
        /**
         * Set only by the secondary constructor; showDialog uses its own actionButtonText
         * parameter, not this property.
         */
        private set

    constructor(
        modalInformations: CModalInformations?,
        context: Context,
        onCustomDialogListener: OnCustomDialogListener?,
        actionButtonText: String?
    ) : this(context) {
        this.modalInformations = modalInformations
        this.onCustomDialogListener = onCustomDialogListener
        this.actionButtonText = actionButtonText
    }

    fun setOnCustomDialogListener(onCustomDialogListener: OnCustomDialogListener?) {
        this.onCustomDialogListener = onCustomDialogListener
    }

    /**
     * Adds a cancel button with this text.
     */
    fun setCancelableWithMessage(cancelMessage: String) {
        this.cancelMessage = cancelMessage
    }

    fun showDialog(activity: Activity, title: String?, message: String?, actionButtonText: String?) {
        val builder = AlertDialog.Builder(activity, R.style.Aoc2DialogTheme)
        // Exactly one of the two bindings is non-null, so each later "?:" with "!!" picks the view
        // from whichever layout was inflated.
        val twoButtons = cancelMessage?.let { Aoc2DialogTwoBtnBinding.inflate(activity.layoutInflater) }
        val oneButton = if (twoButtons == null) Aoc2DialogBinding.inflate(activity.layoutInflater) else null
        val root = twoButtons?.root ?: oneButton!!.root
        val dialog = builder.setView(root).create()

        val titleView = twoButtons?.tvDialogTitle ?: oneButton!!.tvDialogTitle
        // A null or empty title hides the title view instead of leaving an empty gap above the
        // message.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        titleView.text = title
        (twoButtons?.tvDialogMessage ?: oneButton!!.tvDialogMessage).text = message
        (twoButtons?.tvDoAction ?: oneButton!!.tvDoAction).text = actionButtonText
        (twoButtons?.llDoAction ?: oneButton!!.llDoAction).setOnClickListener {
            // dismiss, unlike cancel, does not fire the cancel listener, so the action button
            // reports only the action callback.
            dialog.dismiss()
            onCustomDialogListener?.onCustomDialogActionButtonClicked()
        }
        (twoButtons?.btnDialog ?: oneButton!!.btnDialog).setOnClickListener {
            // cancel fires the OnCancelListener set below, so the close button reports
            // onCustomDialogCanceled.
            dialog.cancel()
        }
        twoButtons?.let {
            it.tvCancel.text = cancelMessage
            it.llCancel.setOnClickListener { dialog.cancel() }
        }
        // A back press also cancels an AlertDialog by default, so it reaches the same callback as
        // the close and cancel buttons.
        dialog.setOnCancelListener { onCustomDialogListener?.onCustomDialogCanceled() }
        dialog.show()
    }
}
