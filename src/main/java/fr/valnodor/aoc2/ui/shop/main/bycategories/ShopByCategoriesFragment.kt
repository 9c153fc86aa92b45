/*
 * Shows the shop categories as one vertical list built from three ViewModel streams: main
 * categories, inspiration categories and a banner. onCreate fetches the ViewModel and casts the
 * host activity to the scroll listener. onCreateView inflates the layout, builds the adapter over
 * an empty mutable list in init, and then calls onViewReady. Each observer inserts into the shared
 * categoryItems list and calls notifyDataSetChanged, and the insert positions depend on which
 * streams have already arrived. Every vertical scroll delta is passed on to the activity.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.databinding.FragmentShopByCategoriesBinding
import fr.valnodor.aoc2.ui.ViewPagerControls
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment
import fr.valnodor.aoc2.ui.shop.main.ShopViewPagerScrollListener

import org.koin.android.compat.ViewModelCompat

private const val NB_COLUMNS = 2
private const val TAG: String = "ShopByCategoriesFragment"

/**
 * [BaseFragment] implementation to show all the categories.
 */
class ShopByCategoriesFragment : BaseFragment<ShopByCategoriesFragmentViewModelImpl>(), ViewPagerControls {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: FragmentShopByCategoriesBinding? = null
    private val binding get() = _binding!!

    private lateinit var recyclerView: RecyclerView
    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var categoryItems: MutableList<Any>
    /**
     * Tells populateMainCategorySection whether index 0 is already taken by the banner.
     */
    private var isCategoryBannerUrlReceived = false
    private lateinit var shopViewPagerScrollListener: ShopViewPagerScrollListener

    companion object {
        @JvmStatic
        fun newInstance() = ShopByCategoriesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, ShopByCategoriesFragmentViewModelImpl::class.java)
        // Throws ClassCastException if the host activity does not implement
        // ShopViewPagerScrollListener.
        shopViewPagerScrollListener = activity as ShopViewPagerScrollListener

    }

    override fun setObservers() {
        super.setObservers()
        viewModel.mainCategories.observe(this, Observer<List<LocalCategory>?> { mainCategories ->
            mainCategories?.let { populateMainCategorySection(it) }
        })
        viewModel.inspirationCategories.observe(this, Observer<List<LocalCategory>?> { inspirationCategories ->
            if (!inspirationCategories.isNullOrEmpty()) {
                populateInspirationCategorySection(inspirationCategories)
            }
        })
        viewModel.categoriesBannerUrl.observe(this, Observer<LocalBanner?> { categoryBanner ->
            categoryBanner?.let { populateCategoryBannerUrl(it) }
        })
    }

    /**
     * Runs on each onCreateView, so a recreated view starts from an empty list and a cleared
     * banner flag. The adapter holds this same list object, so later additions show up after a
     * notify.
     */
    private fun init() {
        categoryItems = mutableListOf()
        isCategoryBannerUrlReceived = false
        // Throws if the ViewModel does not implement OnCategoryClickListener.
        categoriesAdapter = CategoriesAdapter(categoryItems, viewModel as OnCategoryClickListener).apply {
            setHasStableIds(true)
        }

        val layoutManager = LinearLayoutManager(context)
        recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // Keeps up to 10 off-screen item views that can be reused without rebinding.
            setItemViewCacheSize(10)
            adapter = categoriesAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    shopViewPagerScrollListener.onRecyclerViewScroll(dy)
                }
            })
        }
    }

    /**
     * Inserts the received main categories at the start of the list, after the banner if one
     * has already been received.
     */
    private fun populateMainCategorySection(mainCategories: List<LocalCategory>) {

        // With a banner at index 0, three main categories go to indices 1, 2 and 3, ahead of any
        // inspiration rows. If the banner arrives later, it is still inserted at 0, so it comes
        // first either way.
        val offset = if (isCategoryBannerUrlReceived) 1 else 0
        for (index in 0 until mainCategories.size) {
            categoryItems.add(offset + index, mainCategories[index])
        }
        categoriesAdapter.notifyDataSetChanged()
    }

    /**
     * Adds the inspiration section title followed by the received list of inspiration
     * categories. Not called for an empty list, so the title is not shown in that case.
     */
    private fun populateInspirationCategorySection(inspirationCategories: List<LocalCategory>) {
        categoryItems.add(requireContext().resources.getString(R.string.shop_brands_inspiration_label))
        // Read after the title is added, so listSize + index is always the current end and the
        // loop appends in order.
        val listSize = categoryItems.size
        for (index in 0 until inspirationCategories.size) {
            categoryItems.add(listSize + index, inspirationCategories[index])
        }
        categoriesAdapter.notifyDataSetChanged()
    }

    private fun populateCategoryBannerUrl(categoryBanner: LocalBanner) {
        // Inserted at index 0 whatever the list already holds, so the banner leads the list.
        categoryItems.add(0, categoryBanner)
        isCategoryBannerUrlReceived = true
        categoriesAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopByCategoriesBinding.inflate(LayoutInflater.from(container?.context), container, false)
        recyclerView = binding.rvRecyclerView
        // init must follow the recyclerView assignment, and onViewReady must follow init, so that
        // data it triggers finds an adapter and list already in place.
        init()
        viewModel.onViewReady()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed view.
        _binding = null
    }

    override fun onFocusChanged(focused: Boolean) {
    }

}
