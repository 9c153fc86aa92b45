/*
 * Forwards each field edit and the switch to the view model and renders its single UI state: one
 * error label per invalid field, a spinner on the button while loading, then a finish or a toast
 * once adding the card succeeds or fails. Collection follows the view lifecycle.
 */
package fr.valnodor.aoc2.ui.creditcards.addcreditcardform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.FragmentAddCreditCardFormBinding
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Form to enter a card for the order, and to save it on the account when the switch is on.
 */
class AddCreditCardFormFragment : Fragment() {

    private var _binding: FragmentAddCreditCardFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!
    private val viewModel: AddCreditCardFormFragmentViewModelImpl by viewModel()
    /**
     * Stops a failed result from showing its toast again when the same state is collected again
     * after the view restarts.
     */
    private var failureShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddCreditCardFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every text change is sent as a string; the fragment does no checking of its own.
        binding.etCardNumber.doAfterTextChanged { viewModel.onCardNumberChanged(it.toString()) }
        binding.etCardExpirationMonth.doAfterTextChanged { viewModel.onCardExpiryMonthChanged(it.toString()) }
        binding.etCardExpirationYear.doAfterTextChanged { viewModel.onCardExpiryYearChanged(it.toString()) }
        binding.etCardCvv.doAfterTextChanged { viewModel.onCvvChanged(it.toString()) }
        binding.switchPermanentCard.setOnCheckedChangeListener { _, isChecked -> viewModel.onPermanentChanged(isChecked) }
        binding.inBottomButton.btBottom.setOnClickListener { viewModel.onValidateClicked() }

        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { state ->
            binding.tvCardNumberError.visibility = errorVisibility(state, CardFormState.INVALID_CARD_NUMBER)
            binding.tvCardExpirationDateError.visibility = errorVisibility(state, CardFormState.INVALID_EXPIRATION_DATE)
            binding.tvCardCvvError.visibility = errorVisibility(state, CardFormState.INVALID_CVV)
            binding.inBottomButton.btBottom.showSpinner(state.isLoading, false)
            // Reset on a new load or any non-failed result, so a later failure toasts again.
            // Example: Failed gives a toast; Failed collected again gives none; loading resets the
            // flag; Failed gives a toast again.
            if (state.isLoading || state.addCardTransactionState != AddCardTransactionState.Failed) failureShown = false
            when (state.addCardTransactionState) {
                is AddCardTransactionState.Success -> (requireActivity() as CreditCardsActivity).onCreditCardSetToBasket()
                AddCardTransactionState.Failed -> if (!failureShown) {
                    failureShown = true
                    Toast.makeText(requireContext(), R.string.technical_error, Toast.LENGTH_SHORT).show()
                }
                // Null means no attempt has finished yet, so only the labels and the spinner
                // change.
                null -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun errorVisibility(state: CreditCardUiModel, error: CardFormState) =
        if (state.cardFormState.contains(error)) View.VISIBLE else View.GONE

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
