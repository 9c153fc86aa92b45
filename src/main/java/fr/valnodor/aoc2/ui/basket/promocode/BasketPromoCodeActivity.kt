/*
 * Shows the basket's promo codes and lets the user apply or remove them. A typed code goes to the
 * view model, and its displayState LiveData moves the screen between a loading view, the list of
 * applied coupons and an error on the input field. Tapping delete on a row shows loading and asks
 * the view model to delete that code; deleteState then removes the row from the adapter. The
 * adapter is built only when a Success display state arrives, so delete results and the
 * validate-bar check depend on a Success having come first.
 */
package fr.valnodor.aoc2.ui.basket.promocode

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityBasketCodepromosBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ContentStateChild.CONTENT
import fr.valnodor.aoc2.utils.ContentStateChild.LOADING
import fr.valnodor.aoc2.utils.setContentState

import org.koin.android.compat.ViewModelCompat

class BasketPromoCodeActivity : BaseWithToolbarActivity<BasketPromoCodeActivityViewModelImpl>() {

    /**
     * Rebuilt on every Success state. It is lateinit, so delete handling and handleValidateButton
     * throw if they run before the first Success.
     */
    private lateinit var promoCodeAdapter: PromoCodeAdapter

    private lateinit var promoCodeBinding : ActivityBasketCodepromosBinding

    private val TAG = "BasketPromoCodeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        promoCodeBinding = ActivityBasketCodepromosBinding.inflate(layoutInflater)
        setContentView(promoCodeBinding.root)

        setToolbarStartIcon(R.drawable.ic_left_arrow)
        setToolbarTitleString(getString(R.string.promo_code_title))
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
        // viewModel must be assigned here, before setObservers and onViewReady, because both read
        // it; observers are attached before onViewReady so the states it posts reach them.
        viewModel = ViewModelCompat.getViewModel(this, BasketPromoCodeActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        promoCodeBinding.viewModel = viewModel

        setObservers()
        viewModel.onViewReady(params)

       // The screen starts on the content view; only a Loading state switches it to the spinner.
       promoCodeBinding.promoCodeViewFlipper.setContentState(CONTENT)

        promoCodeBinding.includedBottomButton.btBottom.setText(R.string.validate_button_text)

        handleAddPromoCodeClick()
        handleValidateClick()
        clearErrorOnClearText()
    }

    private fun handleValidateClick() {
        promoCodeBinding.includedBottomButton.btBottom.setOnClickListener {
           // Validating just navigates back; nothing is sent to the view model from this button.
           onBackPressed()
        }
    }

    private fun handleAddPromoCodeClick(){
        val addPromocodeLayout = promoCodeBinding.addPromocodeLayout

        addPromocodeLayout.promoCodeAddButton.setOnClickListener {
            Aoc2Log.d(TAG,"PROMO CODE SENDED -> ${addPromocodeLayout.promoCodeEditText.text}")
            // The field text is sent unchecked, so an empty field still makes a request; the
            // answer comes back through displayState.
            viewModel.getPromoCode(promoCode = addPromocodeLayout.promoCodeEditText.text.toString())
        }
    }

    private fun clearErrorOnClearText(){
        val textInputLayout = promoCodeBinding.addPromocodeLayout.textInputLayout
        // The field's end icon clears both the error message and the typed text.
        textInputLayout.setEndIconOnClickListener {
            textInputLayout.error = null
            promoCodeBinding.addPromocodeLayout.promoCodeEditText.setText("")
        }
    }

    override fun setObservers() {
        super.setObservers()

        val state = viewModel.displayState
        state.observe(this,{
            when(it){
                PromoCodeDisplayState.Loading -> {
                    Aoc2Log.d(TAG,"LOADING")
                    promoCodeBinding.promoCodeViewFlipper.setContentState(LOADING)
                }
                is PromoCodeDisplayState.Success -> {
                    Aoc2Log.d(TAG,"SUCCESS : ${it.coupon}")
                    // Each Success replaces the adapter, giving it a mutable copy of the coupons,
                    // so later deletions change that copy and not the list held in the state.
                    promoCodeAdapter = PromoCodeAdapter(context = this, displayablePromoCode = it.coupon.toMutableList(), onDeleteClickListener = this::onPromoCodeDeleteListener)
                    promoCodeBinding.promoCodeRecyclerView.adapter = promoCodeAdapter
                    promoCodeBinding.promoCodeRecyclerView.layoutManager = LinearLayoutManager(this)

                    // Puts back the normal field background in case an earlier error had replaced
                    // it.
                    promoCodeBinding.addPromocodeLayout.promoCodeEditText.background = AppCompatResources.getDrawable(this,R.drawable.promo_code_edit_text_background)
                    promoCodeBinding.promoCodeViewFlipper.setContentState(CONTENT)

                    handleValidateButton()
                }
                is PromoCodeDisplayState.Error -> {
                    Aoc2Log.e(TAG,"ERROR : ${it.errorText}")
                    handleError(it.errorText)
                    promoCodeBinding.promoCodeViewFlipper.setContentState(CONTENT)
                }
                PromoCodeDisplayState.ErrorEmpty ->{
                Aoc2Log.d(TAG,"ERROR EMPTY")
                    handleError(getString(R.string.promo_code_error_message_label_text))
                    promoCodeBinding.promoCodeViewFlipper.setContentState(CONTENT)
                }
                else -> {
                    Aoc2Log.d(TAG,"ERROR ELSE")
                    // An unmatched state sets an empty error text, which still swaps in the error
                    // background through handleError.
                    handleError(errorText = "")
                    promoCodeBinding.promoCodeViewFlipper.setContentState(CONTENT)
                }
            }
        })

        val stateDelete = viewModel.deleteState
        stateDelete.observe(this,{
            when(it){
                is PromoCodeDeleteState.Success -> {
                    Aoc2Log.d(TAG,"DELETE SUCCESS")
                    // Removes the row locally by id instead of reloading the list, then rechecks
                    // whether the validate bar should stay.
                    promoCodeAdapter.removePromoCode(promoCodeId = it.promoCodeId)
                    handleValidateButton()
                    promoCodeBinding.promoCodeViewFlipper.setContentState(CONTENT)
                }

                PromoCodeDeleteState.Error ->{
                    Aoc2Log.d(TAG,"DELETE ERROR")
                    // On a failed delete only the loading view is dismissed; the list stays as it
                    // was.
                    promoCodeBinding.promoCodeViewFlipper.setContentState(CONTENT)
                }
            }
        })
    }


    private fun handleError(errorText: String) {
        promoCodeBinding.addPromocodeLayout.textInputLayout.error = errorText
        promoCodeBinding.addPromocodeLayout.promoCodeEditText.background = AppCompatResources.getDrawable(this,R.drawable.promo_code_edit_text_background_error)

    }

    /**
     * Passed to the adapter as its delete callback; the loading view stays until deleteState
     * reports success or failure.
     */
    private fun onPromoCodeDeleteListener(promoCodeId: String) {
        promoCodeBinding.promoCodeViewFlipper.setContentState(LOADING)
        viewModel.deletePromoCode(promoCodeId = promoCodeId)
    }

    // Shows the bottom validate bar only while at least one promo code is listed
    private fun handleValidateButton(){
       // For example, deleting the only listed coupon leaves itemCount at 0, so the bar is hidden.
       if(promoCodeAdapter.itemCount > 0) {
           promoCodeBinding.includedBottomButton.btBottom.text = getString(R.string.validate_button_text)
           promoCodeBinding.includedBottomButton.bottomNavigationBar.visibility = VISIBLE
       }else{
           promoCodeBinding.includedBottomButton.bottomNavigationBar.visibility = GONE
       }
    }

}
