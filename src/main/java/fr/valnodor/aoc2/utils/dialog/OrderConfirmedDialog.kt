/*
 * Shows a full-screen dialog that puts the order number from the fragment arguments into a
 * view-binding layout and can be closed only with its back-to-home button. The binding is created
 * in onCreateView and read in onViewCreated, so that lifecycle order must hold.
 */
package fr.valnodor.aoc2.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.OrderConfirmedLayoutBinding

class OrderConfirmedDialog : DialogFragment() {

    private var _binding: OrderConfirmedLayoutBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    companion object {
        val TAG = OrderConfirmedDialog::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OrderConfirmedLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme() = R.style.FullScreenDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderConfirmedBundle = arguments
        // When the arguments or the ORDER_CONFIRMATION_NUMBER key are missing, null is passed as
        // the format argument.
        val getOrderConfirmedNo = getString(
            R.string.order_confirmed_text,
            orderConfirmedBundle?.getString("ORDER_CONFIRMATION_NUMBER")
        );

        binding.orderNoLabel.setText(getOrderConfirmedNo)
        binding.backToHomeBtn.setOnClickListener {
            dismiss()
        }
        // Turns off back press and outside touch, so the button's dismiss is the only way to close
        // the dialog.
        isCancelable = false
    }
}
