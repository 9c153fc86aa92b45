/*
 * Shows the click and collect stores as a list of title, store and "more" rows. storesListItems
 * supplies the rows and hasMoreForClickAndCollect supplies the button. The adapter merges the two,
 * so each observer passes back the value it does not change. Selection flows one way: a tap goes
 * to the activity as a marker click, and the activity answers through onSelectedStoreChanged. That
 * call updates a LiveData every store row observes. Expanded rows are remembered by store id, so
 * they stay open when rebound.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.databinding.FragmentStoreListBinding
import fr.valnodor.aoc2.databinding.StoreClickAndCollectItemStoreBinding
import fr.valnodor.aoc2.databinding.StoreItemButtonBinding
import fr.valnodor.aoc2.databinding.StoreItemTitleAllBinding
import fr.valnodor.aoc2.databinding.StoreItemTitleFavoriteBinding
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl
import fr.valnodor.aoc2.ui.clickandcollect.OnSelectedStoreChangedListener
import fr.valnodor.aoc2.ui.clickandcollect.StoreViewType
import fr.valnodor.aoc2.ui.clickandcollect.main.OnStoreClickAndCollectListener
import fr.valnodor.aoc2.ui.clickandcollect.main.map.ClickAndCollectMapFragment
import fr.valnodor.aoc2.ui.custom.storepopin.ClickAndCollectItemCustomView
import fr.valnodor.aoc2.ui.store.main.storelist.StoreListItem
import org.koin.android.compat.ViewModelCompat

/**
 * List tab of the click and collect store choice: the favourite store first, then the stores found,
 * then the button loading more. A tap on a store selects it, as a tap on its marker does.
 */
class ClickAndCollectListFragment : BaseStoreFragmentImpl<ClickAndCollectListFragmentViewModelImpl>(),
    OnSelectedStoreChangedListener, ClickAndCollectItemCustomView.OnClickAndCollectItemCustomViewListener {

    companion object {
        @JvmStatic
        fun newInstance() = ClickAndCollectListFragment()
    }

    /**
     * Each bound store view observes this, so a new selection restyles every visible row without a
     * rebind.
     */
    private val selectedStoreId = MutableLiveData<String>()
    /**
     * Kept by the fragment rather than the view, so a recreated RecyclerView gets the same adapter
     * with its expanded ids.
     */
    private val adapter = ListAdapter()
    /**
     * Kept only to find an expanded store's position in storesList for the opening hours report.
     */
    private var storesData: ClickAndCollectStoresData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, ClickAndCollectListFragmentViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStoreListBinding.inflate(inflater, container, false)
        oopsContainer = binding.inStoreOopsNoShops.clOopsContainer
        searchStoresContainer = binding.inStoreSearchMessage.clSearchStoresContainer
        llBlackProgressBarContainer = binding.inWaitWhiteOverlayBlackSpinnerLayout.llBlackProgressBarContainer
        binding.rvStoreList.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvStoreList.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as OnStoreClickAndCollectListener).onListReady()
    }

    override fun setObservers() {
        super.setObservers()
        // Copied into the view model before the observers below start.
        viewModel.isLaunchedFromCheckout = isLaunchedFromCheckout
        viewModel.currentSelectedStoreId = currentSelectedStoreId
        // Keeps the current hasMore, since this stream only brings rows.
        viewModel.storesListItems.observe(viewLifecycleOwner) { adapter.setItems(it, adapter.hasMore) }
        // Keeps the current rows; a null value counts as false.
        viewModel.hasMoreForClickAndCollect().observe(viewLifecycleOwner) { adapter.setItems(adapter.items, it == true) }
    }

    override fun populateStores(data: ClickAndCollectStoresData?) {
        // Only stored; the rows themselves come from storesListItems.
        storesData = data
    }

    override fun onSelectedStoreChanged(storeId: String?) {
        selectedStoreId.value = storeId
    }

    /**
     * Routed through the activity's map listener, so a tap on a row selects the store as a tap on
     * its marker does.
     */
    override fun onStoreSelected(store: LocalStore?) {
        (activity as ClickAndCollectMapFragment.OnClickAndCollectMapFragmentListener).onMarkerClicked(store)
    }

    override fun onExpandAnimationFinished(currentStore: LocalStore?) {
    }

    private inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Readable from outside so each observer can pass back the value it does not change.
         */
        var items: List<StoreListItem> = emptyList()
        var hasMore = false
        /**
         * Store ids whose opening hours are open; read at bind time to restore the expanded state.
         */
        private val expandedStoreIds = mutableSetOf<String>()

        fun setItems(items: List<StoreListItem>, hasMore: Boolean) {
            this.items = items
            this.hasMore = hasMore
            notifyDataSetChanged()
        }

        /**
         * The button adds one row only when there are items. For example, 5 items with hasMore
         * give 6 rows, but an empty list shows no button.
         */
        override fun getItemCount(): Int = items.size + if (hasMore && items.isNotEmpty()) 1 else 0

        /**
         * The view type is the enum ordinal, which onCreateViewHolder maps back. A position past
         * the items is the extra button row.
         */
        override fun getItemViewType(position: Int): Int =
            items.getOrNull(position)?.type?.ordinal ?: StoreListItem.Type.BUTTON_MORE.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (StoreListItem.Type.values()[viewType]) {
                StoreListItem.Type.TITLE_FAVORITE -> TitleViewHolder(StoreItemTitleFavoriteBinding.inflate(inflater, parent, false).root)
                StoreListItem.Type.TITLE_ALL_STORES -> TitleViewHolder(StoreItemTitleAllBinding.inflate(inflater, parent, false).root)
                StoreListItem.Type.BUTTON_MORE -> MoreViewHolder(StoreItemButtonBinding.inflate(inflater, parent, false))
                else -> StoreViewHolder(StoreClickAndCollectItemStoreBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is StoreViewHolder -> items[position].store?.let { store ->
                    val storeView = holder.binding.storeClickAndCollectView
                    storeView.setOnClickAndCollectItemCustomViewListener(this@ClickAndCollectListFragment)
                    storeView.setStore(store, StoreViewType.LIST, expandedStoreIds.contains(store.id))
                    storeView.setObservableCurrentStore(viewLifecycleOwner, selectedStoreId)
                    storeView.setStoreUnavailableClickAndCollectProductsObservable(viewLifecycleOwner, viewModel.storeUnavailableClickAndCollectProductsMap)
                    storeView.setOnExpandCollapseListener { expandedStore, expanded ->
                        if (expanded) {
                            expandedStoreIds.add(expandedStore.id)
                            // Reported one-based, so a store at index 2 is reported as 3. If
                            // storesData or its list is null, nothing is reported.
                            storesData?.storesList?.indexOf(expandedStore)?.let {
                                (activity as StoreOpenningHoursConsultationListener).onStoreOpenningHoursConsulted(it + 1)
                            }
                        } else {
                            expandedStoreIds.remove(expandedStore.id)
                        }
                        // Rebinds the row so setStore receives the new expanded flag.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }
                is MoreViewHolder -> holder.binding.storeListButtonMore.setOnClickListener {
                    (activity as OnStoreClickAndCollectListener).onMoreClicked()
                }
            }
        }
    }

    private class StoreViewHolder(val binding: StoreClickAndCollectItemStoreBinding) : RecyclerView.ViewHolder(binding.root)

    private class MoreViewHolder(val binding: StoreItemButtonBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Title rows bind no data.
     */
    private class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
