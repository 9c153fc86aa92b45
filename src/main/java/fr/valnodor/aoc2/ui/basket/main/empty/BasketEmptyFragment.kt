/*
 * Shows the empty-basket screen, made of a column of service rows, a paged carousel of product
 * recommendations with a loading spinner and dot indicator, and a bottom order button. The view
 * model comes from Koin in onCreate and the binding is inflated in onCreateView. onViewCreated
 * then wires the pager, button and listeners before calling viewReady on the view model. The
 * LiveData observed in setObservers drives the service rows, the recommendations and the spinner.
 * A tap on a service row sends that row's tag back to the view model.
 */
package fr.valnodor.aoc2.ui.basket.main.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.model.basket.BasketService
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.FragmentBasketEmptyBinding
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment
import fr.valnodor.aoc2.ui.basket.main.BasketDetailsActivityListener
import fr.valnodor.aoc2.ui.basket.main.BasketFragment
import fr.valnodor.aoc2.ui.custom.basket.BasketServicesCustomView
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter
import fr.valnodor.aoc2.utils.SystemUtils
import org.koin.android.compat.ViewModelCompat

class BasketEmptyFragment : BaseFragment<BasketEmptyFragmentViewModelImpl>(), BasketFragment,
    View.OnClickListener {

    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentBasketEmptyBinding: FragmentBasketEmptyBinding
    private lateinit var basketDetailsActivityListener: BasketDetailsActivityListener
    private lateinit var recommendationsViewPagerAdapter: RecommendationsViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelCompat.getViewModel(this, BasketEmptyFragmentViewModelImpl::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBasketEmptyBinding =
            FragmentBasketEmptyBinding.inflate(inflater, container, false)
        return fragmentBasketEmptyBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first because it creates the pager adapter that populateRecommendations
        // later fills.
        init()
        viewModel.viewReady(context)
    }

    private fun init() {

        // ViewPager for recommendations
        recommendationsViewPagerAdapter = RecommendationsViewPagerAdapter(
            viewModel,
            viewModel.wishListViewModel,
            viewModel
        )
        fragmentBasketEmptyBinding.vpBasketSuggestions.adapter = recommendationsViewPagerAdapter

        // Grows the pager by one tile button height. For example, a 600 px pager with a 40.5 px
        // dimension becomes 640 px, because toInt truncates.
        setRecommendationTileHeight()

        //button
        fragmentBasketEmptyBinding.inBottomButton.btBottom.setText(R.string.checkout_cart_cartCTA)

        setListeners()

        //save device unique id
        viewModel.deviceUniqueId = SystemUtils.getDeviceUniqueId(requireContext())

        // The cast throws ClassCastException unless the host activity implements
        // BasketDetailsActivityListener.
        basketDetailsActivityListener = activity as BasketDetailsActivityListener

        //Real time tracking screen view tag
        basketDetailsActivityListener.onRealtimeTracking()

    }

    override fun setObservers() {
        super.setObservers()

        (viewModel as BasketEmptyFragmentViewModelImpl).reinsuranceIdsSuffixesMutable.observe(
            viewLifecycleOwner, { basketServices -> populateView(basketServices) })

        (viewModel as BasketEmptyFragmentViewModelImpl).recommendations().observe(
            viewLifecycleOwner, { newRecommendations ->
                populateRecommendations(newRecommendations)
            }
        )

        (viewModel as BasketEmptyFragmentViewModelImpl).loadingRecommendations()
            .observe(
                viewLifecycleOwner, { showLoadingRecommendationIndicator ->
                    showLoadingRecommendationIndicator(
                        showLoadingRecommendationIndicator
                    )
                })
    }

    private fun populateView(basketServices: List<BasketService>) {
        // For an empty list lastIndex is -1, the loop body never runs, and no rows are added.
        val lastIndex: Int = basketServices.lastIndex
        basketServices.forEachIndexed() { index: Int, value: BasketService ->
            val basketServicesCustomView = BasketServicesCustomView(activity)
            basketServicesCustomView.setData(value)
            // Every row except the last gets a separator. With three services, rows 0 and 1 show
            // one and row 2 does not.
            basketServicesCustomView.showSeparator(index < lastIndex)
            // onClick reads this tag back as a String and passes it to onServiceClicked.
            basketServicesCustomView.tag = value.serviceContent
            basketServicesCustomView.setOnClickListener(this)
            // The container is not cleared first, so each emission appends its rows after any
            // already shown.
            fragmentBasketEmptyBinding.basketServicesContainer.addView(basketServicesCustomView)
        }
    }

    private fun setListeners() {
        fragmentBasketEmptyBinding.inBottomButton.btBottom.setOnClickListener {
            basketDetailsActivityListener.onOrderButtonClicked(false, false)
        }
    }

    private fun populateRecommendations(localProductMainDetailsList: List<List<LocalProductMainDetails>>?) {
        // Only the first inner list is shown. A null or empty outer list, or a null or empty first
        // list, changes nothing, so the section keeps its current visibility.
        localProductMainDetailsList?.firstOrNull()?.run items@{
            if (!this.isNullOrEmpty()) {
                fragmentBasketEmptyBinding.llBasketRecommendations.visibility = View.VISIBLE
                recommendationsViewPagerAdapter.run {
                    setItems(this@items)
                    notifyDataSetChanged()
                }
                // Runs after notifyDataSetChanged so the dots match the new page count.
                fragmentBasketEmptyBinding.dotIndicatorBasket.syncIndicators()
            }
        }
    }

    private fun showLoadingRecommendationIndicator(showLoadingRecommendationIndicator: Boolean) {
        if (showLoadingRecommendationIndicator)
            fragmentBasketEmptyBinding.pgLoadingRecommendations.visibility = View.VISIBLE
        else
            fragmentBasketEmptyBinding.pgLoadingRecommendations.visibility = View.GONE
    }

    private fun setRecommendationTileHeight() {
        val recommendationsParams = fragmentBasketEmptyBinding.vpBasketSuggestions.layoutParams
        recommendationsParams.height =
            (recommendationsParams.height + resources.getDimension(R.dimen.tile_button_height)).toInt()
        fragmentBasketEmptyBinding.vpBasketSuggestions.layoutParams = recommendationsParams
    }

    override fun updateWishListIconsFor(variantId: String, isInWishList: Boolean) {
        // The adapter works out the wish-list state from variantId alone.
        recommendationsViewPagerAdapter.checkIsInWishList(variantId)
    }

    override fun onClick(view: View) {
        // Only service rows register this listener, and each carries its serviceContent as the
        // tag.
        val tag = view.tag as String
        viewModel.onServiceClicked(context, tag)
    }
}
