/*
 * Builds the home screen's sections with empty adapters, then lets the view model's live data fill
 * them and show or hide each section. onCreate wires the binding, view model, search, bottom bar
 * and sections before the observers, listeners and viewReady, and then broadcasts HOME_READY
 * within the app. The task id is recorded while the screen lives and reset to -1 in onDestroy.
 * Search suggestions appear and disappear by visibility alone.
 */
package fr.valnodor.aoc2.ui.homecards.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.databinding.ActivityHomePageBinding
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView
import fr.valnodor.aoc2.ui.homecategories.adapters.HomeCategoriesMenuAdapter
import fr.valnodor.aoc2.ui.homecategories.adapters.HomeCategoryProductAdapter
import fr.valnodor.aoc2.ui.homeservices.adapters.StoreServicesAdapter
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivity

import org.koin.android.compat.ViewModelCompat

/**
 * New home page (when the new home is enabled): search, home cards, login or loyalty card,
 * products of the home categories and the store services.
 */
class HomePageActivity : SearchableActivity<HomePageActivityViewModel>() {

    private lateinit var binding: ActivityHomePageBinding
    private lateinit var cardsAdapter: HomePageCardsAdapter
    private lateinit var productsAdapter: HomeCategoryProductAdapter
    private lateinit var storeServicesAdapter: StoreServicesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records this task id in homeTaskID; onDestroy puts it back to -1.
        homeTaskID = taskId
        binding = ActivityHomePageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarShowStartIcon(false)

        // The view model is set before bindCoordinator and setupSections, since both use it.
        viewModel = ViewModelCompat.getViewModel(this, HomePageActivityViewModel::class.java)
        bindCoordinator(viewModel)

        setupSearchViewBindings()
        initSearchSuggestions()
        // The suggestions panel is shown and hidden without a motion scene.
        setupSearchAnimationsIds(-1, 0, 0, 0)
        configureBottomNavigation(binding.navBar.avHomeBottomMenuItem, binding.navBar)
        // The adapters must exist before setObservers because the observers push data straight
        // into them.
        setupSections()

        setObservers()
        setListeners()
        viewReady(params)

        // Lets the deep link router handle the link the app was started with.
        val intent = Intent("HOME_READY")
        // Limiting the broadcast to this package keeps it in the app, where DeepLinkActivity's
        // not-exported receiver takes it and handles the launch link on the first one only.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun setupSections() {
        val content = binding.homeScrollableContent
        // Orders and the suggestions panel start hidden; only startSearchAnimation shows the
        // panel.
        content.ordersContainer.visibility = View.GONE
        binding.suggestionLayout.root.visibility = View.GONE

        // Starts empty; the homeCards observer replaces the cards when the view model emits them.
        cardsAdapter = HomePageCardsAdapter(emptyList()) { viewModel.onHomeCardClicked(it) }
        content.cardsViewPager.adapter = cardsAdapter

        content.rvCategoriesMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        productsAdapter = HomeCategoryProductAdapter(this, emptyList(), viewModel, viewModel, wishListViewModel)
        content.rvCategoryProducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        content.rvCategoryProducts.adapter = productsAdapter

        storeServicesAdapter = StoreServicesAdapter(this, emptyList(), viewModel)
        content.incStoresView.rvStores.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        content.incStoresView.rvStores.adapter = storeServicesAdapter

        content.loginCard.loginCardContainer.setOnClickListener { viewModel.onLoginCardClicked() }
        content.loyaltyCard.loyaltyCardContainer.setOnClickListener { viewModel.onLoyaltyCardClicked() }
        content.productsErrorView.tvReloadProducts.setOnClickListener { viewModel.onReloadProductsClicked() }
    }

    override fun setObservers() {
        super.setObservers()
        val content = binding.homeScrollableContent
        viewModel.homeCards.observe(this) { cards ->
            cardsAdapter.setCards(cards)
            // An empty list hides the whole cards section instead of showing an empty pager.
            content.cardsContainer.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.menuCategories.observe(this) { categories ->
            content.discoverSectionContainer.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
            // A new menu adapter is created for each emission, with its click callback set each
            // time.
            content.rvCategoriesMenu.adapter = HomeCategoriesMenuAdapter(categories).apply {
                onItemClick = { viewModel.onMenuCategorySelected(it) }
            }
        }
        viewModel.categoryProducts.observe(this) { products ->
            content.discoverShimmerLayout.visibility = View.GONE
            productsAdapter.setItems(products)
        }
        viewModel.categoryProductsError.observe(this) { error ->
            content.productsErrorView.root.visibility = if (error) View.VISIBLE else View.GONE
            content.rvCategoryProducts.visibility = if (error) View.GONE else View.VISIBLE
        }
        viewModel.storeServices.observe(this) { services ->
            content.incStoresView.storesShimmerView.visibility = View.GONE
            storeServicesAdapter.setData(services)
            content.storesSectionContainer.visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.isUserLoggedIn.observe(this) { loggedIn ->
            content.loginCard.root.visibility = if (loggedIn) View.GONE else View.VISIBLE
            content.loyaltyCard.root.visibility = if (loggedIn) View.VISIBLE else View.GONE
        }
    }

    override fun startSearchAnimation() {
        binding.suggestionLayout.root.visibility = View.VISIBLE
    }

    override fun endSearchAnimation() {
        binding.suggestionLayout.root.visibility = View.GONE
    }

    override fun initSearchBarView(): SearchBarView = binding.homeScrollableContent.searchbar.svSearchBar

    override fun initSearchSuggestionsListView(): RecyclerView = binding.suggestionLayout.rvSuggestionSearchList

    override fun initBackButtonView(): LinearLayout = binding.homeScrollableContent.searchbar.backButtonContainer

    override fun onDestroy() {
        // Resets homeTaskID to -1 before the base teardown, so no home task stays recorded.
        homeTaskID = -1
        super.onDestroy()
    }
}
