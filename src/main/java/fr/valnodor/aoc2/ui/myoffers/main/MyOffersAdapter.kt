/*
 * Binds a mixed list to six card layouts. getItemViewType picks a layout from the item's class
 * and, for a CustomerOffer, from its flags. onBindViewHolder then casts the item back for the
 * matching holder. Shared helpers load images with a placeholder, hide empty texts, format end
 * dates and set up the conditions link. Every tap goes to OnOfferClickListener. The basket and
 * isBasketEmpty are fixed at construction, so showing a changed basket takes a new adapter.
 */
package fr.valnodor.aoc2.ui.myoffers.main

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.myOffers.remote.BeautyBannerOffer
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffer
import fr.valnodor.aoc2.data.myOffers.remote.PreferredBrand
import fr.valnodor.aoc2.databinding.BeautyBannerItemBinding
import fr.valnodor.aoc2.databinding.CapsuleItemBinding
import fr.valnodor.aoc2.databinding.MissionBuyOfferItemBinding
import fr.valnodor.aoc2.databinding.PreferredBrandItemBinding
import fr.valnodor.aoc2.databinding.PromoOfferItemBinding
import fr.valnodor.aoc2.databinding.StandardOfferItemBinding
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton
import fr.valnodor.aoc2.utils.BasketUtils
import fr.valnodor.aoc2.utils.DateUtils

/**
 * The offers grid: customer offers (promo codes, standard offers, buying missions, capsules), the
 * preferred brand offer and the beauty banner. A promo code already in the basket offers its
 * removal; [currentButton] is the promo button last tapped, whose spinner shows the outcome.
 */
class MyOffersAdapter(
    private val context: Context,
    private val items: List<Any>,
    private val onOfferClickListener: OnOfferClickListener,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val remoteBasket: RemoteBasket?,
    private val isBasketEmpty: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values only need to be distinct; they link getItemViewType to onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_PROMO = 0
        private const val VIEW_TYPE_STANDARD = 1
        private const val VIEW_TYPE_MISSION_BUY = 2
        private const val VIEW_TYPE_CAPSULE = 3
        private const val VIEW_TYPE_PREFERRED_BRAND = 4
        private const val VIEW_TYPE_BEAUTY_BANNER = 5
    }

    /**
     * Reading it before any promo tap throws an UninitializedPropertyAccessException; after taps
     * it holds only the latest button.
     */
    lateinit var currentButton: CustomSpinnerTextButton

    /**
     * Ids come from each item's hashCode widened to Long, so equal items share an id. RecyclerView
     * uses these ids only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun getItemCount(): Int = items.size

    /**
     * Class checks come first. Within CustomerOffer the order sets priority: an offer that is both
     * a valid capsule and a promo shows as a capsule. Every item must be a CustomerOffer, a
     * PreferredBrand or a BeautyBannerOffer, because the standard fallback casts its item to
     * CustomerOffer.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is BeautyBannerOffer -> VIEW_TYPE_BEAUTY_BANNER
        is PreferredBrand -> VIEW_TYPE_PREFERRED_BRAND
        is CustomerOffer -> when {
            item.isValidCapsule -> VIEW_TYPE_CAPSULE
            item.isMissionBuyOffer -> VIEW_TYPE_MISSION_BUY
            item.isPromoOffer -> VIEW_TYPE_PROMO
            else -> VIEW_TYPE_STANDARD
        }
        else -> VIEW_TYPE_STANDARD
    }

    /**
     * The else branch covers VIEW_TYPE_STANDARD and any unknown type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_PROMO -> PromoViewHolder(PromoOfferItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_MISSION_BUY -> MissionBuyViewHolder(MissionBuyOfferItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_CAPSULE -> CapsuleViewHolder(CapsuleItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_PREFERRED_BRAND -> PreferredBrandViewHolder(PreferredBrandItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_BEAUTY_BANNER -> BeautyBannerViewHolder(BeautyBannerItemBinding.inflate(inflater, parent, false))
            else -> StandardViewHolder(StandardOfferItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PromoViewHolder -> holder.bind(items[position] as CustomerOffer)
            is StandardViewHolder -> holder.bind(items[position] as CustomerOffer)
            is MissionBuyViewHolder -> holder.bind(items[position] as CustomerOffer)
            is CapsuleViewHolder -> holder.bind(items[position] as CustomerOffer)
            is PreferredBrandViewHolder -> holder.bind(items[position] as PreferredBrand)
            is BeautyBannerViewHolder -> holder.bind(items[position] as BeautyBannerOffer)
        }
    }

    /**
     * Spaces are encoded before loading; for example, "a b.jpg" becomes "a%20b.jpg". The
     * placeholder shows while the image loads.
     */
    private fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(context)
            .load(url?.replace(" ", "%20"))
            .placeholder(R.drawable.src_assets_images_product_placeholder)
            .into(imageView)
    }

    /**
     * The text is set even when hidden, so a recycled view never keeps an earlier item's text.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView.text = text
    }

    /**
     * Converts the date from the US date-time pattern to the French date pattern and puts it in
     * place of {{date}} in my_offer_date_end. A null date hides the view.
     */
    private fun setEndDate(textView: TextView, endDate: String?) {
        val endDateToDisplay = endDate?.let {
            DateUtils.transformToSpecificDateFormat(it, DateUtils.usDateTimePatternFormat, DateUtils.frDatePatternFormat)
        }
        setTextOrHide(textView, endDateToDisplay?.let {
            context.getString(R.string.my_offer_date_end).replace("{{date}}", it)
        })
    }

    /**
     * The view is hidden without legal text, but the underline and listener are set either way.
     * The OR keeps the existing paint flags. The tap passes false as the first argument, together
     * with the legal text.
     */
    private fun setConditions(textView: TextView, legals: String?) {
        textView.visibility = if (legals.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        textView.setOnClickListener { onOfferClickListener.onConditionClicked(false, legals) }
    }

    /**
     * promotionLegals wins, and cPromotionLegals is the fallback.
     */
    private fun CustomerOffer.legals() = promotionLegals ?: cPromotionLegals

    inner class PromoViewHolder(private val binding: PromoOfferItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(offer: CustomerOffer) {
            // Only one of the unlimited and regular blocks is visible, chosen by the market
            // config. The titles of both blocks are filled either way.
            val isUnlimitedMarket = MarketConfig.isUnlimitedMarket()
            // Computed once per bind from the basket given to the adapter, and captured by the
            // click listener below.
            val isCouponUsed = BasketUtils.isCouponAlreadyUsed(offer.promoCouponCode, remoteBasket)
            binding.llUnlimitedView.visibility = if (isUnlimitedMarket) View.VISIBLE else View.GONE
            binding.llNotUnlimitedView.visibility = if (isUnlimitedMarket) View.GONE else View.VISIBLE
            setTextOrHide(binding.tvPromoOfferTitle, offer.mainTitle)
            setTextOrHide(binding.tvPromoOfferDescription, offer.mainDescription)
            setTextOrHide(binding.tvUnlimitedPromoOfferTitle, offer.mainTitle)
            setTextOrHide(binding.tvUnlimitedPromoOfferDescription, offer.mainDescription)
            setTextOrHide(binding.tvPromoOfferCodeValue, offer.promoCouponCode)
            setEndDate(binding.tvPromoOfferDate, offer.endDate)
            setConditions(binding.tvPromoOfferConditions, offer.legals())
            loadImage(offer.image, binding.ivPromoOffer)
            binding.btnPromoOfferChange.setButtonText(
                offer.getPromoButtonText(
                    context.getString(R.string.offer_cta_title_remove),
                    aoc2SharedPreferences.getIsUnlimited(),
                    isCouponUsed
                )
            )
            // Enabled when the coupon can be removed, or when the basket has something to apply it
            // to. An unused coupon with an empty basket gives a disabled button.
            binding.btnPromoOfferChange.enable(isCouponUsed || !isBasketEmpty)
            binding.btnPromoOfferChange.setOnClickListener {
                // Stored before the listener runs, so whoever handles the response finds this
                // button in currentButton.
                currentButton = binding.btnPromoOfferChange
                currentButton.showSpinner(CustomSpinnerTextButton.SpinnerButtonState.LOAD)
                if (isCouponUsed) {
                    onOfferClickListener.onPromoOfferToRemoveButtonClicked(offer.promoCouponCode)
                } else {
                    onOfferClickListener.onPromoOfferToApplyButtonClicked(offer)
                }
            }
        }
    }

    inner class StandardViewHolder(private val binding: StandardOfferItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(offer: CustomerOffer) {
            setTextOrHide(binding.tvStandardOfferMainTitle, offer.mainTitle)
            setTextOrHide(binding.tvStandardOfferSecondaryTitle, offer.description2)
            setTextOrHide(binding.tvStandardOfferDescription, offer.mainDescription)
            setEndDate(binding.tvStandardOfferDate, offer.endDate)
            setConditions(binding.tvStandardOfferConditions, offer.legals())
            loadImage(offer.image, binding.ivStandardOfferHeader)
            val buttonText = offer.getStandardButtonText()
            // Hidden when the offer has no button text.
            binding.btnStandardOffer.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.btnStandardOffer.text = buttonText
            binding.btnStandardOffer.setOnClickListener { onOfferClickListener.onStandardOfferButtonClicked(offer) }
        }
    }

    inner class MissionBuyViewHolder(private val binding: MissionBuyOfferItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(offer: CustomerOffer) {
            setTextOrHide(binding.tvUnlimitedMissionBuyOfferTitle, offer.mainTitle)
            setTextOrHide(binding.tvUnlimitedMissionBuyOfferDescription, offer.mainDescription)
            setEndDate(binding.tvMissionBuyOfferDate, offer.endDate)
            setConditions(binding.tvMissionBuyConditions, offer.legals())
            loadImage(offer.image, binding.ivMissionBuyOffer)
            // Child 0 for an applied offer, child 1 otherwise, so the order of children in the
            // layout must match.
            binding.vfMissionBuyOffer.displayedChild = if (offer.isApplied) 0 else 1
        }
    }

    inner class CapsuleViewHolder(private val binding: CapsuleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(offer: CustomerOffer) {
            setTextOrHide(binding.tvCapsuleTitle, offer.mainTitle)
            setTextOrHide(binding.tvCapsuleDescription, offer.mainDescription)
            setEndDate(binding.tvCapsuleDate, offer.endDate)
            setConditions(binding.tvCapsuleConditions, offer.legals())
            loadImage(offer.image, binding.ivCapsule)
            // Unlike the standard card, the capsule button is not hidden when its text is empty.
            binding.btnCapsuleAction.text = offer.getStandardButtonText()
            binding.btnCapsuleAction.setOnClickListener { onOfferClickListener.onCapsuleButtonClicked(offer) }
        }
    }

    inner class PreferredBrandViewHolder(private val binding: PreferredBrandItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(preferredBrand: PreferredBrand) {
            setTextOrHide(binding.tvPreferredBrandMainTitle, preferredBrand.promotionTitle)
            setTextOrHide(binding.tvPreferredBrandName, preferredBrand.preferredBrandName)
            setTextOrHide(binding.tvPreferredBrandDescription, preferredBrand.promotionDescription)
            setTextOrHide(binding.tvPreferredBrandDate, preferredBrand.getFormattedEndDate())
            setConditions(binding.tvPreferredBrandConditions, preferredBrand.promotionLegals)
            loadImage(preferredBrand.promotionImage, binding.ivPreferredBrand)
            // Child 1 when the brand is selected and in the basket, otherwise child 0.
            binding.preferredBrandBtnViewFlipper.displayedChild =
                if (preferredBrand.prefBrandIsSelectedAndOnTheBasket()) 1 else 0
            binding.btnPreferredBrandChange.visibility =
                if (preferredBrand.shouldShowChangeBrandButton()) View.VISIBLE else View.GONE
            // The listener gets no argument; the brand change is handled outside the adapter.
            binding.btnPreferredBrandChange.setOnClickListener { onOfferClickListener.onPreferredBrandButtonClicked() }
        }
    }

    inner class BeautyBannerViewHolder(private val binding: BeautyBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(beautyBannerOffer: BeautyBannerOffer) {
            setTextOrHide(binding.tvBeautyBannerDescription, beautyBannerOffer.cBody)
            loadImage(beautyBannerOffer.cBackgroundImageMedium, binding.ivBeautyBanner)
            // The button text is not hidden when empty, unlike the description above it.
            binding.btnBeautyBanner.text = beautyBannerOffer.cCtaButton
            binding.btnBeautyBanner.setOnClickListener {
                // The call to action url goes to the listener unchanged; the adapter does not open
                // it.
                onOfferClickListener.onBeautyBannerButtonClicked(beautyBannerOffer.cCtaURL)
            }
        }
    }
}
