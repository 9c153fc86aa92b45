/*
 * Shows the customer's cards in a RecyclerView and sets the chosen one on the basket. The rows
 * come from creditCardState and the validation button follows checkoutCardDisplayState; both flows
 * are collected only while the view is at least STARTED and stop with the view lifecycle. Opening
 * the add form and the step after a successful set are handed to CreditCardsActivity, which must
 * host this fragment or the casts throw.
 */
package fr.valnodor.aoc2.ui.creditcards.creditcardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.databinding.FragmentCreditCardsSelectionBinding
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivity
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Saved and temporary cards of the customer; the selected one is set on the basket.
 */
class CreditCardsSelectionFragment : Fragment() {

    private var _binding: FragmentCreditCardsSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val viewModel: CreditCardsSelectionFragmentViewModelImpl by viewModel()
    /**
     * Created with the fragment rather than the view, so it outlives a view recreation and is
     * filled again by the next creditCardState emission.
     */
    private val creditCardsAdapter = CreditCardsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreditCardsSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvCreditCards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCreditCards.adapter = creditCardsAdapter
        binding.ctaAddCard.setOnClickListener { (requireActivity() as CreditCardsActivity).showAddCreditCardForm() }
        binding.cstbCreditCardsValidation.setOnClickListener {
            // getOrNull turns a tap with no valid selected index into a no-op; the item's class
            // picks the call, and any other item type is ignored.
            when (val card = creditCardsAdapter.creditCardsList.getOrNull(creditCardsAdapter.lastSelectedIndex)) {
                is SodaPaymentCard -> viewModel.setPermanentCreditCardToBasket(card)
                is TemporaryCreditCardData -> viewModel.setTemporaryCreditCardToBasket(card)
            }
        }

        // Only Success updates the list; Loading and Failure keep the rows already shown.
        viewModel.creditCardState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { state ->
            if (state is ResponseState.Success) {
                creditCardsAdapter.setAllCreditCards(state.data)
                // The empty placeholder is visible exactly when the loaded list is empty.
                binding.clNoCardsContainer.visibility = if (state.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.checkoutCardDisplayState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { state ->
            binding.cstbCreditCardsValidation.showSpinner(state is ResponseState.Loading, false)
            when (state) {
                is ResponseState.Success -> (requireActivity() as CreditCardsActivity).onCreditCardSetToBasket()
                is ResponseState.Failure -> Toast.makeText(requireContext(), R.string.technical_error, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }
}
