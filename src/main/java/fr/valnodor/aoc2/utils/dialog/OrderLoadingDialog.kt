/*
 * Shows a full-screen loading dialog that the user cannot dismiss, with a message chosen by the
 * LoaderState kept in its arguments; the view binding is set in onCreateView and read in
 * onViewCreated.
 */
package fr.valnodor.aoc2.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.OrderLoadingLayoutBinding
import fr.valnodor.aoc2.utils.extentions.setStatusBarColor

class OrderLoadingDialog() : DialogFragment() {

    /**
     * The state goes into the arguments bundle instead of a field, so it survives when the
     * framework re-creates the fragment through the no-argument constructor.
     */
    constructor(state: LoaderState) : this() {
        arguments = Bundle().apply { putSerializable(STATE_KEY, state) }
    }

    /**
     * Throws if no arguments were set, which happens when only the no-argument constructor was
     * used.
     */
    val state get() = requireArguments().getSerializable(STATE_KEY) as LoaderState

    private var _binding: OrderLoadingLayoutBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private val statusBarColorRes = R.color.order_loading_dialog_bg

    companion object {
        val TAG = "OrderLoadingDialog"
        private const val STATE_KEY = "LOADER_STATE"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = OrderLoadingLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // CONFIRMATION selects the confirm message; every other state gets the cancel message.
        val description = if (state == LoaderState.CONFIRMATION) getString(R.string.one_app_checkout_order_confirm_loader_message) else getString(R.string.one_app_checkout_order_cancel_loader_message)
        binding.description.text = description

        // Back presses and outside touches cannot close the dialog, so the code that showed it
        // must dismiss it.
        isCancelable = false
        setStatusBarColor(statusBarColorRes)
    }

    override fun getTheme() = R.style.FullScreenDialog
}
