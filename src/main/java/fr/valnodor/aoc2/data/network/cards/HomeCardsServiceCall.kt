/*
 * Fetches the home card feed and three trigger cards (welcome, sign-in, loyalty) as RxJava
 * Observables through one Retrofit interface. Each public method first writes the x-api-key entry
 * into the inherited header map. It then assembles a path list from fixed segments and current
 * locale values, and turns it into a full URL with CardsUrlBuilder. The Retrofit method for that
 * endpoint then issues a GET to that URL. The header map and request builder are inherited state
 * shared by every call on this instance.
 */
package fr.valnodor.aoc2.data.network.cards

import fr.valnodor.aoc2.data.cards.remote.Card
import fr.valnodor.aoc2.data.cards.remote.RemoteHomeCards
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.DateUtils
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

class HomeCardsServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig
) : BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val cardsRequest = requestBuilder.create(CardsRequestAPI::class.java)
    private val cardsUrlBuilder = CardsUrlBuilder(aoc2SharedPreferences)

    fun getCards(): Observable<List<Card>> {
        // This write replaces any earlier value under the same key, so repeated calls leave
        // exactly one x-api-key entry.
        headersArrayList["x-api-key"] = cardsUrlBuilder.getApiKey(false)

        val pathList = mutableListOf(
            "bin",
            "widget",
            "aoc"
        )

        // These values are read on every call, so the URL reflects the date and locale settings at
        // the moment of the request, not at construction.
        val time = DateUtils.getCurrentSimpleDateFormat()
        val location = LocaleUtils.getAppCountry()
        val language = LocaleUtils.getWordingConfigLocale()
        val appType: String = LocaleUtils.getAppType()

        val url = cardsUrlBuilder.getCards(
            pathList,
            location,
            language,
            time,
            appType
        )

        val remoteHomeCards = cardsRequest.getCards(url)

        // The response wrapper is reduced to its children list. An error from the request passes
        // through map unchanged to the subscriber.
        return remoteHomeCards.map {
            it.children
        }
    }

    fun getWelcome(): Observable<Card> {
        headersArrayList["x-api-key"] = cardsUrlBuilder.getApiKey(false)

        // The wording country and locale become path segments, giving
        // content/widget/app_of_cards/<country>/<locale>/triggers/welcome/welcome.data.json.
        val pathList = mutableListOf(
            "content",
            "widget",
            "app_of_cards",
            LocaleUtils.getWordingConfigCountry(),
            LocaleUtils.getWordingConfigLocale(),
            "triggers",
            "welcome",
            "welcome.data.json"
        )
        val url = cardsUrlBuilder.getWelcome(pathList)

        return cardsRequest.getWelcome(url)
    }

    fun getSignIn(): Observable<Card> {
        headersArrayList["x-api-key"] = cardsUrlBuilder.getApiKey(false)

        val pathList = mutableListOf(
            "content",
            "widget",
            "app_of_cards",
            LocaleUtils.getWordingConfigCountry(),
            LocaleUtils.getWordingConfigLocale(),
            "triggers",
            "signInSignUp",
            "signInSignUp.data.json"
        )
        // The wording locale is used twice here, once as a path segment and again as the langue
        // query parameter.
        val url = cardsUrlBuilder.getSignIn(pathList, LocaleUtils.getWordingConfigLocale())

        return cardsRequest.getSignIn(url)
    }

    fun getLoyalty(): Observable<Card> {
        headersArrayList["x-api-key"] = cardsUrlBuilder.getApiKey(false)

        val pathList = mutableListOf(
            "content",
            "widget",
            "app_of_cards",
            LocaleUtils.getWordingConfigCountry(),
            LocaleUtils.getWordingConfigLocale(),
            "triggers",
            "loyaltyProgrammAdh",
            "loyaltyProgrammAdh.data.json"
        )
        // Only the trigger folder and file name differ from getSignIn; the URL is built the same
        // way.
        val url = cardsUrlBuilder.getLoyalty(pathList, LocaleUtils.getWordingConfigLocale())

        return cardsRequest.getLoyalty(url)
    }

    /**
     * Each method declares a GET with a full URL. getCards deserialises into the RemoteHomeCards
     * wrapper, while the three trigger methods deserialise straight into Card.
     */
    interface CardsRequestAPI {

        @GET
        fun getCards(@Url url: String): Observable<RemoteHomeCards>

        @GET
        fun getWelcome(@Url url: String): Observable<Card>

        @GET
        fun getSignIn(@Url url: String): Observable<Card>

        @GET
        fun getLoyalty(@Url url: String): Observable<Card>
    }
}
