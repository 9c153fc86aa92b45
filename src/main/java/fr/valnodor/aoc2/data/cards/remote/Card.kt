/*
 * Models a home card deserialized by Gson, whose content is a list of child descriptions keyed by
 * id. Private getters find a child by id and read its text, color, URL or image source, with
 * spaces in image paths encoded as %20. Predicate methods classify the card from its template,
 * countdown, locked and sku id. shouldShowCountDown compares the current time with the animation
 * window. toSwipeCard gathers all these values, plus productDetails and cardType, into a HomeCard.
 */
package fr.valnodor.aoc2.data.cards.remote

import com.google.gson.annotations.SerializedName
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.ui.custom.cards.HomeCard
import fr.valnodor.aoc2.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Locale

open class Card(

    @SerializedName("animation")
    var animation: String? = null,

    @SerializedName("children")
    var children: List<CardDescription> = emptyList(),

    @SerializedName("countdown")
    var countdown: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("locked")
    var locked: String? = null,

    @SerializedName("revealCountdown")
    var revealCountdown: String? = null,

    @SerializedName("startAnimation")
    var startAnimation: String? = null,

    @SerializedName("stopAnimation")
    var stopAnimation: String? = null,

    @SerializedName("tags")
    var tags: String? = null,

    @SerializedName("template")
    var template: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("type")
    var type: String? = null,

    var callToActionBackground: Int? = null,
    var callToActionTextColor: Int? = null,

    var cardType: CardType = CardType.UNKNOWN,
    var isOopsCard: Boolean = false
) {

    companion object {

        /**
         * The template field is compared to these strings by exact equality, so case and spacing
         * must match the JSON value.
         */
        private const val TEMPLATE_A = "template a"
        private const val TEMPLATE_B = "template b"
        private const val TEMPLATE_LOCKED = "template locked"

    }

    /**
     * Nothing in this class sets cardType from the predicate methods; toSwipeCard passes it to
     * HomeCard unchanged.
     */
    enum class CardType {
        UNKNOWN,
        TEMPLATE_A,
        TEMPLATE_B,
        TEMPLATE_C,
        TEMPLATE_A_COUNT_DOWN,
        TEMPLATE_B_COUNT_DOWN,
        TEMPLATE_ANY_LOCKED,
        TEMPLATE_A_LOCKED,
        TEMPLATE_B_LOCKED
    }

    /**
     * Declared in the body rather than the constructor, so it stays null until assigned elsewhere;
     * toSwipeCard passes it through.
     */
    var productDetails: LocalProductMainDetails? = null

    /**
     * Returns the first child whose id equals requestedId, or null when no child matches or
     * children is empty. If ids repeat, the earliest child wins.
     */
    private fun getNodeValue(requestedId: String): CardDescription? {
        for (i in children.indices) {
            if (requestedId == children[i].id) {
                return children[i]
            }
        }
        return null
    }

    private val cardMainImageSource: String?
        get() {
            val nodeValue = getNodeValue("asset")
            // Only spaces are escaped, so "a b.png" becomes "a%20b.png", and other characters pass
            // through unchanged.
            return nodeValue?.source?.replace(" ", "%20")
        }

    /**
     * Unlike the other getters, this one never returns null: a missing background node still gives
     * a CardBackgroundSource with both fields null.
     */
    private val cardBackgroundSourceAndColor: CardBackgroundSource
        get() {
            val nodeValue = getNodeValue("background")
            var source = nodeValue?.source
            source = if (nodeValue == null || source == null) {
                null
            } else {
                source.replace(" ", "%20")
            }
            // The color is read even when the source is null, so a background that has only a
            // color is kept.
            val color = nodeValue?.backgroundColor
            return CardBackgroundSource(source, color)
        }

    /**
     * The title, subtitle, title-description and description getters each do their own lookup, so
     * reading content and color of one node scans children twice.
     */
    private val cardTitleContent: String?
        get() {
            val nodeValue = getNodeValue("titre")
            return nodeValue?.content
        }

    private val cardTitleColor: String?
        get() {
            val nodeValue = getNodeValue("titre")
            return nodeValue?.color
        }

    private val cardTitleImageSource: String?
        get() {
            val nodeValue = getNodeValue("titre-asset")
            return nodeValue?.source?.replace(" ", "%20")
        }

    private val cardSubtitleContent: String?
        get() {
            val nodeValue = getNodeValue("sous-titre")
            return nodeValue?.content
        }

    private val cardSubtitleColor: String?
        get() {
            val nodeValue = getNodeValue("sous-titre")
            return nodeValue?.color
        }

    private val cardTitleDescriptionContent: String?
        get() {
            val nodeValue = getNodeValue("titre-description")
            return nodeValue?.content
        }

    private val cardTitleDescriptionColor: String?
        get() {
            val nodeValue = getNodeValue("titre-description")
            return nodeValue?.color
        }

    private val cardDescriptionContent: String?
        get() {
            // The key is matched against child ids exactly as written here.
            val nodeValue = getNodeValue("texte-desciption")
            return nodeValue?.content
        }

    private val cardDescriptionColor: String?
        get() {
            val nodeValue = getNodeValue("texte-desciption")
            return nodeValue?.color
        }

    /**
     * The URL and content come from the call-to-action node, but its background and text colors
     * come from the card's own fields.
     */
    private val cardCallToActionUrl: String?
        get() {
            val nodeValue = getNodeValue("call-to-action")
            return nodeValue?.url
        }

    private val cardCallToActionContent: String?
        get() {
            val nodeValue = getNodeValue("call-to-action")
            return nodeValue?.content
        }

    /**
     * Reads the sku from the content of the "sku_pid" child. isRegularB and isCountDownB require
     * it to be non-blank, so "  " trims to length 0 and fails them.
     */
    fun getSkuId(): String? {
        val nodeValue = getNodeValue("sku_pid")
        return nodeValue?.content
    }

    /**
     * @return true if the card is template A and does not have any of the special property (countdown, locked)
     */
    fun isRegularA() =
        template == TEMPLATE_A
                && countdown != "true"
                && locked.isNullOrEmpty()

    /**
     * @return true if the card is only template B without countdown and locked properties, and has a sku id
     */
    fun isRegularB() =
        template == TEMPLATE_B
                && countdown != "true"
                && locked.isNullOrEmpty()
                && (getSkuId()?.trim()?.length ?: 0) > 0

    /**
     * @return true if the card has countdown property and is template A or has no template
     */
    fun isCountDownA() =
        countdown != null
                && countdown == "true"
                && (template == null || template == "" || template == TEMPLATE_A)

    /**
     * @return true if the card is template B, has countdown property and has a sku id
     */
    fun isCountDownB() =
        countdown != null
                && countdown == "true"
                && template == TEMPLATE_B
                && (getSkuId()?.trim()?.length ?: 0) > 0

    /**
     * @return true if the card is template A and has locked property
     */
    fun isLockedA() =
        locked != null && locked != "" && template == TEMPLATE_A

    /**
     * @return true if the card is template B and has locked property
     */
    fun isLockedB() =
        locked != null && locked != "" && template == TEMPLATE_B

    /**
     * @return true if the card is template locked
     */
    fun isLockedAny() =
        template != null && template == TEMPLATE_LOCKED

    fun shouldShowLocked(): Boolean {
        return true
    }

    /**
     * Returns true only when startAnimation, revealCountdown and stopAnimation all pass
     * StringUtils.isFilled and the current time lies between start and stop. revealCountdown is
     * checked for presence only, and its value is never compared.
     */
    fun shouldShowCountDown(): Boolean {
        var shouldShow = false
        if (StringUtils.isFilled(startAnimation) && StringUtils.isFilled(revealCountdown) && StringUtils.isFilled(
                stopAnimation
            )
        ) {
            // Both bounds use the pattern yyyyMMdd-HH:mm and are parsed in the default time zone.
            // A string whose start does not match throws ParseException out of this method.
            val formatter = SimpleDateFormat("yyyyMMdd-HH:mm", Locale.US)
            val today = java.util.Date()
            // Both comparisons are strict, so a current time exactly equal to start or stop yields
            // false.
            if (today.after(formatter.parse(startAnimation!!)) && today.before(
                    formatter.parse(
                        stopAnimation!!
                    )
                )
            ) {
                shouldShow = true
            }
        }
        return shouldShow
    }

    /**
     * Each getter used here scans children on its own, and an absent node passes null to the
     * builder. productDetails and cardType are read at call time, so assign them before calling.
     */
    fun toSwipeCard(): HomeCard {
        return HomeCard.Builder()
            .id(id)
            .title(cardTitleContent)
            .titleColor(cardTitleColor)
            .titleImageUrl(cardTitleImageSource)
            .subTitle(cardSubtitleContent)
            .subtitleColor(cardSubtitleColor)
            .titleDescription(cardTitleDescriptionContent)
            .titleDescriptionColor(cardTitleDescriptionColor)
            .textDescription(cardDescriptionContent)
            .textDescriptionColor(cardDescriptionColor)
            .mainImageUrl(cardMainImageSource)
            .backgroundSource(cardBackgroundSourceAndColor)
            .isOopsCard(isOopsCard)
            .callToActionUrl(cardCallToActionUrl)
            .callToActionContent(cardCallToActionContent)
            .callToActionBackgroundColor(callToActionBackground)
            .callToActionTextColor(callToActionTextColor)
            .revealCountDown(revealCountdown)
            .localProductMainDetails(productDetails)
            .cardType(this.cardType)
            .locked(locked)
            .build()
    }
}
