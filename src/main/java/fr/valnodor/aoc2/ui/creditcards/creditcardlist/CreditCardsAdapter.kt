/*
 * Shows a mixed list of section titles, temporary cards and saved cards in a RecyclerView, with at
 * most one row selected. getItemViewType maps each element's runtime type to a view type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts the element and passes
 * the masked number, expiry and expired state to the card holder. The selected position lives in
 * lastSelectedIndex and changes through updateSelectedIndex, which redraws the old and new rows.
 * setAllCreditCards replaces the whole list and redraws every row.
 */
package fr.valnodor.aoc2.ui.creditcards.creditcardlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.payment.remote.SodaPaymentCard
import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.databinding.ItemCheckoutCreditCardBinding
import fr.valnodor.aoc2.databinding.ItemSavedCardTextBinding
import fr.valnodor.aoc2.ui.newcheckout.model.PaymentMethodEnum
import fr.valnodor.aoc2.utils.CreditCardUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull

class CreditCardsAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Holds Int string resource ids for titles, TemporaryCreditCardData and SodaPaymentCard; any
     * other element type makes getItemViewType throw.
     */
    val creditCardsList = arrayListOf<Any>()
    /**
     * -1 means no row is selected; the row whose position equals this value gets the selected
     * background when bound.
     */
    var lastSelectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when {
            viewType == ViewType.TITLE.ordinal -> {
                val binding = ItemSavedCardTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleViewHolder(binding)
            }
            // Both card kinds share one layout; the two view types only keep them apart in the
            // recycling pools.
            viewType == ViewType.PERMANENT_ITEM.ordinal || viewType == ViewType.TEMPORARY_ITEM.ordinal -> {
                val binding = ItemCheckoutCreditCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CreditCardViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return creditCardsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = creditCardsList[position]
        if (holder is TitleViewHolder) {
            // The cast holds because getItemViewType returns TITLE only for Int elements, and only
            // TITLE creates a TitleViewHolder.
            holder.bind(data as Int)

        } else if (holder is CreditCardViewHolder) {
            when (data) {
                is TemporaryCreditCardData -> {
                    holder.bind(
                        cardType = data.paymentCard?.card_type,
                        cardNumber = CreditCardUtils.maskCardNumber(data.paymentCard?.number),
                        cardExpiryMonth = data.paymentCard?.expiration_month?.toString(),
                        cardExpiryYear = data.paymentCard?.expiration_year?.toString(),
                        cardExpired = !CreditCardUtils.validateCreditCardExpiryDate(
                            "${data.paymentCard?.expiration_month}/${data.paymentCard?.expiration_year}"
                        ),
                        lastSelectedIndex = lastSelectedIndex,
                        position = position,
                        permanent = false
                    )
                }
                is SodaPaymentCard -> {
                    // Saved cards carry their own expired flag, while temporary cards compute it
                    // from a "month/year" string built from their fields.
                    holder.bind(
                        cardType = data.type,
                        cardNumber = CreditCardUtils.maskCardNumber(data.number),
                        cardExpiryMonth = data.expirationMonth?.toString(),
                        cardExpiryYear = data.expirationYear?.toString(),
                        cardExpired = data.expired,
                        lastSelectedIndex = lastSelectedIndex,
                        position = position,
                        permanent = true
                    )
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (creditCardsList[position]) {
            is TemporaryCreditCardData -> ViewType.TEMPORARY_ITEM.ordinal
            is Int -> ViewType.TITLE.ordinal
            is SodaPaymentCard -> ViewType.PERMANENT_ITEM.ordinal
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    fun setAllCreditCards(creditCardsList: List<Any>) {
        this.creditCardsList.clear()
        this.creditCardsList.addAll(creditCardsList)
        notifyDataSetChanged()
    }

    fun updateSelectedIndex(index: Int) {
        // Both rows are rebound on a later layout pass, after lastSelectedIndex already holds the
        // new index, so the new row draws as selected and the old one as unselected.
        notifyItemChanged(lastSelectedIndex)
        notifyItemChanged(index)
        lastSelectedIndex = index
    }

    inner class CreditCardViewHolder(val binding: ItemCheckoutCreditCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val mainView = binding.inCreditCardElement.clPaymentMethodMainView
        val creditCardInfo = binding.inCreditCardElement.clCreditCardInfo
        private val creditCardLogo = binding.inCreditCardElement.ivPaymentMethodLogo
        private val creditCardName = binding.inCreditCardElement.tvPaymentMethodName
        private val creditCardOwner = binding.inCreditCardElement.paymentMethodOwner
        private val creditCardNumber = binding.inCreditCardElement.paymentMethodNumber
        val creditCardExpiry = binding.inCreditCardElement.paymentMethodExpiry
        private val modifyCreditCard = binding.inCreditCardElement.ibCheckoutPaymentMethodModify
        val clExpiredCreditCard = binding.inCreditCardElement.clExpiredCbWarning

        fun bind(
            cardType: String?,
            cardNumber: String?,
            cardExpiryMonth: String?,
            cardExpiryYear: String?,
            cardExpired: Boolean?,
            lastSelectedIndex: Int,
            position: Int,
            permanent: Boolean
        ) {
            // This local copy is captured by the click listener and tracks the last selection made
            // through this holder, apart from the adapter field.
            var selectedIndex = lastSelectedIndex
            mainView.setOnClickListener {
                // A click on any card redraws the previous row, but only a card whose expired flag
                // is exactly false becomes selected; a null flag counts as not selectable.
                if (selectedIndex != -1) {
                    notifyItemChanged(selectedIndex)
                }
                if (cardExpired == false) {
                    updateSelectedIndex(position)
                    selectedIndex = position
                }
            }
            mainView.background = if (position == lastSelectedIndex) {
                AppCompatResources.getDrawable(
                    mainView.context,
                    R.drawable.background_checkout_item_selected
                )
            } else {
                AppCompatResources.getDrawable(
                    mainView.context,
                    R.drawable.background_checkout_item_unselected
                )
            }
            modifyCreditCard.visibility = View.GONE
            val baseName =
                mainView.context.resources.getString(R.string.header_pages_cartstepsccmap_title)
            // Zero-padded to two digits, saved cards use their position and temporary cards use
            // position + 1: a temporary card at 0 shows "01" and a saved card at 3 shows "03".
            val dynamicCCIndex = if (permanent) "%1$02d".format(position) else "%1$02d".format(
                position + 1
            )
            creditCardName.text = "$baseName$dynamicCCIndex"
            creditCardOwner.visibility = View.GONE
            cardNumber?.let { creditCardNumber.text = it } ?: run { creditCardNumber.visibility = View.GONE }
            // The block runs only when the expired flag, year and month are all non-null.
            letIfAllNotNull(cardExpired, cardExpiryYear, cardExpiryMonth) { (isExpired, expiryYear, expiryMonth) ->
                val expDate = "$expiryMonth/${(expiryYear as String).substring(2)}"
                creditCardExpiry.text = expDate
                // The dimmed alpha and warning are reset for a valid card, since a recycled holder
                // may still carry them.
                if (isExpired as Boolean) {
                    creditCardInfo.alpha = 0.5f
                    clExpiredCreditCard.visibility = View.VISIBLE
                } else {
                    creditCardInfo.alpha = 1f
                    clExpiredCreditCard.visibility = View.GONE
                }
            }
            // The logo is looked up from the lowercased card type.
            creditCardLogo.setImageResource(
                PaymentMethodEnum.from(cardType?.lowercase()).drawableId
            )
        }
    }

    /**
     * An inner class, so bind can read the adapter's creditCardsList.
     */
    inner class TitleViewHolder(val binding: ItemSavedCardTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(titleResId: Int) {
            val context = binding.root.context
            binding.tvSavedCreditCards.text = context.getString(titleResId)
            val layoutParams =
                binding.tvSavedCreditCards.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin =
                (context.resources.getDimension(R.dimen.margin_normal)).toInt()
            // The title's top margin doubles when any temporary card is in the list; the whole
            // list is scanned on each bind.
            val containsTemporaryCreditCard =
                creditCardsList.find { it is TemporaryCreditCardData } != null
            layoutParams.topMargin =
                if (containsTemporaryCreditCard) (context.resources.getDimension(R.dimen.margin_normal_x2)).toInt()
                else (context.resources.getDimension(R.dimen.margin_normal)).toInt()
        }
    }
}
