/*
 * Builds a fixed offline card for the home screen. The card is a TEMPLATE_A Card marked as an oops
 * card, whose children are CardDescription entries for title, subtitle, description, image,
 * background and call to action, each set by type and content or source key. The image source
 * depends on the wording-config country. The Card is converted with toSwipeCard into the HomeCard
 * returned to callers.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.cards.remote.Card
import fr.valnodor.aoc2.data.cards.remote.CardDescription
import fr.valnodor.aoc2.ui.custom.cards.HomeCard
import kotlin.jvm.JvmStatic

object OopsCardUtils {
    @JvmStatic
    fun createOopsCard(): HomeCard{
        val titleDescription = CardDescription()
        titleDescription.id = "titre"
        titleDescription.type = "Text"
        titleDescription.color = "black"
        titleDescription.content = "cards_offline_title"

        val subtitleDescription = CardDescription()
        subtitleDescription.id = "sous-titre"
        subtitleDescription.type = "Text"
        subtitleDescription.color = "black"
        subtitleDescription.content = "cards_offline_subtitle"

        val descriptionDescription = CardDescription()
        descriptionDescription.id = "texte-desciption"
        descriptionDescription.type = "Text"
        descriptionDescription.color = "black"
        descriptionDescription.content = "cards_offline_description"


        val backgroundDescription = CardDescription()
        backgroundDescription.id = "background"
        backgroundDescription.type = "Asset"
        backgroundDescription.source = "oops_card_background"

        // Only an exact "fr" country gets the French image. Every other value, including other
        // cases, gets the English one.
        val imageSource = if (LocaleUtils.getWordingConfigCountry() == "fr")
            "oops_card_fr"
        else
            "oops_card_en"
        val imageDescription = CardDescription()
        imageDescription.id = "asset"
        imageDescription.type = "Asset"
        imageDescription.source = imageSource

        val ctaDescription = CardDescription()
        ctaDescription.id = "call-to-action"
        ctaDescription.type = "Text"
        ctaDescription.content = "cards_offline_cta"
        ctaDescription.url = ""

        // Children are added in this order, with the image before the background even though the
        // background was built first.
        val descriptions = ArrayList<CardDescription>()
        descriptions.add(titleDescription)
        descriptions.add(subtitleDescription)
        descriptions.add(descriptionDescription)
        descriptions.add(imageDescription)
        descriptions.add(backgroundDescription)
        descriptions.add(ctaDescription)

        val aoc2Card = Card()
        aoc2Card.id = OOPS_ID
        aoc2Card.children = descriptions
        // These are colour resource ids, not resolved colour values.
        aoc2Card.callToActionBackground = R.color.colorPrimary
        aoc2Card.callToActionTextColor = R.color.colorWhite
        aoc2Card.isOopsCard = true
        aoc2Card.cardType = Card.CardType.TEMPLATE_A
        return aoc2Card.toSwipeCard()
    }

    private const val OOPS_ID = "AOC"
}
