/*
 * Shows the brand list in a recycler view with a divider between rows and a letter scroller beside
 * it. The view model starts loading as soon as the view is built. Each list it publishes replaces
 * the adapter and relinks the letter scroller. Vertical scroll distances go to the host activity,
 * which must implement ShopViewPagerScrollListener.
 */
package fr.valnodor.aoc2.ui.shop.main.bybrands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.databinding.FragmentShopByBrandsBinding
import fr.valnodor.aoc2.ui.ViewPagerControls
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment
import fr.valnodor.aoc2.ui.shop.main.ShopViewPagerScrollListener

import org.koin.android.compat.ViewModelCompat

/**
 * [BaseFragment] implementation to show all the brands, with a letter scroller.
 */
class ShopByBrandsFragment : BaseFragment<ShopByBrandsFragmentViewModelImpl>(), ViewPagerControls {
    private var _binding: FragmentShopByBrandsBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView or after onDestroyView
     * clears the backing field.
     */
    private val binding get() = _binding!!
    private lateinit var shopViewPagerScrollListener: ShopViewPagerScrollListener

    companion object {
        @JvmStatic
        fun newInstance() = ShopByBrandsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, ShopByBrandsFragmentViewModelImpl::class.java)
        // The host activity must implement ShopViewPagerScrollListener, otherwise this cast throws
        // when the fragment is created.
        shopViewPagerScrollListener = activity as ShopViewPagerScrollListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShopByBrandsBinding.inflate(inflater, container, false)
        binding.rvByBrands.layoutManager = LinearLayoutManager(context)
        binding.rvByBrands.addItemDecoration(ByBrandsItemsDividerDecoration(requireContext()))
        binding.rvByBrands.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                shopViewPagerScrollListener.onRecyclerViewScroll(dy)
            }
        })
        // Loading starts here, so each time the view is rebuilt the brands are requested again.
        viewModel.onViewReady()
        return binding.root
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.brandItems.observe(viewLifecycleOwner) { items ->
            binding.rvByBrands.adapter = ByBrandAdapter(items, viewModel, requireContext())
            binding.lsLetterScroller.setRecyclerView(binding.rvByBrands)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onFocusChanged(focused: Boolean) {
    }
}
