package fr.valnodor.aoc2.ui.orderconfirmation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.designsystem.ui.theme.AocTheme
import fr.valnodor.aoc2.ui.newcheckout.model.OrderUiModel
import fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivity

/**
 * Full-screen dialog showing the confirmed order, with actions to return home or open the
 * customer's orders.
 */
class OrderConfirmedDialog : DialogFragment() {

    companion object {
        val TAG = OrderConfirmedDialog::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments may be absent; then the screen stays empty.
        val orderUiModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and up use the typed getParcelable; older versions only have the untyped,
            // deprecated one.
            arguments?.getParcelable("ORDER_CONFIRMATION", OrderUiModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("ORDER_CONFIRMATION")
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AocTheme {
                    orderUiModel?.let {
                        ConfirmationScreen(
                            orderUiModel = it,
                            openHome = { dismiss() },
                            // The customer's orders, the new one among them.
                            openCommandDetails = {
                                startActivity(Intent(requireContext(), RNPurchaseHistoryActivity::class.java))
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The full-screen style is what makes this dialog cover the whole screen.
     */
    override fun getTheme() = R.style.FullScreenDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the view is built so the dialog can only be closed through the continue
        // shopping button, not by back press or outside touch.
        isCancelable = false
    }
}
