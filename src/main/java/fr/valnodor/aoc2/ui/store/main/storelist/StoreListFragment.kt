/*
 * Shows the store locator's list tab: its view model turns the repository's stores into rows, and
 * the adapter draws them and sends taps to the host. The adapter is made in onAttach, before any
 * view exists, and is reused each time the view is rebuilt. onCreateView also hands the base class
 * the no-shops, search-message and spinner containers it toggles.
 */
package fr.valnodor.aoc2.ui.store.main.storelist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import fr.valnodor.aoc2.databinding.FragmentStoreListBinding
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl
import fr.valnodor.aoc2.ui.store.main.StoreListener

import org.koin.android.compat.ViewModelCompat

/**
 * List tab of the store locator; clicks go to the host's [StoreListener].
 */
class StoreListFragment : BaseStoreFragmentImpl<StoreListFragmentViewModelImpl>() {

    private lateinit var storeListAdapter: StoreListAdapter

    companion object {
        @JvmStatic
        fun newInstance() = StoreListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, StoreListFragmentViewModelImpl::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement StoreListener; otherwise this cast throws on attach.
        storeListAdapter = StoreListAdapter(context as StoreListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStoreListBinding.inflate(inflater, container, false)
        oopsContainer = binding.inStoreOopsNoShops.clOopsContainer
        searchStoresContainer = binding.inStoreSearchMessage.clSearchStoresContainer
        llBlackProgressBarContainer = binding.inWaitWhiteOverlayBlackSpinnerLayout.llBlackProgressBarContainer
        binding.rvStoreList.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvStoreList.adapter = storeListAdapter
        return binding.root
    }

    override fun setObservers() {
        super.setObservers()
        // The repository observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.observeStores(viewLifecycleOwner)
        viewModel.storesListItems.observe(viewLifecycleOwner) { storeListAdapter.setItems(it) }
    }

    override fun showWaitInFragment(visibility: Boolean?) {
        // A null visibility counts as hidden.
        showWaitBlack(visibility == true)
    }
}
