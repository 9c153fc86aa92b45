/*
 * Drives the add-new-card form: it formats card number and expiry input as the user types, looks
 * up the card schemes from the number's leading digits, and checks each field. Each text watcher
 * writes into the local card data and then calls validateAll, which updates the error alerts and
 * posts the overall validity to the shared view model. When all three fields pass, validateAll
 * copies the card details into the view model. The scheme lookup runs on a background coroutine,
 * and its view updates are posted back to the main looper. init must run before anything that
 * reaches validateAll, such as setting visibility, because the view model reference is assigned
 * there.
 */
package com.torrarel.paymentsdk.controllers

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.torrarel.paymentsdk.R
import com.torrarel.paymentsdk.api.ApiHelper
import com.torrarel.paymentsdk.constants.CardsDictionary
import com.torrarel.paymentsdk.constants.Endpoints
import com.torrarel.paymentsdk.constants.SDKErrors
import com.torrarel.paymentsdk.constants.SDKPaymentType
import com.torrarel.paymentsdk.databinding.NorbrsdkCreditCardFormBinding
import com.torrarel.paymentsdk.databinding.NorbrsdkMainFragmentBinding
import com.torrarel.paymentsdk.ui.main.SDKMainViewModel
import com.torrarel.paymentsdk.utils.creditCard.Validate
import com.squareup.picasso.Picasso
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CreditCardForm constructor(val itemBinding: NorbrsdkCreditCardFormBinding, val errorAlert: ErrorAlert) {

    /**
     * Holds the raw field values that the watchers collect and that validateAll reads; the number
     * and expiry are stored in their formatted form, with delimiters.
     */
    private val creditCard: CreditCardData = CreditCardData()

    /**
     * Set from the BIN lookup and cleared once fewer than 6 digits remain; the value "amex"
     * changes the number grouping and allows a 4-digit CVV.
     */
    private var cardScheme: String? = null
    private var cardSecondaryScheme: String? = null

    /**
     * Recomputed together on every validateAll call; all three must be true before the card
     * details are copied into the view model.
     */
    private var isNumberValid: Boolean = false
    private var isCvvValid: Boolean = false
    private var isExpiryDateValid: Boolean = false


    private lateinit var vwModelSDK: SDKMainViewModel

    /**
     * Setting true shows the form and revalidates it; setting false clears every error before
     * collapsing the form. Either way, the save toggle's label is reset.
     */
    var visibility: Boolean by Delegates.observable(true) { _, _, newValue ->
        itemBinding.cardFormItemSave.text = " ${itemBinding.root.context.getString(R.string.save)}"
        if (newValue) showCardForm() else {
            errorAlert.removeAll()
            hideCardForm()
        }
    }

    /**
     * Posts to the main looper because this is called from the IO coroutine in setCreditCardFlag,
     * and views may only be touched on the main thread. A null scheme hides the image instead of
     * loading one.
     */
    private fun loadImg(scheme: String?, imgView: ImageView) {
        val mainHandler = Handler(Looper.getMainLooper())

        mainHandler.post {
            if (scheme != null) {
                Picasso.get().load(Endpoints.paymentMethodImage(CardsDictionary.get(scheme))).into(imgView)
                imgView.visibility = View.VISIBLE
            } else {
                imgView.visibility = View.GONE
            }
        }
    }

    private fun validateAll() {
        isCvvValid = Validate.validateCvv(creditCard.cvv, cardScheme)
        isNumberValid = Validate.validateNumber(creditCard.number, cardScheme, vwModelSDK)
        isExpiryDateValid = Validate.validateExpiryDate(creditCard.expiryDate, vwModelSDK)

        // Errors are shown only for fields that are non-empty and invalid, so a blank field raises
        // no alert but still keeps isValid false.
        if (!Validate.validateNumber(creditCard.number, cardScheme, vwModelSDK) && !creditCard.number.isNullOrEmpty()) {
            errorAlert.addError(SDKErrors.InvalidCreditCardNumber)
        } else {
            errorAlert.removeError(SDKErrors.InvalidCreditCardNumber)
        }

        if (!Validate.validateCvv(creditCard.cvv, cardScheme) && !creditCard.cvv.isNullOrEmpty()) {
            errorAlert.addError(SDKErrors.InvalidCreditCardCvv)
        } else {
            errorAlert.removeError(SDKErrors.InvalidCreditCardCvv)
        }

        if (!Validate.validateExpiryDate(creditCard.expiryDate, vwModelSDK) && !creditCard.expiryDate.isNullOrEmpty()) {
            errorAlert.addError(SDKErrors.InvalidCreditCardExpiryDate)
        } else {
            errorAlert.removeError(SDKErrors.InvalidCreditCardExpiryDate)
        }


        val isValid = (isNumberValid && isCvvValid && isExpiryDateValid)

        if (isValid) {
            vwModelSDK.creditCardInfo.card_number = creditCard.number
            vwModelSDK.creditCardInfo.cvc = creditCard.cvv
            // Expiry is stored as "MM/YY", so "12/25" gives month "12" and year "2025" after the
            // "20" prefix is added.
            vwModelSDK.creditCardInfo.card_validity_month = creditCard.expiryDate.orEmpty().split("/")[0]
            vwModelSDK.creditCardInfo.card_validity_year = "20" + creditCard.expiryDate.orEmpty().split("/")[1]
        }


        // Posted on every call, including when the result is false, so observers see the form
        // become invalid again after an edit.
        vwModelSDK.isValid.postValue(isValid)


    }

    // Resolves the primary scheme from the 6-digit BIN and the secondary scheme from the 7-digit BIN
    private fun setCreditCardFlag(text: String, vwModelSDK: SDKMainViewModel) {
        // Runs on the IO dispatcher, so the scheme fields are written from a background thread.
        // The two lookups run concurrently through async and are awaited together.
        GlobalScope.launch(Dispatchers.IO) {

            val mainHandler = Handler(Looper.getMainLooper())

            val cardBin6 = async {
                // chunked(6)[0] takes the first 6 digits, so "4111111" queries "411111", while the
                // 7-digit call below queries "4111111".
                ApiHelper.cardBin(text.chunked(6)[0])
            }

            val cardBin7 = async {
                ApiHelper.cardBin(text.chunked(7)[0])
            }


            val card6 = cardBin6.await()
            val card7 = cardBin7.await()

            // If the 6-digit lookup returns null, neither branch runs and the earlier schemes stay
            // as they were.
            if (card6 != null && card7 != null) {
                cardScheme = CardsDictionary.get(card6.scheme.lowercase(Locale.ROOT))
                cardSecondaryScheme = card7.secondary_scheme.toString().lowercase()
                vwModelSDK.actualPaymentMethod.value?.name = CardsDictionary.get(card6.scheme.lowercase(Locale.ROOT))
                vwModelSDK.creditCardInfo.customer_scheme_name = CardsDictionary.get(card6.scheme.lowercase(Locale.ROOT))
                loadImg(cardScheme, itemBinding.cardFormItemFlagImage1)
                loadImg(cardSecondaryScheme, itemBinding.cardFormItemFlagImage2)
            } else if (card6 != null && card7 == null) {
                cardScheme = CardsDictionary.get(card6.scheme.lowercase(Locale.ROOT))
                cardSecondaryScheme = null
                vwModelSDK.actualPaymentMethod.value?.name = CardsDictionary.get(card6.scheme.lowercase(Locale.ROOT))
                vwModelSDK.creditCardInfo.customer_scheme_name = CardsDictionary.get(card6.scheme.lowercase(Locale.ROOT))
                loadImg(cardScheme, itemBinding.cardFormItemFlagImage1)
                loadImg(cardSecondaryScheme, itemBinding.cardFormItemFlagImage2)
            }



            // Runs after both lookups, so validation and the CVV length limit use the newly
            // resolved scheme.
            mainHandler.post {
                validateAll()
                itemBinding.cardFormItemInputCardCvv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(if (cardScheme == "amex") 4 else 3))
            }
        }
    }

    fun init(vwModelSDK: SDKMainViewModel, mainFragmentBinding: NorbrsdkMainFragmentBinding) {
        vwModelSDK.paymentType.postValue(SDKPaymentType.AddNewCreditCard)

        this.vwModelSDK = vwModelSDK

        itemBinding.cardFormItemInputCardNumber.imeOptions = EditorInfo.IME_ACTION_DONE
        itemBinding.cardFormItemInputCardExpiryDate.imeOptions = EditorInfo.IME_ACTION_DONE
        itemBinding.cardFormItemInputCardCvv.imeOptions = EditorInfo.IME_ACTION_DONE

        if (vwModelSDK.sdkCustomFont != null) {
            errorAlert.customFont(vwModelSDK.sdkCustomFont)
            itemBinding.cardFormItemSave.typeface = vwModelSDK.sdkCustomFont!!.typeface
        }

        itemBinding.cardFormItemSave.setOnCheckedChangeListener { button, isChecked ->
            val textSave: String = itemBinding.root.context.getString(R.string.save)
            val textSaved: String = itemBinding.root.context.getString(R.string.saved)

            // An unchecked toggle maps to "recurring" with the "saved" label, and a checked toggle
            // maps to "oneshot" with the "save" label.
            val tokenType = if (!isChecked) "recurring" else "oneshot"

            button.text = " ${if (!isChecked) textSaved else textSave}"

            vwModelSDK.creditCardInfo.token_type = tokenType
        }

        itemBinding.cardFormItemInputCardExpiryDate.addTextChangedListener(object : TextWatcher {

            private val nonDigits = Regex("[^\\d]")

            private val maxLength = 4
            private val delimiter = "/"

            private var current = ""

            // Adds the delimiter after every 2-character group that is not at the end, so "1225"
            // becomes "12/25", "122" becomes "12/2", and "12" stays "12".
            private val formatPattern = Regex(".{2}(?!$)")

            override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
            override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
            override fun afterTextChanged(p1: Editable) {

                // replace() at the end fires this watcher again; comparing with current stops that
                // second call from reformatting the text again.
                if (p1.toString() != current) {

                    val clean = p1.toString().replace(nonDigits, "")

                    // Input longer than 4 digits leaves current unchanged, so the replace below
                    // restores the previous text and drops the extra digit.
                    if (clean.length <= maxLength) {
                        current = clean.replace(formatPattern, "$0${delimiter}")
                        p1.filters = emptyArray<InputFilter>()
                    }

                    creditCard.expiryDate = current

                    validateAll()

                    p1.replace(0, p1.length, current, 0, current.length)
                }
            }
        })

        itemBinding.cardFormItemInputCardNumber.addTextChangedListener(object : TextWatcher {

            private val nonDigits = Regex("[^\\d]")

            private var lastLength = 0
            private val delimiter = " "

            private var current = ""

            // Adds a space after every 4 digits that are not at the end, so "4111111111111111"
            // becomes "4111 1111 1111 1111".
            private val cardRegex = Regex(".{4}(?!$)")
            // Groups 15 or 16 digits as 4-6-rest, so "123456789012345" becomes "1234 567890
            // 12345".
            private val amexRegex = Regex("\\b(\\d{4})(\\d{6})(\\d{4,5})\\b")


            override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {}
            override fun onTextChanged(p1: CharSequence, p2: Int, p3: Int, p4: Int) {
                val clean = p1.toString().replace(nonDigits, "")

                // Below 6 digits there is no BIN to look up, so any previous scheme and its flags
                // are dropped.
                if (clean.length < 6) {
                    cardScheme = null
                    cardSecondaryScheme = null
                    itemBinding.cardFormItemFlagImage1.visibility = View.GONE
                    itemBinding.cardFormItemFlagImage2.visibility = View.GONE
                }

                validateAll()
            }

            override fun afterTextChanged(p1: Editable) {
                if (p1.toString() != current) {

                    val clean = p1.toString().replace(nonDigits, "")

                    val cleanLength = clean.length

                    // Once the digit count is within the scheme's limit, the regrouped value
                    // becomes both the displayed text and the stored number.
                    if (clean.length <= Validate.returnMaxInputNumber(cardScheme)) {
                        current = if(cardScheme == "amex") clean.replace(amexRegex, "$1${delimiter}$2${delimiter}$3") else clean.replace(cardRegex, "$0${delimiter}")
                        p1.filters = emptyArray<InputFilter>()
                        creditCard.number = current

                    }

                    if (clean.length > Validate.returnMaxInputNumber(cardScheme)) {
                        // current already contains delimiters, so the digit limit plus 4 keeps
                        // that many characters of the formatted text, including its spaces.
                        val exceededInput = Validate.returnMaxInputNumber(cardScheme) + 4
                        current = current.chunked(exceededInput)[0]

                        validateAll()
                    }

                    // The lookup fires once, when typing reaches exactly 7 digits, or when text
                    // jumps from empty to more than 7 digits, as with a paste. Deleting back to 7
                    // digits does not trigger it.
                    if (clean.length == 7 && lastLength < cleanLength || (lastLength == 0 && cleanLength > 7)) {
                        setCreditCardFlag(clean, vwModelSDK)
                    }

                    // Applies 4-6-rest grouping to any digit string the amex pattern fully
                    // matches, even when no scheme has been resolved yet.
                    if( clean.matches(amexRegex) ) {
                        current = clean.replace(amexRegex, "$1${delimiter}$2${delimiter}$3")
                    }

                    // Writing the text back triggers this watcher again; the comparison with
                    // current at the top stops the loop.
                    p1.replace(0, p1.length, current, 0, current.length)

                    // Remembered so the next call can tell growth from deletion for the lookup
                    // trigger.
                    lastLength = clean.length
                    vwModelSDK.actualPaymentMethod.value?.name = cardScheme
                    vwModelSDK.creditCardInfo.customer_scheme_name = cardScheme.toString()
                }

            }
        })

        // Tapping a flag selects that scheme as the customer's choice and dims the other flag.
        itemBinding.cardFormItemFlagImage1.setOnClickListener {
            itemBinding.cardFormItemFlagImage2.alpha = 0.5f
            itemBinding.cardFormItemFlagImage1.alpha = 1.0f
            vwModelSDK.creditCardInfo.customer_scheme_name = cardScheme.toString()
        }

        itemBinding.cardFormItemFlagImage2.setOnClickListener {
            itemBinding.cardFormItemFlagImage2.alpha = 1.0f
            itemBinding.cardFormItemFlagImage1.alpha = 0.5f
            vwModelSDK.creditCardInfo.customer_scheme_name = cardSecondaryScheme.toString()
        }

        itemBinding.cardFormItemInputCardCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {}
            // Stores the text unformatted; its maximum length comes from the filter set after the
            // scheme lookup.
            override fun onTextChanged(p: CharSequence?, start: Int, before: Int, count: Int) {
                val cvv = p.toString()
                if (p != null) {
                    creditCard.cvv = cvv
                }
                validateAll()
            }

            override fun afterTextChanged(p: Editable?) {}
        })

        itemBinding.cardFormItemBtnScanner.setOnClickListener {
            vwModelSDK.requestCardScanner.postValue(true)
        }

    }

    /**
     * Expands the body and revalidates, so the view model's validity matches the fields that are
     * now visible.
     */
    internal fun showCardForm() {
        itemBinding.cardFormItemFlagsImages.visibility = View.GONE
        itemBinding.cardFormItemBody.visibility = View.VISIBLE
        itemBinding.cardFormItemSave.visibility = View.VISIBLE
        itemBinding.root.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#AAFFCA"))
        TransitionManager.beginDelayedTransition(itemBinding.cardForm as ViewGroup, AutoTransition())
        itemBinding.cardForm.refreshDrawableState()
        validateAll()
    }

    /**
     * Also hides the scanner button, which showCardForm does not make visible again.
     */
    internal fun hideCardForm() {
        itemBinding.cardFormItemFlagsImages.visibility = View.VISIBLE
        itemBinding.cardFormItemBody.visibility = View.GONE
        itemBinding.cardFormItemBtnScanner.visibility = View.GONE
        itemBinding.cardFormItemSave.visibility = View.GONE
        itemBinding.root.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        itemBinding.cardForm.refreshDrawableState()
        TransitionManager.beginDelayedTransition(itemBinding.cardForm as ViewGroup, AutoTransition())
    }

}
