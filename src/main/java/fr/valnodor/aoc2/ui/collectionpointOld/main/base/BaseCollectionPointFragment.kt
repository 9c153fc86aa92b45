/*
 * Base fragment for the collection point tabs that connects a shared collection point view model
 * to hooks and overlays. Loaded points go to populateCollectionPoints, the error flag toggles the
 * oops container, and completion hides the black progress overlay. setCollectionPointViewModel
 * must be called before setObservers runs, or nothing is observed. Subclasses override the open
 * hooks and assign the nullable container views.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main.base

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointViewModel
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointViewModelImpl
import fr.valnodor.aoc2.data.collectionpoint.local.LocalCollectionPoint
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.visibleOrGone

open class BaseCollectionPointFragment<VM : BaseCollectionPointFragmentViewModelImpl> : BaseFragment<VM>() {

    /**
     * Stays null until setCollectionPointViewModel is called. setObservers reads it only at call
     * time, so assigning it later has no effect until setObservers runs again.
     */
    private var collectionPointViewModel: CollectionPointViewModel? = null

    protected var llBlackProgressBarContainer: LinearLayout? = null

    open fun onSelectedCollectionPointChanged(collectionPointName : String?) {
    }

    open fun onPermissionChecked() {
    }

    open fun populateCollectionPoints(collectionPoints: List<LocalCollectionPoint>) {
    }

    protected var searchCollectionPointContainer: ConstraintLayout? = null
    protected var oopsContainer: ConstraintLayout? = null

    override fun setObservers() {
        super.setObservers()
        // Observers are only registered once a collection point view model has been set
        val collectionPointViewModel = this.collectionPointViewModel
        if (collectionPointViewModel != null) {

            // Bound to viewLifecycleOwner, so updates reach the fragment only while its view
            // lifecycle is active.
            collectionPointViewModel.observablePackStationPickupPoints.observe(viewLifecycleOwner, {
                populateCollectionPoints(it)
            })

            collectionPointViewModel.observableOnLoadCollectionPointsError.observe(viewLifecycleOwner, {
                showOopsMessage(it)
            })

            collectionPointViewModel.observableOnLoadCollectionPointsFinished.observe(viewLifecycleOwner, {
                showWaitBlack(false)
            })
        }
    }

    fun showWaitBlack(show: Boolean) {
        // Asking to show the overlay without its container only logs an error. Hiding it without a
        // container falls through to the else branch and just logs a debug line.
        if (show && (this.llBlackProgressBarContainer == null)) {
            Aoc2Log.e(tag, "layout in " + this.javaClass + " is missing \"include @layout/ll_black_progress_bar_container\"")
        } else {
            llBlackProgressBarContainer?.let {
                it.visibleOrGone(show)
                Aoc2Log.d(tag, "showWaitBlack ll != null" + show)
            } ?: run {
                Aoc2Log.d(tag, "showWaitBlack else" + false)
            }
        }
    }

    fun setCollectionPointViewModel(collectionPointViewModel: CollectionPointViewModelImpl?) {
        this.collectionPointViewModel = collectionPointViewModel
    }

    fun showSearchMessage(show: Boolean) {
        searchCollectionPointContainer?.let {
            it.visibleOrGone(show)
        }
    }

    fun showOopsMessage(show: Boolean) {
        oopsContainer?.let {
            it.visibleOrGone(show)
        }
    }
}
