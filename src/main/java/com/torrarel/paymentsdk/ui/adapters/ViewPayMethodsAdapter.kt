/*
 * A RecyclerView adapter shows a list of payment methods and picks one of five row layouts from
 * each item's component_type string. setPaymentData replaces the list. setActualSelected moves the
 * single selected position kept in lastChecked, and each holder's bind compares its own position
 * with lastChecked to decide whether its panel is open. Clicks go to OnPayMethodClick together
 * with the row's position. Saved-card rows get a new CreditCardItem controller on every bind,
 * while the add-card form keeps the CreditCardForm controller created with its holder.
 */
package com.torrarel.paymentsdk.ui.adapters

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.torrarel.paymentsdk.constants.Endpoints
import com.torrarel.paymentsdk.controllers.CreditCardForm
import com.torrarel.paymentsdk.controllers.CreditCardItem
import com.torrarel.paymentsdk.controllers.IdealController
import com.torrarel.paymentsdk.controllers.PayMethodItemController
import com.torrarel.paymentsdk.databinding.NorbrsdkAddNewPaymentMethodBinding
import com.torrarel.paymentsdk.databinding.NorbrsdkCreditCardFormBinding
import com.torrarel.paymentsdk.databinding.NorbrsdkCreditCardItemBinding
import com.torrarel.paymentsdk.databinding.NorbrsdkIdealItemBinding
import com.torrarel.paymentsdk.databinding.NorbrsdkMainFragmentBinding
import com.torrarel.paymentsdk.databinding.PaymethodItemBinding
import com.torrarel.paymentsdk.models.privateClasses.CustomFontStore
import com.torrarel.paymentsdk.models.responses.PaymentDetailX
import com.torrarel.paymentsdk.models.responses.PaymentMethodItem
import com.torrarel.paymentsdk.ui.main.SDKChoiceBankDialog
import com.torrarel.paymentsdk.ui.main.SDKMainFragmentModal
import com.torrarel.paymentsdk.ui.main.SDKMainViewModel
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * View-type codes returned by getItemViewType and matched again in onCreateViewHolder and
 * onBindViewHolder; they only need to be distinct from one another.
 */
private const val PAY_METHOD = 4
private const val PAY_METHOD_ADD_NEW_CARD = 0
private const val ADD_NEW_PAYMENT_METHOD = 5
private const val PAY_METHOD_IDEAL = 3
private const val PAY_METHOD_CREDIT_CARD = 2

class ViewPayMethodsAdapter(
    private var clickListener: OnPayMethodClick,
    private val customFont: CustomFontStore?,
    private var viewModelSDK: SDKMainViewModel,
    private val mainFragmentBinding: NorbrsdkMainFragmentBinding,
    private val mainFragment: SDKMainFragmentModal
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with one all-null placeholder item, so the list shows a single row before
     * setPaymentData is called; its null component_type maps to PAY_METHOD, so it binds as a
     * generic row with no name.
     */
    private var paymentMethods: List<PaymentMethodItem> =
        listOf(
            PaymentMethodItem(
                null, null, null, null, null, null,
                null, null
            )
        )
    /**
     * Position of the selected row; -1 matches no position, so every row binds in its unselected
     * state.
     */
    private var lastChecked: Int = -1

    /**
     * Swaps in the new list and redraws everything; lastChecked is not reset, so an earlier
     * selected index still applies to whatever item sits at that position in the new list.
     */
    fun setPaymentData(payMethods: List<PaymentMethodItem>) {
        paymentMethods = payMethods
        notifyDataSetChanged()
    }

    /**
     * Marks both the previously selected row and the new one as changed, so the old one collapses
     * and the new one expands; the rebinding runs on a later layout pass, after lastChecked
     * already holds the new value. Example: moving from 1 to 3 rebinds rows 1 and 3, and only row
     * 3 then equals lastChecked.
     */
    fun setActualSelected(value: Int) {
        notifyItemChanged(lastChecked)
        notifyItemChanged(value)
        lastChecked = value
    }

    /**
     * Inflates all five layouts and builds a CreditCardForm on every call whatever the type, and
     * only the binding for the requested type ends up in the holder; errorAlert!! throws if the
     * fragment's errorAlert is still null when a holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {

        val payMethodBinding = PaymethodItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val creditCardItemBinding = NorbrsdkCreditCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val idealItemBinding = NorbrsdkIdealItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val creditCardFormItemBinding = NorbrsdkCreditCardFormBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val addNewPaymentMethodItemBinding =
            NorbrsdkAddNewPaymentMethodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val creditCardFormItemController = CreditCardForm(
            creditCardFormItemBinding,
            mainFragment.errorAlert!!

        )
        // The form controller is initialised with the view model and main fragment binding before
        // any holder is returned, so AddCreditCard always receives a ready controller.
        creditCardFormItemController.init(viewModelSDK, mainFragmentBinding)

        // Any type code not listed falls back to the generic PayMethodItem holder.
        return when (type) {
            PAY_METHOD -> PayMethodItem(payMethodBinding)
            PAY_METHOD_CREDIT_CARD -> CreditCard(creditCardItemBinding)
            PAY_METHOD_IDEAL -> IDeal(idealItemBinding)
            PAY_METHOD_ADD_NEW_CARD -> AddCreditCard(
                creditCardFormItemBinding,
                creditCardFormItemController
            )

            ADD_NEW_PAYMENT_METHOD -> AddNewPaymentMethod(addNewPaymentMethodItemBinding)

            else -> PayMethodItem(payMethodBinding)
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder created for the same type code,
     * so both mappings must stay in step or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == PAY_METHOD_CREDIT_CARD) {
            // Re-wraps the recycled holder's view in a fresh binding and builds a new controller
            // for the current item's name on each bind, so no card state carries over between
            // items.
            val creditCardItemBinding = NorbrsdkCreditCardItemBinding.bind(holder.itemView)
            val creditCardItemController = CreditCardItem.newInstance(
                creditCardItemBinding,
                paymentMethods[position].name,
                mainFragment.errorAlert!!
            )
            creditCardItemController.init(viewModelSDK, mainFragmentBinding)

            (holder as ViewPayMethodsAdapter.CreditCard).bind(
                customFont,
                paymentMethods[position],
                clickListener,
                position,
                lastChecked,
                creditCardItemController
            )
        }
        if (getItemViewType(position) == PAY_METHOD_IDEAL) {
            (holder as ViewPayMethodsAdapter.IDeal).bind(
                customFont,
                paymentMethods[position],
                clickListener,
                position,
                lastChecked
            )
        }
        if (getItemViewType(position) == PAY_METHOD_ADD_NEW_CARD) {
            (holder as ViewPayMethodsAdapter.AddCreditCard).bind(
                customFont,
                paymentMethods[position],
                clickListener,
                position,
                lastChecked
            )
        }
        if (getItemViewType(position) == PAY_METHOD) {
            (holder as ViewPayMethodsAdapter.PayMethodItem).bind(
                customFont,
                paymentMethods[position],
                clickListener,
                position,
                lastChecked
            )
        }

        if (getItemViewType(position) == ADD_NEW_PAYMENT_METHOD) {
            (holder as ViewPayMethodsAdapter.AddNewPaymentMethod).bind(
                customFont,
                paymentMethods[position],
                clickListener,
                position,
                lastChecked
            )
        }
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    /**
     * A null or unrecognised component_type is treated like "no_form_redirect" and rendered as a
     * generic row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (paymentMethods[position].component_type) {
            "card" -> PAY_METHOD_CREDIT_CARD
            "form_redirect" -> PAY_METHOD_IDEAL
            "no_form_redirect" -> PAY_METHOD
            "add_credit_card" -> PAY_METHOD_ADD_NEW_CARD
            "add_new_payment_method" -> ADD_NEW_PAYMENT_METHOD
            else -> PAY_METHOD
        }
    }


    /**
     * Holder for a plain payment method row showing an image, a name and a panel toggled through
     * PayMethodItemController.
     */
    class PayMethodItem(private val itemBinding: PaymethodItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            customFont: CustomFontStore?,
            payMethod: PaymentMethodItem,
            clickListener: OnPayMethodClick,
            position: Int,
            lastChecked: Int?
        ) {
            val payMethodController = PayMethodItemController(itemBinding)



            // Passes true for every row except the selected one, which is the reverse of the flag
            // CreditCard and AddCreditCard pass to their controllers.
            payMethodController.setVisibility(
                lastChecked == null || lastChecked != position
            )
            // The image URL is built from the method name; a null name hands null to Picasso.
            Picasso.get()
                .load(payMethod.name?.let { Endpoints.paymentMethodImage(it) })
                .into(itemBinding.imgPaymethoditem)
            customFont?.let {
                itemBinding.textFlagNamePaymethoditem.typeface = customFont.typeface
            }
            // Capitalises only the first character with the default locale, e.g. "xyz" becomes
            // "Xyz"; a null name leaves the text null.
            itemBinding.textFlagNamePaymethoditem.text =
                payMethod.name?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }
            // Flips the panel at once, before the listener runs; the next rebind sets it again
            // from lastChecked.
            itemView.setOnClickListener {
                payMethodController.setVisibility(!payMethodController.getVisibility())
                clickListener.onPayMethodClick(payMethod, position)
            }
        }
    }

    /**
     * Holder for the row that starts adding a new payment method; its item and selection arguments
     * are not read.
     */
    class AddNewPaymentMethod(private val itemBinding: NorbrsdkAddNewPaymentMethodBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            customFont: CustomFontStore?,
            payMethod: PaymentMethodItem,
            clickListener: OnPayMethodClick,
            position: Int,
            lastChecked: Int?
        ) {


            customFont?.let {
                itemBinding.addNewPaymentMethodTitle.typeface = customFont.typeface
            }

            // Closes any open item first, then asks the listener to start adding a new method.
            itemView.setOnClickListener {
                clickListener.onItemClose()
                clickListener.onAddNewPaymentMethod()
            }
        }
    }

    class IDeal(private val itemBinding: NorbrsdkIdealItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            customFont: CustomFontStore?,
            payMethod: PaymentMethodItem,
            clickListener: OnPayMethodClick,
            position: Int,
            lastChecked: Int?
        ) {
            // A new bank-choice dialog is created on every bind and passed along with each click,
            // so the listener receives the dialog belonging to this binding.
            var bankChoiceBottomSheet: SDKChoiceBankDialog = SDKChoiceBankDialog()
            val idealController = IdealController(itemBinding)

            idealController.setVisibility(
                lastChecked == null || lastChecked != position
            )

            customFont?.let {
                itemBinding.btnSelectBank.typeface = customFont.typeface
                itemBinding.idealItemTitle.typeface = customFont.typeface
            }
            Picasso.get()
                .load(payMethod.name?.let { Endpoints.paymentMethodImage(it) })
                .into(itemBinding.idealItemImg)



            // A tap on the row only reports the click, while the select-bank button below also
            // flips the panel first.
            itemBinding.root.setOnClickListener {
                clickListener.onIdealSelectBankClick(payMethod, itemView, bankChoiceBottomSheet, position)
            }

            itemBinding.btnSelectBank.setOnClickListener {
                idealController.setVisibility(!idealController.getVisibility())
                clickListener.onIdealSelectBankClick(payMethod, itemView, bankChoiceBottomSheet, position)
            }
        }

    }

    class CreditCard(private val itemBinding: NorbrsdkCreditCardItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The controller is supplied by onBindViewHolder and is new for each bind.
         */
        fun bind(
            customFont: CustomFontStore?,
            payMethod: PaymentMethodItem,
            clickListener: OnPayMethodClick,
            position: Int,
            lastChecked: Int?,
            creditCardItemController: CreditCardItem
        ) {
            // Stays empty when payment_details is null or has no "last_4_digits" entry; if several
            // match, the last one wins. Example: value "4242" gives "***** **** **** 4242".
            var last4: String = ""
            payMethod.payment_details?.forEach { x ->
                if(x?.key == "last_4_digits"){
                    last4 = x.value
                }
            }

            customFont?.let {
                itemBinding.creditCardItemName.typeface = customFont.typeface
                itemBinding.creditCardItemNumber.typeface = customFont.typeface
                itemBinding.cardItemCvvInput.typeface = customFont.typeface
            }

            Picasso.get()
                .load(payMethod.name?.let { Endpoints.paymentMethodImage(it) })
                .into(itemBinding.creditCardItemImg)

            // True only for the selected row, so only that card shows its expanded controls.
            creditCardItemController.setVisibility(
                lastChecked != null && lastChecked == position
            )



            // Makes the keyboard show a Done action for the CVV field.
            itemBinding.cardItemCvvInput.imeOptions = EditorInfo.IME_ACTION_DONE

            itemBinding.creditCardItemName.text = payMethod.name?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }

            itemBinding.creditCardItemNumber.text = "***** **** **** $last4"

            itemBinding.cardItemCvvInput.setOnClickListener {
                if (!itemBinding.cardItemCvvInput.isFocusable()) {
                    itemBinding.cardItemCvvInput.setFocusable(false)
                }
            }

            // lastChecked is the value captured at bind time. Tapping the row that was selected
            // closes it, clears the controller, hides the form and empties the CVV before the
            // click is reported; the click is reported in either case.
            itemView.setOnClickListener {
                if (
                    lastChecked != null && lastChecked == position
                ) {
                    clickListener.onItemClose()
                    creditCardItemController.clear()
                    creditCardItemController.hideCardForm()
                    itemBinding.cardItemCvvInput.setText("")
                }
                clickListener.onCreditCardClick(
                    itemView, creditCardItemController, payMethod, position
                )
            }
        }

    }

    /**
     * Holder for the new-card form; the controller comes from onCreateViewHolder and is reused on
     * every rebind of this holder.
     */
    class AddCreditCard(
        private val itemBinding: NorbrsdkCreditCardFormBinding,
        private val creditCardFormController: CreditCardForm
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(
            customFont: CustomFontStore?,
            payMethod: PaymentMethodItem,
            clickListener: OnPayMethodClick,
            position: Int,
            lastChecked: Int?
        ) {
            // The form is open only when this row is the selected one.
            creditCardFormController.visibility =
                lastChecked != null && lastChecked == position

            // Begins an automatic transition on the card form container so the layout change that
            // follows is animated rather than applied at once.
            TransitionManager.beginDelayedTransition(
                itemBinding.cardForm as ViewGroup?,
                AutoTransition()
            )

            customFont?.let {
                itemBinding.cardFormItemInputLayoutCardNumber.typeface = customFont.typeface
                itemBinding.cardFormItemInputLayoutCardExpiryDate.typeface = customFont.typeface
                itemBinding.cardFormItemInputLayoutCardCvv.typeface = customFont.typeface
                itemBinding.cardFormItemTitle.typeface = customFont.typeface
                itemBinding.cardFormItemInputCardNumber.typeface = customFont.typeface
                itemBinding.cardFormItemInputCardCvv.typeface = customFont.typeface
                itemBinding.cardFormItemInputCardExpiryDate.typeface = customFont.typeface
            }


            // Same rule as saved cards: tapping the open form closes it and hides it, and
            // onCreditCardFormClick is called whether or not it was open.
            itemView.setOnClickListener {
                if (lastChecked != null && lastChecked == position) {
                    clickListener.onItemClose()
                    creditCardFormController.visibility = false
                }
                clickListener.onCreditCardFormClick(
                    payMethod, itemView, creditCardFormController, position
                )
            }
        }
    }

}
