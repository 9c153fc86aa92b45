/*
 * Lists the collection points as title, packstation and relay rows, built by the fragment's view
 * model from the points it is given. The activity provides the shared collection point view model
 * and receives item taps. It sends the selection back through onSelectedCollectionPointChanged,
 * which updates a LiveData every row observes. Relay rows keep their opening hours state by point
 * id in this fragment, so recycling a row does not reset it.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.data.collectionpoint.local.CollectionPointListItem
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.databinding.CollectionPointsTitleBinding
import fr.valnodor.aoc2.databinding.FragmentCollectionPointListBinding
import fr.valnodor.aoc2.databinding.PackstationPointItemBinding
import fr.valnodor.aoc2.databinding.RelayPointItemBinding
import fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointFragmentListener
import fr.valnodor.aoc2.ui.collectionpointOld.main.base.BaseCollectionPointFragment
import fr.valnodor.aoc2.ui.custom.storepopin.CollectionPointItemCustomView
import fr.valnodor.aoc2.ui.custom.storepopin.CollectionPointViewType
import fr.valnodor.aoc2.ui.custom.storepopin.PackStationItemCustomView
import org.koin.android.compat.ViewModelCompat

/**
 * [Fragment] Shows the collection points as a list; a tap on a point selects it.
 */
class CollectionPointListFragment : BaseCollectionPointFragment<CollectionPointListFragmentViewModelImpl>(),
    CollectionPointItemCustomView.OnCollectionPointViewListener, PackStationItemCustomView.OnCollectionPointViewListener {

    companion object {
        fun newInstance() = CollectionPointListFragment()
    }

    /**
     * Set from the activity in onViewCreated.
     */
    private lateinit var collectionPointFragmentListener: CollectionPointFragmentListener
    /**
     * Each bound row observes this, so a new selection restyles visible rows without a rebind.
     */
    private val selectedCollectionPointId = MutableLiveData<String>()
    /**
     * Opening hours state per point id, written by the rows and read again when a relay row is
     * bound.
     */
    private val openingHoursStates = HashMap<String, CollectionPointItemCustomView.ViewState>()
    private val adapter = ListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, CollectionPointListFragmentViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCollectionPointListBinding.inflate(inflater, container, false)
        searchCollectionPointContainer = binding.inCollectionPointSearchMessage.clSearchCollectionPointContainer
        oopsContainer = binding.inCollectionPointsOops.clOopsContainer
        llBlackProgressBarContainer = binding.inWaitWhiteOverlayBlackSpinnerLayout.llBlackProgressBarContainer
        binding.rvCollectionPointList.layoutManager = LinearLayoutManager(inflater.context)
        // Divider drawn between the list items.
        binding.rvCollectionPointList.addItemDecoration(CollectionPointsListItemsDividerDecoration(inflater.context))
        binding.rvCollectionPointList.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity must implement CollectionPointFragmentListener. The shared view model is
        // set before super.onViewCreated runs.
        collectionPointFragmentListener = activity as CollectionPointFragmentListener
        setCollectionPointViewModel(collectionPointFragmentListener.getCollectionPointViewModel())
        super.onViewCreated(view, savedInstanceState)
        collectionPointFragmentListener.onListReady()
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.collectionPointListItems.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }

    /**
     * An empty list shows the oops message; the search message is hidden either way. The view
     * model then rebuilds the rows.
     */
    override fun populateCollectionPoints(collectionPoints: List<LocalCollectionPoint>) {
        super.populateCollectionPoints(collectionPoints)
        showOopsMessage(collectionPoints.isEmpty())
        showSearchMessage(false)
        viewModel.onCollectionPointsChanged(collectionPoints)
    }

    override fun onSelectedCollectionPointChanged(collectionPointName: String?) {
        // Stored as given; rows compare it against their own point.
        selectedCollectionPointId.value = collectionPointName
    }

    override fun onCollectionPointItemClicked(collectionPoint: LocalCollectionPoint) {
        collectionPointFragmentListener.onCollectionPointItemClicked(collectionPoint)
    }

    override fun updateOpeningHoursDaysViewState(pointId: String, state: CollectionPointItemCustomView.ViewState) {
        // Records the state a row reports, so the row is restored to it when rebound.
        openingHoursStates[pointId] = state
    }

    private inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<CollectionPointListItem> = emptyList()

        fun setItems(items: List<CollectionPointListItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * The view type is the type's int value, which onCreateViewHolder compares against.
         */
        override fun getItemViewType(position: Int): Int = items[position].type.value

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                CollectionPointListItem.Type.TITLE.value -> TitleViewHolder(CollectionPointsTitleBinding.inflate(inflater, parent, false))
                // Any other value, not only relay points, gets a relay row.
                CollectionPointListItem.Type.PACKSTATION_POINT.value -> PackstationViewHolder(PackstationPointItemBinding.inflate(inflater, parent, false))
                else -> RelayPointViewHolder(RelayPointItemBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Title rows, and any row without a point, bind nothing.
            val collectionPoint = items[position].collectionPoint ?: return
            when (holder) {
                is PackstationViewHolder -> holder.binding.packstationItemView.apply {
                    onCollectionPointViewListener = this@CollectionPointListFragment
                    setData(collectionPoint, CollectionPointViewType.LIST)
                    setObservableSelectedCollectionPoint(viewLifecycleOwner, selectedCollectionPointId)
                }
                is RelayPointViewHolder -> holder.binding.collectionItemView.apply {
                    onCollectionPointViewListener = this@CollectionPointListFragment
                    // The row is tagged with its point id.
                    tag = collectionPoint.id
                    // A point with no id, or no saved state, starts collapsed.
                    setData(collectionPoint, collectionPoint.id?.let { openingHoursStates[it] } ?: CollectionPointItemCustomView.ViewState.COLLAPSED, CollectionPointViewType.LIST)
                    setObservableSelectedCollectionPoint(viewLifecycleOwner, selectedCollectionPointId)
                }
            }
        }
    }

    /**
     * The binding is not kept, since title rows bind nothing.
     */
    private class TitleViewHolder(binding: CollectionPointsTitleBinding) : RecyclerView.ViewHolder(binding.root)

    private class PackstationViewHolder(val binding: PackstationPointItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class RelayPointViewHolder(val binding: RelayPointItemBinding) : RecyclerView.ViewHolder(binding.root)
}
