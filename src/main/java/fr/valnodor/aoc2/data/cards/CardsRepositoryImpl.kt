/*
 * Builds the home card list from up to four service calls joined with Observable.zip, and caches
 * each result in fields so a later load can skip a call under USE_CACHE_IF_AVAILABLE. getHomeCards
 * puts the cached single cards before the service cards, appends any oops card and can lift one
 * card to the top. cardsReady is posted after each completed load and after addOopsCard, while the
 * remove and hide methods only change fields that the next getHomeCards call reads.
 */
package fr.valnodor.aoc2.data.cards

import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.cards.local.LocalHomeCards
import fr.valnodor.aoc2.data.cards.remote.Card
import fr.valnodor.aoc2.data.cards.remote.RemoteHomeCards
import fr.valnodor.aoc2.data.network.cards.HomeCardsServiceCall
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.custom.cards.HomeCard
import fr.valnodor.aoc2.utils.OopsCardUtils
import io.reactivex.Observable

/**
 * Keeps the home cards of the session: the welcome, sign-in and loyalty cards first, then the
 * cards of the cards service with the product of the product cards.
 */
class CardsRepositoryImpl(
    homeCardsServiceCall: HomeCardsServiceCall,
    private val aoc2SharedPreferences: Aoc2SharedPreferences,
    private val productDetailsServiceCall: ProductDetailsServiceCall
) : BaseSimpleRepository<HomeCardsServiceCall, RemoteHomeCards>(homeCardsServiceCall), CardsRepository {

    @JvmField
    val cardsReady = MutableLiveData<Boolean>()

    private var cards: List<Card> = emptyList()
    private var welcomeCard: Card? = null
    private var signInCard: Card? = null
    private var loyaltyCard: Card? = null
    private var oopsCard: HomeCard? = null
    private var hideSignInCard = false

    /**
     * zip waits for all four sources and fails as a whole if the cards source fails, while
     * optional turns errors of the three single-card sources into empty lists. The loyalty card is
     * never served from cache: false maps to IGNORE and true to FETCH.
     */
    override fun loadAllCards(
        cardsPolicy: FetchCardPolicy,
        welcomeCardPolicy: FetchCardPolicy,
        signInCardPolicy: FetchCardPolicy,
        loadLoyaltyCard: Boolean
    ): Observable<LocalHomeCards> = Observable.zip(
        load(cardsPolicy, cards.takeIf { it.isNotEmpty() }) { serviceCall.getCards().flatMap { loadProducts(it) } },
        load(welcomeCardPolicy, listOfNotNull(welcomeCard).takeIf { it.isNotEmpty() }) { optional(serviceCall.getWelcome()) },
        load(signInCardPolicy, listOfNotNull(signInCard).takeIf { it.isNotEmpty() }) { optional(serviceCall.getSignIn()) },
        load(if (loadLoyaltyCard) FetchCardPolicy.FETCH else FetchCardPolicy.IGNORE, null) { optional(serviceCall.getLoyalty()) }
    ) { loadedCards, welcome, signIn, loyalty ->
        cards = loadedCards
        welcomeCard = welcome.firstOrNull()
        signInCard = signIn.firstOrNull()
        loyaltyCard = loyalty.firstOrNull()
        // A successful load clears the oops card that addOopsCard set.
        oopsCard = null
        // postValue can be called from any thread, so observers are notified even when the zip
        // result arrives off the main thread.
        cardsReady.postValue(true)
        getHomeCards(null)
    }

    override fun addOopsCard() {
        oopsCard = OopsCardUtils.createOopsCard()
        cardsReady.postValue(true)
    }

    /**
     * The cards to show, the card of [cardOnTopId] first when there is one.
     */
    fun getHomeCards(cardOnTopId: String?): LocalHomeCards {
        // The order is welcome, sign-in unless hidden, loyalty, the service cards, then the oops
        // card; null entries drop out.
        val homeCards = (listOfNotNull(welcomeCard, signInCard?.takeUnless { hideSignInCard }, loyaltyCard) + cards)
            .map { it.toSwipeCard() } + listOfNotNull(oopsCard)
        // A stable descending sort on a Boolean puts true first, so only the matching card moves.
        // For example, ids [w, a, b] with b on top give [b, w, a]; with a null id nothing moves.
        return LocalHomeCards(homeCards.sortedByDescending { cardOnTopId != null && it.id == cardOnTopId })
    }

    fun removeSignInCardFromList() {
        signInCard = null
    }

    fun removeWelcomeCardFromList() {
        welcomeCard = null
    }

    fun removeLoyaltyCardFromList() {
        loyaltyCard = null
    }

    fun shouldHideSignInCard(): Boolean = hideSignInCard

    fun setShouldHideSignInCard(shouldHideSignInCard: Boolean) {
        hideSignInCard = shouldHideSignInCard
    }

    private fun load(policy: FetchCardPolicy, cached: List<Card>?, fetch: () -> Observable<List<Card>>): Observable<List<Card>> =
        when (policy) {
            FetchCardPolicy.IGNORE -> Observable.just(emptyList())
            // An empty cached list counts as no cache, because callers turn it into null with
            // takeIf.
            FetchCardPolicy.USE_CACHE_IF_AVAILABLE -> cached?.let { Observable.just(it) } ?: fetch()
            FetchCardPolicy.FETCH -> fetch()
        }

    /**
     * A trigger card that cannot be read is left out instead of failing the home.
     */
    private fun optional(card: Observable<Card>): Observable<List<Card>> =
        card.map { listOf(typed(it)) }.onErrorReturnItem(emptyList())

    /**
     * Types the cards, keeps those to show and gives the product cards their product.
     */
    private fun loadProducts(remoteCards: List<Card>): Observable<List<Card>> {
        val shownCards = remoteCards.map { typed(it) }.filter {
            it.cardType != Card.CardType.UNKNOWN &&
                (it.cardType !in COUNT_DOWN_TYPES || it.shouldShowCountDown())
        }
        // Ids are trimmed, blanks dropped and duplicates removed, so one request covers every
        // product card; for example " 12 " and "12" give one id.
        val skuIds = shownCards.mapNotNull { it.getSkuId()?.trim()?.takeIf { id -> id.isNotEmpty() } }.distinct()
        // With no product card, no product request is made.
        if (skuIds.isEmpty()) return Observable.just(shownCards)
        // The cards are changed in place; a card whose sku is not in the response keeps a null
        // productDetails.
        return productDetailsServiceCall.getProductsMainDetailsByIds(skuIds).map { products ->
            shownCards.onEach { card ->
                card.productDetails = products.remoteProductMainDetailsList
                    ?.firstOrNull { it.id == card.getSkuId()?.trim() }
                    ?.let { LocalProductMainDetails(it, aoc2SharedPreferences) }
            }
        }
    }

    /**
     * The first matching check wins, so a card that is both locked and a count-down is typed as
     * locked.
     */
    private fun typed(card: Card): Card = card.apply {
        cardType = when {
            isLockedAny() -> Card.CardType.TEMPLATE_ANY_LOCKED
            isLockedA() -> Card.CardType.TEMPLATE_A_LOCKED
            isLockedB() -> Card.CardType.TEMPLATE_B_LOCKED
            isCountDownA() -> Card.CardType.TEMPLATE_A_COUNT_DOWN
            isCountDownB() -> Card.CardType.TEMPLATE_B_COUNT_DOWN
            isRegularA() -> Card.CardType.TEMPLATE_A
            isRegularB() -> Card.CardType.TEMPLATE_B
            else -> Card.CardType.UNKNOWN
        }
    }

    private companion object {
        val COUNT_DOWN_TYPES = setOf(Card.CardType.TEMPLATE_A_COUNT_DOWN, Card.CardType.TEMPLATE_B_COUNT_DOWN)
    }
}
