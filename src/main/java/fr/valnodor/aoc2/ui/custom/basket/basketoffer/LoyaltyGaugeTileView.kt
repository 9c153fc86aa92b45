/*
 * Builds a loyalty gauge tile: a custom LinearLayout that inflates its layout once and then fills
 * a points progress bar, explanatory texts and a bottom area from loyalty data.
 * buildMyOffersGaugeView always draws the CZ/PL style gauge from a LocalLoyaltyInfo.
 * buildBasketGaugeView branches on the BasketLoyaltyState gauge type and runs four steps in order:
 * the points-to-gain text, the progress bar, the next-level text, and the bottom area (offers
 * counter or enrollment tile). Applied-offer counts, offer counts and the unlimited flag come from
 * Aoc2SharedPreferences. Every view reference is a lateinit field set in init, so both
 * constructors must finish before either build method is called.
 */
package fr.valnodor.aoc2.ui.custom.basket.basketoffer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalLoyaltyInfo
import fr.valnodor.aoc2.databinding.LoyaltyGaugeTileViewBinding
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.basket.main.filled.BasketLoyaltyState
import fr.valnodor.aoc2.ui.basket.main.filled.GaugeType
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.isWhole
import fr.valnodor.aoc2.utils.letIfAllNotNull

import kotlin.math.roundToInt

import org.koin.java.KoinJavaComponent

class LoyaltyGaugeTileView : LinearLayout {

    /**
     * Resolved through Koin as soon as the view is constructed, so a Koin definition for
     * Aoc2SharedPreferences must already exist.
     */
    private val aoc2SharedPreferences: Aoc2SharedPreferences =
        KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
    private lateinit var loyaltyGaugeTileViewBinding: LoyaltyGaugeTileViewBinding

    /**
     * Public so callers can reach the enrollment tile; it is assigned from the binding's
     * enrollmentView in init.
     */
    lateinit var basketOfferEnrollment: BasketEnrollmentAndPromotionTileView

    /**
     * Holds the Context passed to the constructor; it is used for string lookups, StringData
     * formatting and the theme in getColor.
     */
    private lateinit var context: Context
    private lateinit var ivLoyaltyIcon: ImageView
    private lateinit var ivGreenCircle: ImageView
    private lateinit var llPointsTexts: LinearLayout
    private lateinit var clPointsProgress: ConstraintLayout
    private lateinit var pbLoyaltyPoint: ProgressBar
    private lateinit var tvFidBasketLoyaltyInfoPointEarn: TextView
    private lateinit var tvFidBasketLoyaltyInfoNextLevel: TextView
    private lateinit var tvNoFidBasketLoyaltyInfoNextLevel: TextView
    private lateinit var tvLoyaltyEarnedPoints: TextView
    private lateinit var tvLoyaltyReductionPoints: TextView
    private lateinit var tvGiftBadge: TextView
    private lateinit var tvDEGiftBadge: TextView
    private lateinit var clSelectMyOffers: ConstraintLayout
    private lateinit var ivGaugeLogoUnlimited: ImageView
    private lateinit var ivGaugeLogoUnlimitedDE: ImageView
    private lateinit var tvNoFidWinPointsPrimary: TextView
    private lateinit var clSubscriptionGauge: ConstraintLayout

    /**
     * Both constructors call init. There is no one-argument constructor, so code that creates this
     * view directly must pass an AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        this.context = context
        // With attachToParent set to true, the inflated layout becomes the children of this
        // LinearLayout.
        loyaltyGaugeTileViewBinding = LoyaltyGaugeTileViewBinding.inflate(LayoutInflater.from(context), this, true)
        ivGaugeLogoUnlimited = loyaltyGaugeTileViewBinding.ivLogoUnlimited
        ivGaugeLogoUnlimitedDE = loyaltyGaugeTileViewBinding.ivLogoUnlimitedDe
        tvFidBasketLoyaltyInfoPointEarn = loyaltyGaugeTileViewBinding.unlimitedGauge.tvBasketLoyaltyInfoPointEarn
        clSubscriptionGauge = loyaltyGaugeTileViewBinding.subscriptionGauge.clSubscriptionGauge
        tvNoFidWinPointsPrimary = loyaltyGaugeTileViewBinding.subscriptionGauge.tvWinPointsPrimary
        ivLoyaltyIcon = loyaltyGaugeTileViewBinding.unlimitedGauge.ivLoyaltyIcon
        pbLoyaltyPoint = loyaltyGaugeTileViewBinding.unlimitedGauge.pgLoyaltyPoint
        tvFidBasketLoyaltyInfoNextLevel = loyaltyGaugeTileViewBinding.unlimitedGauge.tvBasketLoyaltyInfoNextLevel
        tvNoFidBasketLoyaltyInfoNextLevel = loyaltyGaugeTileViewBinding.subscriptionGauge.tvBasketLoyaltyInfoNextLevel
        tvLoyaltyEarnedPoints = loyaltyGaugeTileViewBinding.unlimitedGauge.tvLoyaltyEarnedPoints
        tvLoyaltyReductionPoints = loyaltyGaugeTileViewBinding.unlimitedGauge.tvLoyaltyReductionPoints
        llPointsTexts = loyaltyGaugeTileViewBinding.unlimitedGauge.llPointTexts
        clPointsProgress = loyaltyGaugeTileViewBinding.unlimitedGauge.clPointsProgress

        // The gift badges, green circle and offers row come from the included offers counter
        // layout, not from the gauge layouts.
        tvGiftBadge = loyaltyGaugeTileViewBinding.myOffersCounterView.tvGiftBadge
        tvDEGiftBadge = loyaltyGaugeTileViewBinding.myOffersCounterView.tvDeGiftBadge
        clSelectMyOffers = loyaltyGaugeTileViewBinding.myOffersCounterView.clSelectMyOffers

        basketOfferEnrollment = loyaltyGaugeTileViewBinding.enrollmentView
        ivGreenCircle = loyaltyGaugeTileViewBinding.myOffersCounterView.ivGreenCircle
    }

    /**
     * Shows the unlimited gauge for a single LocalLoyaltyInfo. It always uses the CZ/PL gauge type
     * and hides both the offers counter and the enrollment tile.
     */
    fun buildMyOffersGaugeView(localLoyaltyInfo: LocalLoyaltyInfo) {
        // Only the unlimited gauge container stays visible. The points-earned line is hidden
        // because this path never shows points to gain.
        loyaltyGaugeTileViewBinding.subscriptionGauge.clSubscriptionGauge.visibility = View.GONE
        loyaltyGaugeTileViewBinding.unlimitedGauge.llUnlimitedGauge.visibility = View.VISIBLE
        tvFidBasketLoyaltyInfoPointEarn.visibility = View.GONE
        // The maximum is cLoyaltyPointsReduction and the progress is that maximum minus
        // cRemainingLoyaltyPoints, truncated by toInt. For example, a reduction of 500 and 120.7
        // remaining give max 500 and progress 380. A null remaining counts as 0, which fills the
        // bar. If letIfAllNotNull returns null, the elvis branch hides the progress area.
        letIfAllNotNull(
            (localLoyaltyInfo.cLoyaltyPointsReduction),
            (localLoyaltyInfo.cLoyaltyPointsReduction?.plus(-(localLoyaltyInfo.cRemainingLoyaltyPoints?.toInt() ?: 0)))
        ) { (maxPoints, actualPoints) ->
            setupProgressView(GaugeType.UNLIMITED_CZ_PL_GAUGE, maxPoints, actualPoints, localLoyaltyInfo.cTextColor ?: "")
        } ?: clPointsProgress.setVisibility(View.GONE)
        // Passing isFromBasket = false makes setupTextNextLevelPoints read cRemainingLoyaltyPoints
        // instead of cNextLevelRemainingPoints.
        setupTextNextLevelPoints(GaugeType.UNLIMITED_CZ_PL_GAUGE, isFromBasket = false, localLoyaltyInfo)
        clSelectMyOffers.visibility = View.GONE
        basketOfferEnrollment.visibility = View.GONE
    }

    /**
     * Entry point for the basket screen. The gauge type in basketLoyaltyState decides which
     * container, bar values, texts and bottom area are shown.
     */
    fun buildBasketGaugeView(basketLoyaltyState: BasketLoyaltyState) {
        val isFidelized = aoc2SharedPreferences.getIsUnlimited()
        // setupBottomView later sets the logos again for the four unlimited and enrollment gauge
        // types, so this hiding lasts only for the other types.
        if (!isFidelized) {
            ivGaugeLogoUnlimited.visibility = View.GONE
            ivGaugeLogoUnlimitedDE.visibility = View.GONE
        }
        // Runs first because it switches between the subscription and unlimited containers based
        // on the gauge type and on whether any points are to be gained.
        setupTextPointsPotentiallyGained(basketLoyaltyState)
        // For the CZ/PL gauge, the maximum is cLoyaltyPointsReduction. For every other type, it is
        // the rounded points to gain plus the rounded next-level remainder.
        letIfAllNotNull(
            when (basketLoyaltyState.gaugeType) {
                GaugeType.UNLIMITED_CZ_PL_GAUGE -> {
                    basketLoyaltyState.localLoyaltyInfo?.cLoyaltyPointsReduction
                }
                else -> {
                    // For example, 30.4 points to gain and 70.6 remaining round to 30 and 71,
                    // which gives a maximum of 101. If either value is null, the maximum is null
                    // and the progress area is hidden.
                    letIfAllNotNull(
                        basketLoyaltyState.localLoyaltyInfo?.cLoyaltyPointToGain?.roundToInt(),
                        basketLoyaltyState.localLoyaltyInfo?.cNextLevelRemainingPoints?.roundToInt()
                    ) { (value1, value2) ->
                        (value1 + value2)
                    }
                }
            },
            when (basketLoyaltyState.gaugeType) {
                // For CZ/PL, the progress is the reduction minus the rounded next-level remainder,
                // with null treated as 0. A reduction of 500 and 120.5 remaining give progress
                // 379.
                GaugeType.UNLIMITED_CZ_PL_GAUGE -> {
                    basketLoyaltyState.localLoyaltyInfo?.cLoyaltyPointsReduction?.plus(
                        -(basketLoyaltyState.localLoyaltyInfo?.cNextLevelRemainingPoints?.roundToInt() ?: 0)
                    )
                }
                else -> {
                    // For other types, the progress is the rounded points to gain, so in the
                    // example above the bar shows 30 of 101.
                    basketLoyaltyState.localLoyaltyInfo?.cLoyaltyPointToGain?.roundToInt()
                }
            }
        ) { (maxPoints, actualPoints) ->
            setupProgressView(
                basketLoyaltyState.gaugeType, maxPoints, actualPoints, basketLoyaltyState.localLoyaltyInfo?.cTextColor
                    ?: "", basketLoyaltyState.localLoyaltyInfo?.cProgressIcon
            )
        } ?: clPointsProgress.setVisibility(View.GONE)
        // isFromBasket = true selects cNextLevelRemainingPoints. A null localLoyaltyInfo only
        // hides the unlimited next-level text and leaves the subscription text as it was.
        basketLoyaltyState.localLoyaltyInfo?.let {
            setupTextNextLevelPoints(basketLoyaltyState.gaugeType, true, it)
        } ?: tvFidBasketLoyaltyInfoNextLevel.setVisibility(View.GONE)
        setupBottomView(basketLoyaltyState)
    }

    /**
     * Sets up the area under the gauge: the logo, the my-offers row with its badges, and the
     * enrollment tile. Each gauge type sets its own combination explicitly, so a reused view is
     * always reset.
     */
    private fun setupBottomView(basketLoyaltyState: BasketLoyaltyState) {
        when (basketLoyaltyState.gaugeType) {
            GaugeType.UNLIMITED_CZ_PL_GAUGE -> {
                ivGaugeLogoUnlimited.visibility = View.VISIBLE
                ivGaugeLogoUnlimitedDE.visibility = View.GONE
                clSelectMyOffers.visibility = View.VISIBLE
                basketOfferEnrollment.visibility = View.GONE
                tvDEGiftBadge.visibility = View.GONE
                // The green circle and the badge appear only when at least one offer is applied.
                // The badge text is the applied count formatted into the {{count}} placeholder.
                if (aoc2SharedPreferences.getAppliedOffersCount() > 0) {
                    ivGreenCircle.visibility = View.VISIBLE
                    tvGiftBadge.visibility = View.VISIBLE
                    tvGiftBadge.text =
                        StringData(
                            R.string.offers_enabled_message,
                            hashMapOf("{{count}}" to aoc2SharedPreferences.getAppliedOffersCount().toString()),
                            aoc2SharedPreferences.getAppliedOffersCount()
                        ).toString(
                            context
                        )
                } else {
                    ivGreenCircle.visibility = View.GONE
                    tvGiftBadge.visibility = View.GONE
                }
            }
            // The DE badge shows the raw offers count from preferences, not a formatted string,
            // and the CZ/PL badge and circle are always hidden here.
            GaugeType.UNLIMITED_DE_GAUGE -> {
                ivGaugeLogoUnlimitedDE.visibility = View.VISIBLE
                ivGaugeLogoUnlimited.visibility = View.GONE
                clSelectMyOffers.visibility = View.VISIBLE
                basketOfferEnrollment.visibility = View.GONE
                ivGreenCircle.visibility = View.GONE
                tvGiftBadge.visibility = View.GONE
                if (aoc2SharedPreferences.getOffersCount() > 0) {
                    tvDEGiftBadge.visibility = View.VISIBLE
                    tvDEGiftBadge.text = aoc2SharedPreferences.getOffersCount().toString()
                } else {
                    tvDEGiftBadge.visibility = View.GONE
                }
            }
            // Sets the enrollment text only when the default message is not blank. Conditions are
            // shown only when shouldShowBasketPromoConditions is true, and basketPromoConditions
            // is then stored as the tile's tag.
            GaugeType.UNLIMITED_ENROLLMENT_GAUGE -> {
                ivGaugeLogoUnlimitedDE.visibility = View.GONE
                ivGaugeLogoUnlimited.visibility = View.VISIBLE
                clSelectMyOffers.visibility = View.GONE
                basketOfferEnrollment.apply {
                    visibility = View.VISIBLE
                    basketLoyaltyState.enrollmentInBasketData?.apply {
                        this.defaultBasketEnrollmentMessage?.takeIf {
                            it.isNotBlank()
                        }?.apply {
                            setEnrollmentAndPromotionText(this)
                        }
                    }
                    basketLoyaltyState.enrollmentInBasketData?.apply {
                        if (this.shouldShowBasketPromoConditions) {
                            showConditions(true)
                            setTag(basketPromoConditions)
                        }
                    }
                }
            }
            // Same steps as the enrollment branch above, except that the DE logo is shown instead
            // of the unlimited logo.
            GaugeType.UNLIMITED_ENROLLMENT_GAUGE_DE -> {
                ivGaugeLogoUnlimitedDE.visibility = View.VISIBLE
                ivGaugeLogoUnlimited.visibility = View.GONE
                clSelectMyOffers.visibility = View.GONE
                basketOfferEnrollment.apply {
                    visibility = View.VISIBLE
                    basketLoyaltyState.enrollmentInBasketData?.apply {
                        this.defaultBasketEnrollmentMessage?.takeIf {
                            it.isNotBlank()
                        }?.apply {
                            setEnrollmentAndPromotionText(this)
                        }
                    }
                    basketLoyaltyState.enrollmentInBasketData?.apply {
                        if (this.shouldShowBasketPromoConditions) {
                            showConditions(true)
                            setTag(basketPromoConditions)
                        }
                    }
                }
            }
            else -> {
                // The enrollment tile stays hidden unless there is a non-empty default message and
                // cIsFID is explicitly false. A null cIsFID keeps it hidden.
                basketOfferEnrollment.visibility = View.GONE
                clSelectMyOffers.visibility = View.GONE
                basketLoyaltyState.enrollmentInBasketData?.defaultBasketEnrollmentMessage?.takeIf { it.isNotEmpty() }?.let {
                    if (basketLoyaltyState.localLoyaltyInfo?.cIsFID == false) {
                        basketOfferEnrollment.visibility = View.VISIBLE
                        basketOfferEnrollment.setEnrollmentAndPromotionText(it)
                        // Here the conditions are shown whenever basketPromoConditions is
                        // non-null, with no check of the shouldShowBasketPromoConditions flag.
                        basketLoyaltyState.enrollmentInBasketData.basketPromoConditions?.apply {
                            basketOfferEnrollment.showConditions(true)
                            basketOfferEnrollment.setTag(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the progress bar, tints it from a color name and picks the gauge icon. For any gauge
     * type other than UNLIMITED_DE_GAUGE, it also writes the max and actual numbers as text.
     */
    private fun setupProgressView(
        gaugeType: GaugeType,
        maxPoints: Int,
        actualPoints: Int,
        textColor: String,
        progressIcon: String? = ""
    ) {
        clPointsProgress.visibility = View.VISIBLE
        //Do no display points text inside progressbar  for unlimited DE
        if (gaugeType != GaugeType.UNLIMITED_DE_GAUGE) {
            // For the DE gauge this block is skipped, so llPointsTexts keeps whatever visibility
            // and text it already had.
            llPointsTexts.visibility = View.VISIBLE
            tvLoyaltyReductionPoints.text = maxPoints.toString()
            tvLoyaltyEarnedPoints.text = actualPoints.toString()
        }
        // max is set before progress because ProgressBar clamps progress to the current max.
        // Setting 380 while the old max is 100 would store 100.
        pbLoyaltyPoint.max = maxPoints
        pbLoyaltyPoint.progress = actualPoints
        // The color name goes through getColor, so any name other than red or gold, including an
        // empty string, tints the bar black.
        pbLoyaltyPoint.progressTintList = ColorStateList.valueOf(getColor(textColor))
        when (gaugeType) {
            GaugeType.UNLIMITED_CZ_PL_GAUGE -> {
                // Only the exact value "gold-loyalty" selects the gold icon. Null and every other
                // value fall back to the gift icon.
                if (progressIcon == "gold-loyalty") {
                    ivLoyaltyIcon.setImageResource(R.drawable.ic_unlimited_gold)
                } else {
                    ivLoyaltyIcon.setImageResource(R.drawable.ic_unlimited_gift)
                }
            }
            GaugeType.UNLIMITED_DE_GAUGE -> {
                // A red color name wins first and selects the gift icon. Otherwise an unfilled bar
                // shows an empty star and a full or overfilled bar shows a full star.
                if (textColor == "red") {
                    ivLoyaltyIcon.setImageResource(R.drawable.ic_gift)
                } else if (actualPoints < maxPoints) {
                    ivLoyaltyIcon.setImageResource(R.drawable.star_empty)
                } else {
                    ivLoyaltyIcon.setImageResource(R.drawable.star_full)
                }
            }
            else -> {
                ivLoyaltyIcon.setImageResource(R.drawable.ic_gift)
            }
        }
    }

    /**
     * Writes the "points to next level" or reward text into either the unlimited or the
     * subscription text view, chosen by gauge type.
     */
    private fun setupTextNextLevelPoints(gaugeType: GaugeType, isFromBasket: Boolean, localLoyaltyInfo: LocalLoyaltyInfo) {
        // cRemainingLoyaltyPoints (truncated) is used only outside the basket and for
        // non-enrollment gauges. Every other case uses the rounded cNextLevelRemainingPoints. A
        // null in either case becomes 0.
        val remainingPoint = when {
            !isFromBasket &&
                    (gaugeType != GaugeType.UNLIMITED_ENROLLMENT_GAUGE &&
                            gaugeType != GaugeType.UNLIMITED_ENROLLMENT_GAUGE_DE) ->
                localLoyaltyInfo.cRemainingLoyaltyPoints?.toInt()
            else -> localLoyaltyInfo.cNextLevelRemainingPoints?.roundToInt()
        } ?: 0
        val remainingPointsText: String?
        when (gaugeType) {
            GaugeType.UNLIMITED_CZ_PL_GAUGE -> {
                tvFidBasketLoyaltyInfoNextLevel.visibility = View.VISIBLE
                remainingPointsText = StringData(
                    R.string.loyalty_remaining_points_primary,
                    hashMapOf(
                        "{{count}}" to remainingPoint.toString()
                    ),
                    remainingPoint
                ).toString(
                    context
                )
                // On the basket path, the gold icon text takes priority over the close-to-star
                // text. Outside the basket, the generic secondary text is always used.
                val remainingPointsMessageString2 =
                    if (isFromBasket) {
                        when {
                            localLoyaltyInfo.cProgressIcon == "gold-loyalty" -> {
                                context.getString(R.string.loyalty_remaining_points_secondary_gold_card)
                            }
                            localLoyaltyInfo.cCloseToStar == true -> {
                                (context.getString(R.string.remaining_points_before_to_be_star))
                            }

                            else -> {
                                context.getString(R.string.loyalty_remaining_points_secondary)
                            }
                        }
                    } else {
                        context.getString(R.string.loyalty_remaining_points_secondary)
                    }
                // The two strings are joined with no separator and then parsed as HTML. Only the
                // first occurrence of the primary text is colored black and bolded.
                tvFidBasketLoyaltyInfoNextLevel.text = buildSpannableText(
                    "$remainingPointsText$remainingPointsMessageString2".trim(),
                    remainingPointsText?.trim() ?: "",
                    "black"
                )
            }
            // Only the basket path reaches this type, where remainingPoint already equals the
            // rounded cNextLevelRemainingPoints. The placeholder and the quantity argument
            // therefore carry the same number.
            GaugeType.UNLIMITED_DE_GAUGE -> {
                tvFidBasketLoyaltyInfoNextLevel.visibility = View.VISIBLE
                remainingPointsText = StringData(
                    R.string.remind_point_label_no_fid_text,
                    hashMapOf(
                        "{{count}}" to remainingPoint.toString()
                    ),
                    localLoyaltyInfo.cNextLevelRemainingPoints?.roundToInt() ?: 0
                ).toString(
                    context
                )
                // Highlights the first occurrence of the bare number in red. For example, 45
                // remaining makes the first "45" in the rendered text red and bold.
                tvFidBasketLoyaltyInfoNextLevel.text = buildSpannableText(
                    remainingPointsText?.trim() ?: "",
                    remainingPoint.toString().trim(),
                    "red"
                )
            }
            GaugeType.UNLIMITED_ENROLLMENT_GAUGE,
            GaugeType.UNLIMITED_ENROLLMENT_GAUGE_DE -> {

                //Check if a reward is won
                val winRewardString: String?
                val rewardWon = localLoyaltyInfo.cRewardUnlock?.toInt() ?: 0
                tvNoFidBasketLoyaltyInfoNextLevel.visibility = View.VISIBLE
                // A won reward takes priority over remaining points. For example, cRewardUnlock 1
                // with 30 remaining shows the reward text. When both are 0 or less, the text view
                // is hidden and cleared.
                when {
                    (rewardWon > 0) -> {
                        winRewardString = StringData(
                            R.string.basket_number_of_reward_won, hashMapOf("{{count}}" to rewardWon.toString()),
                            rewardWon
                        ).toString(context)
                    }
                    (remainingPoint > 0) -> {
                        winRewardString = StringData(
                            R.string.basket_remaining_point_to_get_next_reward,
                            hashMapOf("{{count}}" to remainingPoint.toString()),
                            remainingPoint
                        ).toString(context)
                    }
                    else -> {
                        tvNoFidBasketLoyaltyInfoNextLevel.visibility = View.GONE
                        winRewardString = ""
                    }
                }
                tvNoFidBasketLoyaltyInfoNextLevel.text = winRewardString
            }
            else -> {
                // Other gauge types, EMPTY_GAUGE included, hide the unlimited next-level text and
                // leave the subscription text unchanged.
                tvFidBasketLoyaltyInfoNextLevel.visibility = View.GONE
            }
        }
    }

    /**
     * Shows how many points the basket can earn. Depending on the gauge type, it also chooses
     * whether the subscription or the unlimited container is visible.
     */
    private fun setupTextPointsPotentiallyGained(basketLoyaltyState: BasketLoyaltyState) {
        val pointsWhole =
            basketLoyaltyState.localLoyaltyInfo?.cLoyaltyPointToGain?.run { isWhole() }
        // A whole value is rounded. Any other value is truncated toward zero by toInt, so 12.8
        // becomes 12. A null value becomes 0, which hides the line.
        val totalPointsToGain = if (pointsWhole == true) {
            basketLoyaltyState.localLoyaltyInfo?.cLoyaltyPointToGain?.roundToInt()
        } else {
            basketLoyaltyState.localLoyaltyInfo?.cLoyaltyPointToGain?.toInt()
        } ?: 0
        val totalPointsToGainPrimaryString: String

        if (totalPointsToGain > 0) {
            tvFidBasketLoyaltyInfoPointEarn.visibility = View.VISIBLE
            var pointToGainWithWordsSecondary: String
            when (basketLoyaltyState.gaugeType) {
                GaugeType.UNLIMITED_DE_GAUGE -> {
                    loyaltyGaugeTileViewBinding.subscriptionGauge.clSubscriptionGauge.visibility = View.GONE
                    loyaltyGaugeTileViewBinding.unlimitedGauge.llUnlimitedGauge.visibility = View.VISIBLE
                    totalPointsToGainPrimaryString = StringData(
                        R.string.loyalty_points_number,
                        hashMapOf("{{count}}" to totalPointsToGain.toString()),
                        totalPointsToGain
                    ).toString(context) ?: ""
                    // The formatted points string is kept separately so it can be highlighted
                    // inside the longer sentence that starts with the potentially-gained label.
                    pointToGainWithWordsSecondary = totalPointsToGainPrimaryString
                    pointToGainWithWordsSecondary = context.getString(R.string.loyalty_point_potentially_gained_AOC2) + " $pointToGainWithWordsSecondary"
                    tvFidBasketLoyaltyInfoPointEarn.text = buildSpannableText(
                        pointToGainWithWordsSecondary.trim(),
                        totalPointsToGainPrimaryString,
                        "red"
                    )
                }
                GaugeType.UNLIMITED_ENROLLMENT_GAUGE,
                GaugeType.UNLIMITED_ENROLLMENT_GAUGE_DE -> {
                    loyaltyGaugeTileViewBinding.subscriptionGauge.clSubscriptionGauge.visibility = View.VISIBLE
                    loyaltyGaugeTileViewBinding.unlimitedGauge.llUnlimitedGauge.visibility = View.GONE
                    totalPointsToGainPrimaryString = StringData(
                        R.string.basket_point_to_win_welcome_gift_primary,
                        hashMapOf("{{count}}" to totalPointsToGain.toString()),
                        totalPointsToGain
                    ).toString(context) ?: ""
                    // The whole primary string is passed as the highlighted part, so the entire
                    // text becomes bold and black.
                    tvNoFidWinPointsPrimary.text =
                        buildSpannableText(totalPointsToGainPrimaryString, totalPointsToGainPrimaryString, "black")
                }
                // Uses StringData without a quantity argument and strips square brackets from the
                // result. The text is centered, red covers the first occurrence of the number, and
                // bold runs from the number to the end of the text.
                GaugeType.EMPTY_GAUGE -> {
                    loyaltyGaugeTileViewBinding.subscriptionGauge.clSubscriptionGauge.visibility = View.GONE
                    loyaltyGaugeTileViewBinding.unlimitedGauge.llUnlimitedGauge.visibility = View.VISIBLE
                    var pointToGainSpannable: Spannable
                    val pointsToSpannableWithArray = StringData(
                        R.string.loyalty_point_potentially_gained,
                        hashMapOf("{{count}}" to totalPointsToGain.toString())
                    ).toString(context) ?: ""
                    pointToGainSpannable = pointsToSpannableWithArray.replace("[", "").replace("]", "").trimIndent().run {
                        tvFidBasketLoyaltyInfoPointEarn.gravity = Gravity.CENTER
                        val spannable = SpannableString(this)
                        // indexOf searches the bracket-free text. For "Earn 50 points", the red
                        // span covers "50" and the bold span covers "50 points".
                        val startIndexOfLink = spannable.toString().indexOf(totalPointsToGain.toString())
                        spannable.setSpan(ForegroundColorSpan(Color.RED), startIndexOfLink, startIndexOfLink + totalPointsToGain.toString().length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndexOfLink, this.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable
                    }
                    tvFidBasketLoyaltyInfoPointEarn.text = pointToGainSpannable
                }
                else -> {
                    loyaltyGaugeTileViewBinding.subscriptionGauge.clSubscriptionGauge.visibility = View.GONE
                    loyaltyGaugeTileViewBinding.unlimitedGauge.llUnlimitedGauge.visibility = View.VISIBLE
                    totalPointsToGainPrimaryString = StringData(
                        R.string.loyalty_point_potentially_gained_AOC2,
                        hashMapOf("{{count}}" to totalPointsToGain.toString()),
                        totalPointsToGain
                    ).toString(context) ?: ""
                    // Highlights the first occurrence of the bare number in black bold, not the
                    // whole formatted string.
                    tvFidBasketLoyaltyInfoPointEarn.text =
                        buildSpannableText(totalPointsToGainPrimaryString.trim(), totalPointsToGain.toString().trim(), "black")
                }

            }
        } else {
            // With zero points to gain, the earn line and the subscription container are hidden.
            // The unlimited container keeps its previous visibility.
            tvFidBasketLoyaltyInfoPointEarn.visibility = View.GONE
            clSubscriptionGauge.visibility = View.GONE
        }
    }

    /**
     * Parses the text as HTML, then colors and bolds the first occurrence of coloredBoldText in
     * the rendered result. Markup inside coloredBoldText therefore has to match the rendered text,
     * not the source.
     */
    private fun buildSpannableText(spannableText: String, coloredBoldText: String, textColor: String): Spannable {
        val spannable: Spannable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SpannableString(Html.fromHtml(spannableText, Html.FROM_HTML_MODE_LEGACY))
            } else {
                SpannableString(HtmlCompat.fromHtml(spannableText, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        val startIndexOfRedLink = spannable.toString().indexOf(coloredBoldText)
        // If the highlighted text does not appear, the parsed text is returned without spans, so a
        // mismatched string fails silently.
        if (startIndexOfRedLink < 0) {
            return spannable
        }
        spannable.setSpan(ForegroundColorSpan(getColor(textColor)), startIndexOfRedLink, startIndexOfRedLink + coloredBoldText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndexOfRedLink, startIndexOfRedLink + coloredBoldText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Maps a color name to a theme color. Only "red" and "gold" are recognized, and anything else,
     * including an empty string, gives black.
     */
    private fun getColor(color: String): Int {
        return when (color) {
            "red" -> resources.getColor(R.color.colorRed, context.theme)
            "gold" -> resources.getColor(R.color.gold_color, context.theme)
            else -> resources.getColor(R.color.colorBlack, context.theme)
        }
    }
}
