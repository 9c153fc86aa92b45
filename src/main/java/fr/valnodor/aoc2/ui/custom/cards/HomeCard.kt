/*
 * Holds the display data for one home-screen card and a fluent Builder that gathers those values
 * before creating it. Most Builder setters store their argument and return the builder so calls
 * can be chained. Two setters convert raw text instead: one parses a reveal time string into a
 * Date, and one maps a lock flag string onto LockState. build() can be called at any point. Fields
 * that were never set stay null, except that the card type defaults to UNKNOWN and isOopsCard to
 * false.
 */
package fr.valnodor.aoc2.ui.custom.cards

import fr.valnodor.aoc2.data.cards.remote.Card
import fr.valnodor.aoc2.data.cards.remote.CardBackgroundSource
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Five parameters have no default: the two call-to-action colours, revealCountDown,
 * localProductMainDetails and locked. A direct constructor call must therefore pass them, even as
 * null. Builder.build() always passes all of them.
 */
data class HomeCard(val id: String? = null,
               val title: String? = null,
               val titleImageUrl: String? = null,
               val titleColor: String? = null,
               val subTitle: String? = null,
               val subtitleColor: String? = null,
               val mainImageUrl: String? = null,
               val backgroundSource: CardBackgroundSource? = null,
               val titleDescription: String? = null,
               val titleDescriptionColor: String? = null,
               val textDescription: String? = null,
               val textDescriptionColor: String? = null,
               val callToActionUrl: String? = null,
               val callToActionContent: String? = null,
               var callToActionBackgroundColor: Int?,
               var callToActionTextColor: Int?,
               var revealCountDown: Date?,
               var localProductMainDetails: LocalProductMainDetails?,
               var cardType: Card.CardType = Card.CardType.UNKNOWN,
               var locked: LockState?,
               var isOopsCard: Boolean = false,
               var position: Int? = null
) {

    /**
     * Each field mirrors the constructor parameter of the same name and starts at the same
     * default.
     */
    class Builder {
        private var id: String? = null
        private var title: String? = null
        private var titleImageUrl: String? = null
        private var titleColor: String? = null
        private var subTitle: String? = null
        private var subtitleColor: String? = null
        private var mainImageUrl: String? = null
        private var backgroundSource: CardBackgroundSource? = null
        private var titleDescription: String? = null
        private var titleDescriptionColor: String? = null
        private var textDescription: String? = null
        private var textDescriptionColor: String? = null
        private var callToActionUrl: String? = null
        private var callToActionContent: String? = null
        private var callToActionBackgroundColor: Int? = null
        private var callToActionTextColor: Int? = null
        private var revealCountDown: Date? = null
        private var localProductMainDetails: LocalProductMainDetails? = null
        private var cardType : Card.CardType = Card.CardType.UNKNOWN
        private var locked: LockState? = null
        private var isOopsCard: Boolean = false
        private var position: Int? = null


        fun id(id: String?) = apply { this.id = id }
        fun title(title: String?) = apply { this.title = title }
        fun titleImageUrl(titleImageUrl: String?) = apply { this.titleImageUrl = titleImageUrl }
        fun titleColor(titleColor: String?) = apply { this.titleColor = titleColor }
        fun subTitle(subTitle: String?) = apply { this.subTitle = subTitle }
        fun subtitleColor(subtitleColor: String?) = apply { this.subtitleColor = subtitleColor }
        fun mainImageUrl(mainImageUrl: String?) = apply { this.mainImageUrl = mainImageUrl }
        fun backgroundSource(backgroundSource: CardBackgroundSource?) = apply { this.backgroundSource = backgroundSource }
        fun titleDescription(titleDescription: String?) = apply { this.titleDescription = titleDescription }
        fun titleDescriptionColor(titleDescriptionColor: String?) = apply { this.titleDescriptionColor = titleDescriptionColor }
        fun textDescription(textDescription: String?) = apply { this.textDescription = textDescription }
        fun textDescriptionColor(textDescriptionColor: String?) = apply { this.textDescriptionColor = textDescriptionColor }
        fun callToActionUrl(callToActionUrl: String?) = apply { this.callToActionUrl = callToActionUrl }
        fun callToActionContent(callToActionContent: String?) = apply { this.callToActionContent = callToActionContent }
        fun callToActionBackgroundColor(callToActionContentBackground: Int?) = apply{ this.callToActionBackgroundColor = callToActionContentBackground }
        fun callToActionTextColor(callToActionContentColor: Int?) = apply { this.callToActionTextColor = callToActionContentColor }
        /**
         * The value is parsed only when StringUtils.isFilled accepts it. Otherwise any earlier
         * value is kept rather than cleared. The expected text is eight digits of year, month and
         * day, a dash, then hours:minutes, read in the JVM default time zone. Text that does not
         * match makes parse throw ParseException out of this setter.
         */
        fun revealCountDown(revealCountDown: String?) = apply {
            if (StringUtils.isFilled(revealCountDown)) {
                this.revealCountDown = SimpleDateFormat("yyyyMMdd-HH:mm", Locale.US).parse(revealCountDown!!)
            }
        }
        fun isOopsCard(isOopsCard: Boolean) = apply { this.isOopsCard = isOopsCard}
        fun localProductMainDetails(localProductMainDetails: LocalProductMainDetails?) = apply { this.localProductMainDetails = localProductMainDetails }
        /**
         * Calling this with no argument resets the type to UNKNOWN.
         */
        fun cardType(cardType: Card.CardType = Card.CardType.UNKNOWN) = apply { this.cardType = cardType }

        /**
         * Matching is exact and case-sensitive, so null, "TRUE" or any other text gives
         * NON_APPLICABLE. "true" means the card can still be revealed, and "false" means it is
         * already revealed. Once this is called, locked is never null; if it is never called, the
         * card's locked stays null.
         */
        fun locked(locked: String?) = apply {
            when (locked) {
                "true" -> this.locked = LockState.STATE_REVEALABLE
                "false" -> this.locked = LockState.STATE_REVEALED
                else -> this.locked = LockState.NON_APPLICABLE
            }
        }

        /**
         * Unlike the other setters, this one returns Unit, not the builder. It cannot sit inside a
         * call chain and must be called as its own statement before build().
         */
        fun position(position: Int) {
            this.position = position
        }


        /**
         * Arguments are positional and must follow the constructor's parameter order. Many
         * neighbouring parameters are String?, so reordering either list would swap values without
         * a compile error. Each call creates a new HomeCard from the current fields, so the
         * builder can be reused.
         */
        fun build() = HomeCard(id, title, titleImageUrl, titleColor, subTitle,
                subtitleColor, mainImageUrl, backgroundSource, titleDescription,
                titleDescriptionColor, textDescription, textDescriptionColor,
                callToActionUrl, callToActionContent, callToActionBackgroundColor,
                callToActionTextColor, revealCountDown, localProductMainDetails,
                cardType, locked, isOopsCard, position)
    }

    /**
     * Only Builder.locked() chooses among these values.
     */
    enum class LockState {
        STATE_REVEALED, STATE_REVEALABLE, NON_APPLICABLE
    }

}
