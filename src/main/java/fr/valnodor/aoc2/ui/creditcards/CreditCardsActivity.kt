/*
 * Drives the card step from one view-model state flow: each state shows the loading view, swaps
 * the container for the card form or the card list, or shows an error toast. The view model is
 * created and bound to the coordinator before observers start, and onViewReady triggers the work.
 * The fragments call back here to open the form or to finish.
 */
package fr.valnodor.aoc2.ui.creditcards

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityCreditCardsBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.ui.creditcards.addcreditcardform.AddCreditCardFormFragment
import fr.valnodor.aoc2.ui.creditcards.creditcardlist.CreditCardsSelectionFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.compat.ViewModelCompat

/**
 * Card step of the new checkout: the saved and temporary cards to pick from, or the form to add a
 * card. It finishes with RESULT_OK once the chosen card is the basket's payment instrument.
 */
class CreditCardsActivity : BaseWithToolbarActivity<CreditCardsActivityViewModelImpl>() {

    private lateinit var binding: ActivityCreditCardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelCompat.getViewModel(this, CreditCardsActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)

        setToolbarStartIcon(R.drawable.ic_left_arrow)
        setToolbarTitleString(getString(R.string.one_app_checkout_payment_method_title))
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)

        setObservers()
        viewModel.onViewReady()
    }

    override fun setObservers() {
        super.setObservers()
        // distinctUntilChanged sits after flowWithLifecycle, so when the screen starts again, a
        // state equal to the last one is not rendered twice and the shown fragment is not
        // replaced.
        viewModel.viewState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged().onEach { state ->
            binding.loadingView.visibility = if (state is CreditCardsScreenState.Loading) View.VISIBLE else View.GONE
            // State-driven swaps skip the back stack, so back leaves the activity; the card list
            // travels as Gson JSON under CARDS_ARG.
            when (state) {
                is CreditCardsScreenState.AddCreditCardForm -> showFragment(AddCreditCardFormFragment(), false)
                is CreditCardsScreenState.CreditCardsList -> showFragment(
                    CreditCardsSelectionFragment().apply { arguments = bundleOf(CARDS_ARG to Gson().toJson(state.cards)) },
                    false
                )
                is CreditCardsScreenState.Error -> Toast.makeText(this, R.string.technical_error, Toast.LENGTH_SHORT).show()
                // Loading needs nothing beyond the loading view set above.
                CreditCardsScreenState.Loading -> {}
            }
        }.launchIn(lifecycleScope)
    }

    fun showAddCreditCardForm() {
        // Added to the back stack, so back returns from the form to the fragment shown before.
        showFragment(AddCreditCardFormFragment(), true)
    }

    /**
     * The chosen card is set on the basket: the checkout reloads its blocks.
     */
    fun onCreditCardSetToBasket() {
        // Finishing right after setting RESULT_OK hands control back to the screen that started
        // this step.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // replace removes whatever fragment the container held.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).apply {
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }

    companion object {
        /**
         * Argument key for the JSON of the cards given to the selection fragment.
         */
        const val CARDS_ARG = "cards"
    }
}
