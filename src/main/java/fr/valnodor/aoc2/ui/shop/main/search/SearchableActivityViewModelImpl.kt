/*
 * Drives a search bar and the suggestion list under it, and publishes the state through LiveData
 * fields that the screen observes. Popular searches are requested when the view is ready and
 * cached. Once typing pauses on valid text, suggestions are requested for the term and the reply
 * is turned into one flat list of typed rows. When text is invalid or cleared, or the request
 * fails or finds nothing, the list falls back to a scan row, the stored history and the cached
 * popular searches. Row clicks record history where needed, pass navigation to the coordinator,
 * then close the panel after a short delay.
 */
package fr.valnodor.aoc2.ui.shop.main.search

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository.PopularSearchCallback
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository.SuggestionSearchCallBack
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalBrandSuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalCategorySuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalProductSuggestion
import fr.valnodor.aoc2.data.suggestionsearch.local.LocalSuggestionSearchResult
import fr.valnodor.aoc2.data.suggestionsearch.local.PopularSearchModel
import fr.valnodor.aoc2.data.suggestionsearch.local.PopularSearchResult
import fr.valnodor.aoc2.data.suggestionsearch.local.SearchHistoryModel
import fr.valnodor.aoc2.data.suggestionsearch.local.SearchHistoryModel.SuggestionType
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView.SearchBarListener
import fr.valnodor.aoc2.ui.homecards.main.HomePageActivityViewModel
import fr.valnodor.aoc2.ui.shop.main.search.SuggestionsSearchListItem.Type
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.FBAEventsConstants
import fr.valnodor.aoc2.utils.LocaleUtils
import org.koin.java.KoinJavaComponent

/**
 * Listens to the search bar, both repository callbacks and the suggestion row clicks, so every
 * event that changes the list comes through this one class; onBackPressed checks whether the
 * instance is also a HomePageActivityViewModel.
 */
open class SearchableActivityViewModelImpl(application: Application, coordinator: AppCoordinatorImpl,
                                           private val suggestionSearchRepository: SuggestionSearchRepository,
                                           private val searchHistorySingleton: SearchHistorySingleton
) : BaseBottomNavigationActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
        SearchableActivityViewModel, SearchBarListener, SuggestionSearchCallBack, PopularSearchCallback, SuggestionSearchListener {

    companion object {
        private const val TAG = "SearchableActivityViewModelImpl"
    }
    /**
     * Becomes true whenever initSuggestionsWithScanAndHistory publishes the history list and false
     * when a suggestion result list is published; onResume rebuilds the list only while this is
     * true, so suggestions shown for a typed term survive a resume.
     */
    open var isHistoryDisplayed: Boolean = false

    /**
     * The rows shown, in display order, each tagged with a Type that selects its layout; it stays
     * null until the first list is built.
     */
    var suggestionsSearchListItemList = MutableLiveData<ArrayList<SuggestionsSearchListItem>>()

    /**
     * Set true when the bar gains focus and false on back or after the delayed close;
     * onBackPressed reads it to decide whether back first closes the panel.
     */
    open var startSearch = MutableLiveData<Boolean>()

    open var hideScanIcon = MutableLiveData<Boolean>()

    /**
     * Holds the lowercased term of the last suggestion request; onProductMoreBtnClicked reuses it
     * as the free search term.
     */
    open var searchText = MutableLiveData<String>()

    open var startScan = MutableLiveData<Boolean>()

    /**
     * Filled from the popular search callback and reset to empty on error, so the popular section
     * is left out when nothing arrived; until the reply comes, lists built here have no popular
     * section.
     */
    private var popularsSearch: ArrayList<PopularSearchModel> = arrayListOf()

    /**
     * Set true before navigating from brand, category, history, popular or keyboard searches;
     * product, relevant research and "more" clicks leave it unchanged.
     */
    var reloadProductsRecyclerViewActionProgress = MutableLiveData<Boolean>(false)

    /**
     * One shared row instance placed first in every list built here; its click reaches
     * onScanSearchClicked.
     */
    open val scanItem = SuggestionsSearchListItem(Type.SCAN_SEARCH)


    override fun onViewReady() {
        super.onViewReady()
        // Requested each time the view is ready; the reply lands in onPopularSearchResponseSuccess
        // or onPopularSearchResponseError and is only cached, not displayed at once.
        suggestionSearchRepository.getPopularSearch(this)
    }

    override fun onClickOnStartButton(searchBar: SearchBarView?) {
        Aoc2Log.d(TAG, "Click on start button")
    }

    override fun onClickOnEndButton(searchBar: SearchBarView?) {
        Aoc2Log.d(TAG, "Click on end button")
        // The end button both starts the scan and posts the scan_product event, while a click on
        // the scan row starts the scan without that event.
        startScan.value = true
        processScanProductFbaEvent()
    }

    private fun processScanProductFbaEvent() {
        val fbsValues = LinkedHashMap<String, Any>()
        // The country code is lowercased before it is posted with the event.
        fbsValues["app_country"] = LocaleUtils.getAppConfigCountry().lowercase()

        analyticsEvents.postValue(AnalyticsEvents(AnalyticsTypes.FIREBASE, "scan_product", fbsValues))
    }

    /**
     * The two checks are independent, so empty text that is also invalid both rebuilds the history
     * list and hides the scan icon.
     */
    override fun onTextChanged(searchBar: SearchBarView?, text: String, isValid: Boolean) {
        Aoc2Log.d(TAG, "Text: $text, valid=$isValid")
        if (!isValid) {
            initSuggestionsWithScanAndHistory()
        }
        if (text.isEmpty()) {
            hideScanIcon(true)
        }
    }

    /**
     * Only valid text sends a request; the waiting overlay shown here is hidden in
     * onSuggestionSearchResponseAny, and the term is stored lowercased while the request gets the
     * text as typed.
     */
    override fun onTextTimeout(searchBar: SearchBarView?, text: String, isValid: Boolean) {
        Aoc2Log.d(TAG, "Text on timeout: $text, valid=$isValid")


        // On timeout
        if (isValid) {
            showWaitBlack(true)
            searchText.value = text.lowercase()
            suggestionSearchRepository.searchSuggestionsForTerm(this, text)
        }
    }

    override fun onTextCleared(searchBar: SearchBarView?) {
        Aoc2Log.d(TAG, "Text is cleared")

        hideScanIcon(true)
        initSuggestionsWithScanAndHistory()
    }

    /**
     * Empty text is ignored; otherwise the term is added to history before the coordinator starts
     * the free search, and the panel then closes after the delay.
     */
    override fun onImeSearchButtonClicked(searchBar: SearchBarView?, text: String, isValid: Boolean) {
        Aoc2Log.d(TAG, "onSearch: $text, valid=$isValid")
        if (text.isNotEmpty()) {
            reloadProductsRecyclerViewActionProgress.setValue(true)
            searchHistorySingleton.addFreeSearchToHistory(text)
            coordinator?.onProductFreeSearch(text)
            delayedCloseSearchPanel()
        }
    }

    /**
     * Losing focus does nothing; gaining it opens the panel, hides the scan icon and shows the
     * history list.
     */
    override fun onSearching(searchBar: SearchBarView?, isFocused: Boolean) {
        Aoc2Log.d(TAG, "onSearching: $isFocused")

        if (isFocused) {
            startSearch.value = true
            hideScanIcon(true)
            initSuggestionsWithScanAndHistory()
        }
    }

    /**
     * With the panel open, back only closes it and shows the scan icon again; otherwise the home
     * page model broadcasts "close_application" limited to this app's package, and any other
     * subclass defers to the base behaviour.
     */
    override fun onBackPressed(context: Activity?) {
        if (startSearch.value == true) {
            startSearch.value = false
            hideScanIcon(false)
        } else {
            if (this is HomePageActivityViewModel) {
                if (context != null) {
                    val intent = Intent("close_application")
                    intent.setPackage(context.packageName)
                    context.sendBroadcast(intent)
                }
            } else
                super.onBackPressed(context)
        }
    }

    /**
     * A null result changes nothing, and a result without matches falls back to the history list.
     * Otherwise the rows are the scan row followed by the brand, product, category and related
     * search sections, each with a title and only when non-empty. Example: 2 brands and 1 product
     * give scan, plural brand title, 2 brand rows, singular product title, 1 product row and the
     * "more" row, which is 7 rows.
     */
    override fun onSuggestionSearchResponseSuccess(localSuggestionSearchResult: LocalSuggestionSearchResult?) {
        localSuggestionSearchResult?.let {
            val SuggestionsSearchListToDisplay: ArrayList<SuggestionsSearchListItem> = ArrayList()
            if (it.isResultsExists) {
                // The old list is cleared in place before the new list replaces it, so observers
                // holding the old instance see it empty.
                if ((suggestionsSearchListItemList.value) != null) {
                    suggestionsSearchListItemList.value!!.clear()
                }

                SuggestionsSearchListToDisplay.add(scanItem)

                val brandSuggestionList = localSuggestionSearchResult.brandSuggestionList
                val productSuggestionList = localSuggestionSearchResult.productSuggestions
                val categoriesSuggestionList = localSuggestionSearchResult.categoriesSuggestionList
                val relevantResearchList = localSuggestionSearchResult.relevantResearch

                if (!brandSuggestionList.isNullOrEmpty()) {
                    var titleToDisplay: Int
                    // Two or more brands pick the plural title and exactly one the singular, since
                    // empty lists never reach this branch.
                    if (brandSuggestionList.size > 1) {
                        titleToDisplay = R.string.search_brands_suggestions_title
                    } else {
                        titleToDisplay = R.string.search_brands_suggestions_title_singular
                    }
//                    Add title to suggestionsList
                    SuggestionsSearchListToDisplay.add(
                        SuggestionsSearchListItem(
                            SuggestionSearchTitle(
                                titleToDisplay,
                                true,
                                false
                            ),
                            Type.TITLE
                        )
                    )
                    //                    Add each item to suggestionsList
                    for (item in brandSuggestionList) {
                        SuggestionsSearchListToDisplay.add(
                            SuggestionsSearchListItem(
                                item,
                                Type.BRAND_ITEM
                            )
                        )
                    }
                }

                if (!productSuggestionList.isNullOrEmpty()) {
                    // Only the plural product title also carries the product count.
                    if (productSuggestionList.size > 1) {
//                    Add title to suggestionsList
                        SuggestionsSearchListToDisplay.add(
                            SuggestionsSearchListItem(
                                SuggestionSearchTitle(
                                    R.string.search_products_suggestions_title,
                                    true,
                                    false,
                                    productSuggestionList.size
                                ),
                                Type.TITLE
                            )
                        )
                    } else {
                        SuggestionsSearchListToDisplay.add(
                            SuggestionsSearchListItem(
                                SuggestionSearchTitle(
                                    R.string.search_products_suggestions_title_singular,
                                    true, false
                                ),
                                Type.TITLE
                            )
                        )
                    }

                    for (item in productSuggestionList) {
                        SuggestionsSearchListToDisplay.add(
                            SuggestionsSearchListItem(
                                item,
                                Type.PRODUCT_ITEM
                            )
                        )
                    }

                    // The "more" row comes right after the product rows; its click runs the stored
                    // term as a free search.
                    SuggestionsSearchListToDisplay.add(SuggestionsSearchListItem(Type.PRODUCT_MORE_BTN_ITEM))
                }

                if (!categoriesSuggestionList.isNullOrEmpty()) {
                    var titleToDisplay: Int
                    if (categoriesSuggestionList.size > 1) {
                        titleToDisplay = R.string.search_categories_suggestions_title
                    } else {
                        titleToDisplay = R.string.search_categories_suggestions_title_singular
                    }

                    SuggestionsSearchListToDisplay.add(
                        SuggestionsSearchListItem(
                            SuggestionSearchTitle(
                                titleToDisplay,
                                true,
                                false
                            ), Type.TITLE
                        )
                    )

                    for (item in categoriesSuggestionList) {
                        SuggestionsSearchListToDisplay.add(
                            SuggestionsSearchListItem(
                                item,
                                Type.CATEGORY_ITEM
                            )
                        )
                    }
                }

                // The related search title passes false as its second flag, unlike the other
                // result titles; each row wraps item.value rather than the item itself.
                if (!relevantResearchList.isNullOrEmpty()) {
                    //                    Add title to suggestionsList
                    SuggestionsSearchListToDisplay.add(
                        SuggestionsSearchListItem(
                            SuggestionSearchTitle(
                                R.string.search_relatedSearch_suggestions_title,
                                false,
                                false
                            ),
                            Type.TITLE
                        )
                    )
//                Add each item to suggestionsList
                    for (item in relevantResearchList) {
                        SuggestionsSearchListToDisplay.add(
                            SuggestionsSearchListItem(
                                item.value,
                                Type.RELEVANT_RESEARCH_ITEM
                            )
                        )
                    }
                }

                suggestionsSearchListItemList.value = SuggestionsSearchListToDisplay
                // Marks the shown list as results, so onResume keeps it instead of rebuilding
                // history.
                isHistoryDisplayed = false
            } else {
                initSuggestionsWithScanAndHistory()
            }
        }
    }

    /**
     * A failed request shows the history list rather than leaving the previous rows.
     */
    override fun onSuggestionSearchResponseError(throwable: Throwable?) {
        initSuggestionsWithScanAndHistory()
    }

    override fun onPopularSearchResponseAny() {

    }

    /**
     * Runs after a suggestion reply, whether it succeeded or failed, to hide the overlay shown in
     * onTextTimeout.
     */
    override fun onSuggestionSearchResponseAny() {
        showWaitBlack(false)
    }

    override fun onScanSearchClicked() {
        Aoc2Log.d(TAG, "in onScanSearchClicked")
        startScan.value = true
    }

    override fun onBrandSuggestionClicked(brandSuggestion: LocalBrandSuggestion?) {
        Aoc2Log.d(TAG, "in onScanSearchClicked")
        reloadProductsRecyclerViewActionProgress.setValue(true)
        coordinator?.onBrandSelected(brandSuggestion)
        delayedCloseSearchPanel()
    }

    override fun onCategorySuggestionClicked(categorySuggestion: LocalCategorySuggestion?) {
        Aoc2Log.d(TAG, "in onCategorySuggestionClicked")
        reloadProductsRecyclerViewActionProgress.setValue(true)
        coordinator?.onCategorySuggestionSelected(categorySuggestion)
        delayedCloseSearchPanel()
    }

    /**
     * History and navigation need a non-null id, but the delayed close and the view_search_results
     * event run either way; the event reports one result.
     */
    override fun onProductSuggestionClicked(productSuggestion: LocalProductSuggestion) {
        Aoc2Log.d(TAG, "in onProductSuggestionClicked")
        productSuggestion.id?.let {
            searchHistorySingleton.addProductToHistory(it, productSuggestion.name, productSuggestion.isProductSet)

            coordinator?.onProductSelected(it, productSuggestion.isProductSet, "product screen")
        }
        delayedCloseSearchPanel()
        processViewSearchResultsFBSEvent(null, null, productSuggestion)
    }

    override fun onRelevantResearchSuggestionClicked(relevantResearch: String?) {
        Aoc2Log.d(TAG, "in onRelevantResearchSuggestionClicked")
        coordinator?.onRelevantResearchSuggestionClicked(relevantResearch)
        delayedCloseSearchPanel()
    }

    /**
     * Clears the stored history, then rebuilds the current list in place with only the scan row
     * and the popular section. Assigning the same instance back to value makes observers redraw.
     * If no list exists yet, nothing is rebuilt and the value stays null. isHistoryDisplayed is
     * left as it was.
     */
    override fun onRemoveHistory() {
        searchHistorySingleton.removeHistory()
        suggestionsSearchListItemList.value?.let {
            it.clear()
            it.add(scanItem)
            if (!popularsSearch.isNullOrEmpty()) {
                // Add popular search title
                it.add(
                    SuggestionsSearchListItem(
                        SuggestionSearchTitle(
                            R.string.SEARCH_POPULAR_PRODUCT,
                            false, false
                        ), Type.TITLE
                    )
                )
                // Add popular search list
                for (item in popularsSearch) {
                    it.add(
                        SuggestionsSearchListItem(
                            item,
                            Type.POPULAR_SEARCH_ITEM
                        )
                    )
                }
            }


        }
        suggestionsSearchListItemList.value = suggestionsSearchListItemList.value
    }

    /**
     * Product entries navigate to the product when they have an id, and a product entry without an
     * id only closes the panel. Any other entry resets filters and runs a free search on its
     * stored text.
     */
    override fun onHistoryItemClicked(searchHistory: SearchHistoryModel) {
        Aoc2Log.d(TAG, "in onHistoryItemClicked")
        reloadProductsRecyclerViewActionProgress.setValue(true)
        searchHistory.let {
            if (it.type == SuggestionType.PRODUCT) {
                it.id?.let { id ->
                    coordinator?.onProductSelected(id, it.isProductSet, "product screen")
                }
            } else {
                // The FilterViewModelImpl is resolved lazily from Koin and has its filters reset
                // before the free search is started; the popular search click does the same.
                val filter: FilterViewModelImpl by KoinJavaComponent.inject(FilterViewModelImpl::class.java)
                filter.onResetAllFiltersClicked()
                coordinator?.onProductFreeSearch(it.text)
            }
        }
        delayedCloseSearchPanel()
    }

    override fun onPopularSearchItemClicked(popularSearchModel: PopularSearchModel) {
        reloadProductsRecyclerViewActionProgress.value = true
        val filter: FilterViewModelImpl by KoinJavaComponent.inject(FilterViewModelImpl::class.java)
        filter.onResetAllFiltersClicked()
        coordinator?.onProductFreeSearch(popularSearchModel.name)
        delayedCloseSearchPanel()
    }

    /**
     * The local value shadows the field; nothing happens unless a non-empty term was stored by an
     * earlier timeout.
     */
    override fun onProductMoreBtnClicked() {
        val searchText = searchText.value
        if (searchText != null && searchText.isNotEmpty()) {
            searchHistorySingleton.addFreeSearchToHistory(searchText)
            coordinator?.onProductFreeSearch(searchText)
            delayedCloseSearchPanel()
        }

    }

    /**
     * Builds the scan row, then a history section if stored entries exist, then a popular section
     * if any are cached. Example: 3 history entries and no popular searches give the scan row, a
     * history title and 3 history rows, which is 5 rows. This marks the list as history.
     */
    open fun initSuggestionsWithScanAndHistory() {
        if (suggestionsSearchListItemList.value != null) {
            // The previous list is emptied in place before the new one is assigned.
            suggestionsSearchListItemList.value!!.clear()
        }

        val suggestionsSearchListToDisplay: ArrayList<SuggestionsSearchListItem> =
            ArrayList<SuggestionsSearchListItem>()

        // Add first suggestion - scan clickable suggestion
        suggestionsSearchListToDisplay.add(scanItem)


        val previousSearchList = searchHistorySingleton.loadPreviousSearchHistory()

//        Display title History list
        if (!previousSearchList.isNullOrEmpty()) {
            //            Add title to suggestionsList
            suggestionsSearchListToDisplay.add(
                SuggestionsSearchListItem(
                    SuggestionSearchTitle(
                        R.string.search_history_title, true, true
                    ), Type.TITLE
                )
            )
//            Add each item to suggestionsList
            for (item in previousSearchList) {
                suggestionsSearchListToDisplay.add(
                    SuggestionsSearchListItem(
                        item,
                        Type.HISTORY_ITEM
                    )
                )
            }
        }

//        Display title popular list
        if (!popularsSearch.isNullOrEmpty()) {
            //            ******************************Add title to suggestionsList************************
            suggestionsSearchListToDisplay.add(
                SuggestionsSearchListItem(
                    SuggestionSearchTitle(
                        R.string.SEARCH_POPULAR_PRODUCT, false, false
                    ), Type.TITLE
                )
            )
//            ***************Add each item to suggestionsList******************
            for (item in popularsSearch) {
                suggestionsSearchListToDisplay.add(
                    SuggestionsSearchListItem(
                        item,
                        Type.POPULAR_SEARCH_ITEM
                    )
                )
            }
        }

        suggestionsSearchListItemList.value = suggestionsSearchListToDisplay
        isHistoryDisplayed = true
    }


    private fun delayedCloseSearchPanel() {
        // After 200 ms on the main looper, closes the panel and shows the scan icon again, so the
        // close happens after the coordinator call has returned.
        Handler(Looper.getMainLooper()).postDelayed({
            startSearch.postValue(false)
            hideScanIcon.postValue(false)

        }, 200)

    }

    override fun onResume() {
        // Rebuilding picks up history added since the list was built, such as an entry recorded
        // just before navigating away.
        if (isHistoryDisplayed) {
            initSuggestionsWithScanAndHistory()
        }
    }

    override fun onBackButtonClicked(activity: Activity) {
        onBackPressed(activity)
    }

    override fun onPopularSearchResponseSuccess(popularSearchResult: PopularSearchResult) {
        // Only the cache is replaced; the shown list keeps its old popular rows until the next
        // rebuild.
        popularsSearch = popularSearchResult.popularsSearch
    }

    override fun onPopularSearchResponseError(throwable: Throwable?) {
        popularsSearch = arrayListOf()
    }

    /**
     * Uses setValue, so like the other direct value assignments here it must run on the main
     * thread.
     */
    fun hideScanIcon(hide: Boolean) {
        hideScanIcon.value = hide
    }

    /**
     * Reuses the shared analyticsEventsMap, clearing it first and always setting the keyword
     * search method. When both results and a term are given, it adds the lowercased term and the
     * result count. Otherwise, for a product suggestion, it adds the lowercased name if present
     * and a count of 1. With neither, only the method is sent.
     */
    protected fun processViewSearchResultsFBSEvent(
        searchResult: List<LocalProductMainDetails?>?,
        queryTerm: String?,
        localProductSuggestion: LocalProductSuggestion?
    ) {
        analyticsEventsMap.clear()
        analyticsEventsMap.put("search_method", FBAEventsConstants.SearchMethodPLP.KEYWORD.searchMethodName)
        if (searchResult != null && queryTerm != null) {
            analyticsEventsMap.put("search_term", queryTerm.lowercase())
            analyticsEventsMap.put("search_results_number", searchResult.size)
        } else if (localProductSuggestion != null) {
            localProductSuggestion.name?.lowercase()?.let { analyticsEventsMap.put("search_term", it) }
            analyticsEventsMap.put("search_results_number", 1)
        }
        // The same map instance is posted, so a later call clears and refills what this event
        // carries.
        analyticsEvents.value =
            AnalyticsEvents(AnalyticsTypes.FIREBASE, "view_search_results", analyticsEventsMap)
    }
}
