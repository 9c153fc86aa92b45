/*
 * Shows a scrollable list of areas or cities with a letter scroller and hands the picked name back
 * to the calling activity as a result. onCreate inflates the binding, gets the view model from
 * Koin, binds it, then registers observers and calls onViewReady. When the view model publishes a
 * location type, the observer sets the toolbar title and builds the adapter from the view model's
 * list. A row click packs the name into an intent under a key chosen by that type, sets a matching
 * result code and finishes.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.data.accountsettings.addressesettings.local.LocationParams
import fr.valnodor.aoc2.databinding.ActivityLocationListSelectorBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller
import org.koin.android.compat.ViewModelCompat

class LocationListSelectorActivity : BaseBottomButtonActivity<LocationListActivityViewModelImpl>(),
        LocationClickListener {

    private lateinit var activityLocationListSelectorBinding: ActivityLocationListSelectorBinding
    /**
     * Only the locationType observer sets this, and onLocationClicked reads it, so a click before
     * the first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var locationType: LocationParams.LocationType
    private lateinit var adapter: LocationListAdapter
    private lateinit var rvLocationList: RecyclerView
    private lateinit var lsLocationListLetterScroller: LetterScroller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLocationListSelectorBinding = ActivityLocationListSelectorBinding.inflate(layoutInflater)
        setContentView(activityLocationListSelectorBinding.root)
        // Must be assigned before bindCoordinator and the binding's viewModel use it below.
        viewModel = ViewModelCompat.getViewModel(this, LocationListActivityViewModelImpl::class.java)

        bindCoordinator(viewModel)
        activityLocationListSelectorBinding.viewModel = viewModel

        setupViews()

        setObservers()
        viewModel.onViewReady(this, params)
    }

    private fun setupViews() {
        toolbarShowEndIcon(false)

        rvLocationList = activityLocationListSelectorBinding.rvLocationsList
        lsLocationListLetterScroller = activityLocationListSelectorBinding.lsLocationLetterScroller
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.locationType.observe(this) {
            locationType = it
            when (locationType) {
                LocationParams.LocationType.AREA -> {
                    setToolbarTitleString(resources.getString(fr.valnodor.aoc2.R.string.select_area_address_title))
                }
                LocationParams.LocationType.CITY -> {
                    setToolbarTitleString(resources.getString(fr.valnodor.aoc2.R.string.select_city_address_title))
                }
                else -> {}
            }

            // Reads the list straight from the view model, so it has to be filled by the time the
            // type is emitted.
            setupAdapter(viewModel.locationList)
        }
    }

    private fun setupAdapter(locations: List<LocationItem>) {
        adapter = LocationListAdapter(locations, this)
        rvLocationList.adapter = adapter
        rvLocationList.layoutManager = LinearLayoutManager(this)
        rvLocationList.addItemDecoration(LocationsDividerDecoration(this))

        // Attached after the adapter and layout manager are in place, so the scroller works on a
        // RecyclerView that already has its content.
        lsLocationListLetterScroller.setRecyclerView(rvLocationList)
    }

    override fun onBackPressed() {
        // Leaves back handling to the view model instead of calling super, so the activity does
        // not finish itself here.
        viewModel.onBackPressed()
    }

    override fun onLocationClicked(location: String) {
        val intent = Intent()
        val locationToOption: String
        val resultCode: Int

        // Extra key and result code tell the caller which field was picked
        when (locationType) {
            LocationParams.LocationType.CITY -> {
                locationToOption = "addressCity"
                resultCode = 587
            }

            LocationParams.LocationType.AREA -> {
                locationToOption = "addressArea"
                resultCode = 588
            }

            else -> {
                // Any other type stores the name under an empty key with result code -1, which is
                // Activity.RESULT_OK.
                locationToOption = ""
                resultCode = -1
            }
        }

        intent.putExtra(locationToOption, location)

        // Callers tell a city pick (587) from an area pick (588) by the result code alone.
        setResult(resultCode, intent)
        finish()
    }

    companion object {
        private const val TAG = "LocationListSelectorActivity"
    }
}
