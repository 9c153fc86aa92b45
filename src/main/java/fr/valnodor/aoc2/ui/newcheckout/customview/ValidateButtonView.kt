/*
 * Draws the terms checkbox and the validate button, and turns clicks into OnValidateListener
 * calls. A validate click with the box unchecked shows the inline error and reports it; with the
 * box checked, it passes on the payment method type stored by the last updateUiState. The listener
 * is also told to show or hide its button, depending on whether the incoming state is Available.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.databinding.CustomValidateButtonViewBinding
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.ValidationUIModel
import org.koin.java.KoinJavaComponent

/**
 * Order validation block: the terms of sale must be accepted before the order is validated with
 * the selected payment method.
 */
class ValidateButtonView : FrameLayout {

    private lateinit var rootBinding: CustomValidateButtonViewBinding
    private lateinit var onValidateListener: OnValidateListener
    private var paymentMethodType: PaymentMethodType? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Must be called before updateUiState.
     */
    fun init(onValidateListener: OnValidateListener) {
        // The layout is inflated only here, so calling updateUiState first fails on the
        // uninitialised lateinit binding.
        rootBinding = CustomValidateButtonViewBinding.inflate(LayoutInflater.from(context), this, true)
        this.onValidateListener = onValidateListener
        rootBinding.validateCheckboxErrorText.visibility = View.GONE
        // Checking the box clears the terms error. Unchecking it doesn't show the error again;
        // only the next validate click does.
        rootBinding.validateCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) rootBinding.validateCheckboxErrorText.visibility = View.GONE
        }
        rootBinding.validateCheckboxText.setOnClickListener {
            // The terms URL is looked up at click time. With no value for the key, the click does
            // nothing.
            KoinJavaComponent.get<SettingsConfigurationRepository>(SettingsConfigurationRepository::class.java)
                .getLocalConfigValue(CGV_URL_KEY)?.let { onValidateListener.onCgvClicked(it) }
        }
        rootBinding.validateButton.setOnClickListener {
            if (!rootBinding.validateCheckbox.isChecked) {
                rootBinding.validateCheckboxErrorText.visibility = View.VISIBLE
                onValidateListener.onValidateErrorCGV()
            } else {
                // With no stored payment method type, a click with the box checked does nothing.
                paymentMethodType?.let { onValidateListener.onValidateClick(it) }
            }
        }
    }

    fun updateUiState(uiState: CheckoutBlockUIState<ValidationUIModel>) {
        when (uiState) {
            is CheckoutBlockUIState.Available -> {
                paymentMethodType = uiState.block.paymentMethodType
                // An Available state with a null type still shows the button, but disabled.
                rootBinding.validateButton.isEnabled = paymentMethodType != null
                onValidateListener.showValidateButton()
                onValidateListener.validationButtonVisible()
            }
            else -> {
                // Clearing the type makes later clicks no-ops. The button's enabled state is left
                // as it was.
                paymentMethodType = null
                onValidateListener.hideValidateButton()
            }
        }
    }

    companion object {
        private const val CGV_URL_KEY = "cgvUrl"
    }
}
