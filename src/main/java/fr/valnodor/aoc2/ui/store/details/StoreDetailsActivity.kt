/*
 * Shows one store's details: address, city, an HTML attention message, open or closed state,
 * opening hours, exceptional days, services and favorite state. onCreate inflates the view
 * binding, gets the view model from Koin, sets observers and listeners, then calls viewReady. Each
 * observer maps one LiveData to view text or visibility, and most hide their view when the value
 * is null. The row clicks only notify the view model, and the view model's next emissions expand
 * or collapse the sections. The services pager adapter is created per emission and released in
 * onStop once the activity is finishing.
 */
package fr.valnodor.aoc2.ui.store.details

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.newstores.remote.StoreOpeningHoursDays
import fr.valnodor.aoc2.data.stores.remote.CServiceDetail
import fr.valnodor.aoc2.databinding.ActivityStoreDetailsBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.utils.StoreUtils
import fr.valnodor.aoc2.utils.visibleOrGone
import org.koin.android.compat.ViewModelCompat

open class StoreDetailsActivity : BaseBottomButtonActivity<StoreDetailsActivityViewModelImpl>() {
	/**
	 * Replaced on each non-empty services emission in populateServices and released in onStop when
	 * the activity finishes; null until services arrive.
	 */
	private var adapter: ServiceThumbnailViewPager2Adapter? = null

	private lateinit var activityStoreDetailsBinding: ActivityStoreDetailsBinding

	/**
	 * Protected so subclasses can reach the included error layout; it is only ever made visible
	 * here.
	 */
	protected var oopsContainer: ConstraintLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityStoreDetailsBinding = ActivityStoreDetailsBinding.inflate(layoutInflater)
        setContentView(activityStoreDetailsBinding.root)

        oopsContainer = activityStoreDetailsBinding.includedOops.clOopsContainer
        bottomBtn = activityStoreDetailsBinding.includedBottomButton.btBottom

        // viewModel must be assigned before bindCoordinator, the data-binding assignment and
        // setObservers, all of which read it.
        viewModel = ViewModelCompat.getViewModel(this, StoreDetailsActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)

		activityStoreDetailsBinding.viewModel = viewModel

		setObservers()

		setListeners()

		// Runs last, after every observer and click listener is attached.
		viewReady(params)
    }

	override fun setObservers() {
		super.setObservers()

        // Same pattern as the city observer: a null value hides the view instead of leaving stale
        // text.
        viewModel.storeAddress.observe(this) { address ->
            address?.let {
                activityStoreDetailsBinding.tvAddress.text = it
                activityStoreDetailsBinding.tvAddress.visibility = View.VISIBLE
            } ?: run {
                activityStoreDetailsBinding.tvAddress.visibility = View.GONE
            }
        }

		viewModel.attentionMessage.observe(this) { attentionMessage ->
			attentionMessage?.let {
				// The message is parsed as HTML markup, so tags in it are rendered as spans rather
				// than shown as text.
				activityStoreDetailsBinding.tvAttentionMessage.text = Html.fromHtml(it)
				activityStoreDetailsBinding.tvAttentionMessage.visibility = View.VISIBLE
			} ?: run {
				activityStoreDetailsBinding.tvAttentionMessage.visibility = View.GONE
			}
		}

        viewModel.city.observe(this) { city ->
            city?.let {
                activityStoreDetailsBinding.tvCity.text = it
                activityStoreDetailsBinding.tvCity.visibility = View.VISIBLE
            } ?: run {
                activityStoreDetailsBinding.tvCity.visibility = View.GONE
            }
        }

		// The indicator is shown for both states; only the drawable changes between green and red.
		viewModel.isStoreOpen.observe(this) { isStoreOpen ->
			if (isStoreOpen) {
                activityStoreDetailsBinding.openCloseIconIndicator.setImageResource(R.drawable.ic_green_circle)
			} else {
                activityStoreDetailsBinding.openCloseIconIndicator.setImageResource(R.drawable.ic_red_circle)
			}
            activityStoreDetailsBinding.openCloseIconIndicator.visibility = View.VISIBLE
		}

		viewModel.currentDayState.observe(this) { currentDayState ->
			currentDayState?.let {
                // tvCurrentDay is also written by populateOpeningHoursDaysViews, so the text shown
                // is from whichever of the two observers fired last.
                activityStoreDetailsBinding.tvCurrentDay.text = currentDayState.toString(this)
                activityStoreDetailsBinding.llIndicatorDayLayout.visibility = View.VISIBLE
			} ?: run {
                activityStoreDetailsBinding.llIndicatorDayLayout.visibility = View.GONE
			}
		}

		// rotationBy is relative: a non-null value turns the expand arrow 180 degrees from its
		// current angle and null turns it back by 180.
		viewModel.exceptionalOpeningAndClosingDays.observe(this) { exceptionalOpeningAndClosingDays ->
			exceptionalOpeningAndClosingDays?.let {
				displayExceptionalOpeningAndClosingDays(exceptionalOpeningAndClosingDays)
                activityStoreDetailsBinding.tvExceptionalOpeningsAndClosingDays.visibility = View.VISIBLE
				activityStoreDetailsBinding.expandExceptionalDaysBtn.animate().rotationBy(180f).start()
			} ?: run {
                activityStoreDetailsBinding.tvExceptionalOpeningsAndClosingDays.clearComposingText()
                activityStoreDetailsBinding.tvExceptionalOpeningsAndClosingDays.visibility = View.GONE
				activityStoreDetailsBinding.expandExceptionalDaysBtn.animate().rotationBy(-180f).start()
			}
		}

		// storeDetails is dereferenced without a null check; a null cServiceDetails list is
		// handled in populateServices.
		viewModel.storeWithServicesDetails.observe(this) { storeDetails ->
			populateServices(storeDetails.cServiceDetails)
		}

		viewModel.openingHoursDays.observe(this) { openingHoursDays ->
			openingHoursDays?.let {
				populateOpeningHoursDaysViews(it)
				activityStoreDetailsBinding.openingHoursDaysCl.visibility = View.VISIBLE
				activityStoreDetailsBinding.expandWorkingDaysBtn.animate().rotationBy(180f).start()
			} ?: run {
				activityStoreDetailsBinding.openingHoursDaysCl.visibility = View.GONE
				activityStoreDetailsBinding.expandWorkingDaysBtn.animate().rotationBy(-180f).start()
			}
		}

		viewModel.hasExceptionalOpeningAndClosingDays.observe(this) { hasExceptionalOpeningAndClosingDays ->
			if (hasExceptionalOpeningAndClosingDays) {
                activityStoreDetailsBinding.vThirdSeparator.visibility = View.VISIBLE
                activityStoreDetailsBinding.llExceptionalDayLayout.visibility = View.VISIBLE
                activityStoreDetailsBinding.tvExceptionalOpeningsAndClosingDays.visibility = View.VISIBLE
			} else {
                activityStoreDetailsBinding.vThirdSeparator.visibility = View.GONE
                // INVISIBLE keeps the row's space in the layout, while the separator and text
                // collapse fully with GONE.
                activityStoreDetailsBinding.llExceptionalDayLayout.visibility = View.INVISIBLE
                activityStoreDetailsBinding.tvExceptionalOpeningsAndClosingDays.visibility = View.GONE
			}
		}

		viewModel.isFavorite.observe(this) { isFavorite ->
			if (isFavorite) {
                activityStoreDetailsBinding.favoriteStoreIv.setImageResource(R.drawable.ic_action_favorite_filled)
			} else {
                activityStoreDetailsBinding.favoriteStoreIv.setImageResource(R.drawable.ic_action_favorite)
			}
		}

		// Only true acts; a later false does not hide the error container again.
		viewModel.showOopsScreen.observe(this) {
			if (it) {
				oopsContainer?.visibleOrGone(true)
			}
		}
	}

	/**
	 * StoreUtils builds the spannable from the overview data and this activity as context, and the
	 * result replaces the whole text.
	 */
	private fun displayExceptionalOpeningAndClosingDays(exceptionalOpeningDays: StoreUtils.OverviewData) {
		val exceptionalOpeningDaysSpannable = StoreUtils.getExceptionalOpeningAndClosingDaysToDisplay(this, exceptionalOpeningDays)
        activityStoreDetailsBinding.tvExceptionalOpeningsAndClosingDays.text = exceptionalOpeningDaysSpannable
	}

	/**
	 * isFinishing is false when the activity stops for a configuration change or goes to the
	 * background, so the adapter is only released when the screen is really closing, before the
	 * superclass stop runs.
	 */
	override fun onStop() {
		if (isFinishing) {
			adapter?.release()
		}
		super.onStop()
	}

	/**
	 * A null or empty list leaves the pager container and any previous adapter unchanged.
	 * Otherwise a new adapter replaces the old one and the dot indicator is synced after the pager
	 * holds it.
	 */
	private fun populateServices(cServiceDetails: List<CServiceDetail>?) {
		cServiceDetails?.let {
			if (it.isNotEmpty()) {
                activityStoreDetailsBinding.pagerContainer.visibility = View.VISIBLE

				adapter = ServiceThumbnailViewPager2Adapter(viewModel, it)
                activityStoreDetailsBinding.vpServicePager.adapter = adapter

                activityStoreDetailsBinding.dotIndicator.syncIndicators()
			}
		}
	}

	/**
	 * Entry 0 fills the current-day line through a format string with day name and hours, and
	 * entries 1 to 6 fill rows 2 to 7. getOrNull means a short list sets the missing rows to null
	 * text: with 3 entries, rows 4 to 7 are blank. Entries past index 6 are ignored.
	 */
	private fun populateOpeningHoursDaysViews(storeOpeningHoursDays: List<StoreOpeningHoursDays>) {
		val firstDayName: String? = storeOpeningHoursDays.getOrNull(0)?.dayName?.toString(this)
		val firstOpeningHours: String? = storeOpeningHoursDays.getOrNull(0)?.dayOpeningHours?.toString(this)
        activityStoreDetailsBinding.tvCurrentDay.text = getString(R.string.store_details_day_opening_hour, firstDayName, firstOpeningHours)

        activityStoreDetailsBinding.tvDays2.text = storeOpeningHoursDays.getOrNull(1)?.dayName?.toString(this)
        activityStoreDetailsBinding.tvDays3.text = storeOpeningHoursDays.getOrNull(2)?.dayName?.toString(this)
        activityStoreDetailsBinding.tvDays4.text = storeOpeningHoursDays.getOrNull(3)?.dayName?.toString(this)
        activityStoreDetailsBinding.tvDays5.text = storeOpeningHoursDays.getOrNull(4)?.dayName?.toString(this)
        activityStoreDetailsBinding.tvDays6.text = storeOpeningHoursDays.getOrNull(5)?.dayName?.toString(this)
        activityStoreDetailsBinding.tvDays7.text = storeOpeningHoursDays.getOrNull(6)?.dayName?.toString(this)

        activityStoreDetailsBinding.tvOpeningHours2.text = storeOpeningHoursDays.getOrNull(1)?.dayOpeningHours?.toString(this)
		activityStoreDetailsBinding.tvOpeningHours3.text = storeOpeningHoursDays.getOrNull(2)?.dayOpeningHours?.toString(this)
		activityStoreDetailsBinding.tvOpeningHours4.text = storeOpeningHoursDays.getOrNull(3)?.dayOpeningHours?.toString(this)
		activityStoreDetailsBinding.tvOpeningHours5.text = storeOpeningHoursDays.getOrNull(4)?.dayOpeningHours?.toString(this)
		activityStoreDetailsBinding.tvOpeningHours6.text = storeOpeningHoursDays.getOrNull(5)?.dayOpeningHours?.toString(this)
		activityStoreDetailsBinding.tvOpeningHours7.text = storeOpeningHoursDays.getOrNull(6)?.dayOpeningHours?.toString(this)
	}

	/**
	 * Delegates to the view model; the activity does not handle the click itself.
	 */
	override fun onBottomButtonClicked() {
		viewModel.onBottomButtonClicked()
	}

	/**
	 * Both row layouts only forward clicks. The sections open or close when the view model emits
	 * new exceptional-day or opening-hours values, which the observers above render.
	 */
	private fun setListeners() {
        activityStoreDetailsBinding.llExceptionalDayLayout.setOnClickListener {
			viewModel.onExpandExceptionalDaysBtnClick()
		}
        activityStoreDetailsBinding.llIndicatorDayLayout.setOnClickListener {
			viewModel.onExpandOpeningHoursDaysBtnClick()
		}
	}
}
