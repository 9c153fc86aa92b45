/*
 * Renders the checkout's payment-method block from a block UI state: a shimmer placeholder while
 * loading, one row per method when data is available, and a handoff to the listener on error. init
 * must run before updateUiState, since it inflates the layout and stores the listener behind the
 * two lateinit fields. Each Available state rebuilds every row from scratch. A row's click is only
 * reported to the listener by id; the view tracks which row it treats as selected, but does not
 * apply the new selection itself. A credit card row shows the masked number and expiry, and a
 * Multibanco row can show a details link.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dynatrace.android.callback.Callback
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.databinding.CustomPaymentMethodsViewBinding
import fr.valnodor.aoc2.databinding.ItemPaymentMethodBinding
import fr.valnodor.aoc2.ui.newcheckout.model.CheckoutBlockUIState
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodEnum
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodType
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodUIModel
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodsUIModel
import fr.valnodor.aoc2.utils.CreditCardUtils
import fr.valnodor.aoc2.utils.fadeIn
import fr.valnodor.aoc2.utils.letIfAllNotNull

class PaymentMethodsView : LinearLayout {
    /**
     * Holds the view treated as selected. It is set either from the model while rows are built or
     * from the clicked view, and a click clears its selected flag before replacing it.
     */
    private var selectedPaymentMethod: View? = null
    private lateinit var rootBinding: CustomPaymentMethodsViewBinding
    private lateinit var paymentMethodListener: PaymentMethodListener

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Must be called before updateUiState. Otherwise the first access to rootBinding or
     * paymentMethodListener throws UninitializedPropertyAccessException. The layout is attached to
     * this view, and both the data and shimmer areas start hidden until a state arrives.
     */
    fun init(paymentMethodListener: PaymentMethodListener) {
        rootBinding = CustomPaymentMethodsViewBinding.inflate(LayoutInflater.from(context), this, true)
        rootBinding.blockData.visibility = GONE
        rootBinding.shimmer.visibility = GONE
        this.paymentMethodListener = paymentMethodListener
    }

    fun updateUiState(uiState: CheckoutBlockUIState<PaymentMethodsUIModel>) {
        // The root is visible for every state except Hidden. The branches below then choose which
        // inner parts show.
        rootBinding.root.visibility = if (uiState != CheckoutBlockUIState.Hidden) View.VISIBLE else View.GONE
        when {
            uiState is CheckoutBlockUIState.Available -> {
                setPaymentMethods(uiState.block.data)
                rootBinding.paymentMethodsItemsContainer.visibility = View.VISIBLE
                rootBinding.shimmer.visibility = GONE
                rootBinding.shimmer.stopShimmer()
                handleExplanationText()
            }
            // blockData keeps whatever visibility it had, so rows from an earlier Available state
            // stay on screen while the listener decides on retry or cancel.
            uiState is CheckoutBlockUIState.Error -> {
                rootBinding.shimmer.visibility = GONE
                rootBinding.paymentMethodsItemsContainer.visibility = View.VISIBLE
                paymentMethodListener.onPaymentMethodsError(uiState.retryBlock, uiState.cancelBlock)
            }
            uiState == CheckoutBlockUIState.Hidden -> {
                rootBinding.blockData.visibility = GONE
                rootBinding.shimmer.visibility = GONE
            }
            // Loading hides the data, the rows and the explanation text, so only the running
            // shimmer is visible.
            uiState == CheckoutBlockUIState.Loading -> {
                rootBinding.blockData.visibility = GONE
                rootBinding.paymentMethodsItemsContainer.visibility = GONE
                rootBinding.otherPaymentMethodAvailableText.visibility = GONE
                rootBinding.shimmer.visibility = View.VISIBLE
                rootBinding.shimmer.startShimmer()
            }
        }
    }

    private fun handleExplanationText() {
        // The explanation text stays hidden when its string starts with "#"
        val message = context.getString(R.string.one_app_checkout_payment_method_explanation_text)

        if (message.startsWith("#")) {
            rootBinding.otherPaymentMethodAvailableText.visibility = GONE
        } else {
            rootBinding.otherPaymentMethodAvailableText.fadeIn()
        }
    }

    private fun setPaymentMethods(paymentMethods: List<PaymentMethodUIModel>) {
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older
        // devices use the one-argument form. In both cases markup in the title resource is
        // rendered.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            rootBinding.sectionTitle.text = Html.fromHtml(
                context.getString(R.string.one_app_checkout_payment_method_title),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            rootBinding.sectionTitle.text =
                Html.fromHtml(context.getString(R.string.one_app_checkout_payment_method_title))
        }

        // Old rows are cleared first, so a repeated Available state replaces the list instead of
        // appending duplicates.
        rootBinding.paymentMethodsItemsContainer.removeAllViews()
        paymentMethods.forEach { paymentMethod ->

            val paymentMethodView = buildPaymentMethodView(paymentMethod)
            paymentMethodView.let {
                // The row was inflated against this container without attaching, so it already
                // carries layout params from the container. The cast to MarginLayoutParams relies
                // on that. Every row, the first included, gets the same top margin.
                rootBinding.paymentMethodsItemsContainer.addView(it.apply {
                    (layoutParams as MarginLayoutParams).topMargin = resources.getDimension(R.dimen.margin_normal_x2).toInt()
                })
            }
        }
        rootBinding.blockData.visibility = View.VISIBLE
    }

    private fun buildPaymentMethodView(paymentMethod: PaymentMethodUIModel): View {
        val paymentMethodView = ItemPaymentMethodBinding.inflate(
            LayoutInflater.from(context),
            rootBinding.paymentMethodsItemsContainer,
            false
        )
        // The method id is stored as the row's tag, so a row can be matched back to its model.
        paymentMethodView.root.tag = paymentMethod.id
        paymentMethodView.clPaymentMethodMainView.setOnClickListener {
            // The enter and exit calls bracket the handler in try/finally, so exit still runs if
            // the listener throws.
            Callback.onClick_enter(it)
            try {
                // An already selected method only reacts to clicks when it is the credit card
                if (!paymentMethod.isSelected || (paymentMethod.isSelected && paymentMethod.id == PaymentMethodType.CREDIT_CARD.id)) {
                    // The clicked view is remembered here but not marked selected. Only the
                    // listener learns the chosen id.
                    selectedPaymentMethod?.isSelected = false
                    selectedPaymentMethod = it
                    paymentMethodListener.onPaymentMethodClick(
                        paymentMethod.id
                    )
                }
            } finally {
                Callback.onClick_exit()
            }
        }
        setPaymentMethodLogo(
            paymentMethodView,
            paymentMethod.selectedCreditCard?.type,
            paymentMethod.logoResId
        )
        // The owner label is hidden on every row, whatever the method.
        paymentMethodView.paymentMethodOwner.isVisible = false

        if (paymentMethod.isSelected) {
            paymentMethodView.clPaymentMethodMainView.isSelected = true
            selectedPaymentMethod = paymentMethodView.root
        }
        // A model carrying a selected card always gets the card layout. Only models without a card
        // fall through to the id-based branches.
        if (paymentMethod.selectedCreditCard != null) {
            buildCBPaymentView(paymentMethodView, paymentMethod.selectedCreditCard!!, paymentMethod)
        } else {
            paymentMethodView.tvPaymentMethodName.text = paymentMethod.name

            when (paymentMethod.id) {
                PaymentMethodType.PAYPAL.id -> {
                    paymentMethodView.clSelectedPaymentMethodContainer.visibility = GONE
                    paymentMethodView.clSelectedMultibancoPaymentMethodDetailsContainer.visibility =
                        GONE
                }
                PaymentMethodType.MULTIBANCO.id -> {
                    paymentMethodView.clSelectedPaymentMethodContainer.visibility = GONE
                    // The Multibanco details area shows only while this method is selected. OR-ing
                    // in the underline flag keeps the link's existing paint flags.
                    paymentMethodView.clSelectedMultibancoPaymentMethodDetailsContainer.visibility =
                        if (paymentMethod.isSelected) VISIBLE else GONE
                    paymentMethodView.tvMultibancoMoreDetails.paintFlags =
                        paymentMethodView.tvMultibancoMoreDetails.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    paymentMethodView.tvMultibancoMoreDetails.setOnClickListener {
                        Callback.onClick_enter(it)
                        try {
                            paymentMethodListener.onMultibancoMoreDetailsClick()
                        } finally {
                            Callback.onClick_exit()
                        }
                    }
                }
                else -> {
                    paymentMethodView.clSelectedPaymentMethodContainer.visibility = GONE
                    paymentMethodView.clSelectedMultibancoPaymentMethodDetailsContainer.visibility =
                        GONE
                }

            }
        }

        return paymentMethodView.root
    }

    private fun buildCBPaymentView(
        paymentMethodView: ItemPaymentMethodBinding,
        creditCard: SodaPaymentCard,
        paymentMethod: PaymentMethodUIModel
    ) {
        paymentMethodView.clSelectedPaymentMethodContainer.visibility = VISIBLE
        paymentMethodView.tvPaymentMethodName.text =
            context.getString(R.string.cart_steps_payment_creditCard)
        // When the card has no number, the number field keeps whatever the layout defines.
        creditCard.number?.let {
            paymentMethodView.paymentMethodNumber.text =
                CreditCardUtils.maskCardNumber(it)
        }

        arrayOf(
            paymentMethod.selectedCreditCard?.expired,
            paymentMethod.selectedCreditCard?.expirationYear,
            paymentMethod.selectedCreditCard?.expirationMonth
        ).letIfAllNotNull { (expired, expirationYear, expirationMonth) ->
            val isExpired = expired as Boolean
            // The three values arrive untyped in the array and are cast back to Boolean and Int to
            // rebuild the expiry.
            val yearValue = expirationYear as Int
            val monthValue = expirationMonth as Int
            // substring(2) drops the first two digits of the year. For example, year 2027 and
            // month 3 give "3/27"; the month is not zero-padded.
            val year = yearValue.toString().substring(2)
            paymentMethodView.paymentMethodExpiry.text = "$monthValue/$year"
            // Rows are freshly inflated on each rebuild, so a card that is not expired simply
            // keeps the layout's default opacity and hidden warning.
            if (isExpired) {
                paymentMethodView.clCreditCardInfo.alpha = 0.5f
                paymentMethodView.clExpiredCbWarning.visibility = VISIBLE
            }
        }
    }

    private fun setPaymentMethodLogo(
        paymentMethodView: ItemPaymentMethodBinding,
        type: String?,
        paymentMethodLogo: Int
    ) {
        // The card type is lowercased and mapped to a brand enum. When that yields UNKNOWN, the
        // model's own logo resource is shown instead.
        val pmEnum = PaymentMethodEnum.from(type?.lowercase())
        val logoToDisplay =
            if (pmEnum != PaymentMethodEnum.UNKNOWN) pmEnum.drawableId else paymentMethodLogo

        // Glide loads the chosen drawable resource id into the row's logo image.
        Glide.with(context)
            .load(logoToDisplay)
            .into(paymentMethodView.ivPaymentMethodLogo)
    }
}
