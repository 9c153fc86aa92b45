/*
 * Shows a country list inside a bottom sheet, preselects a country detected from the stored market
 * or the network, and lets the user pick another one. onCreate inflates the binding, wires the
 * view model, then builds views, observers and listeners in that order, since setViews needs the
 * view model's country list and creates the adapter that detection refreshes. Whether the sheet is
 * open is tracked in viewState and flipped by toggleDrawerState, which three views and the view
 * model's drawerState can trigger. Collapsing the sheet reruns detection, which sets the selection
 * back to the detected country. A restart signal from the view model resets preferences and
 * restarts the process.
 */
package fr.valnodor.aoc2.ui.countrypicker

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.processphoenix.ProcessPhoenix
import dev.b3nedikt.restring.Restring
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.countries.local.Country
import fr.valnodor.aoc2.databinding.ActivityCountryPickerBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.ui.store.main.FromScreen
import fr.valnodor.aoc2.utils.AppLocaleProvider
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.OneAppCountryUtils
import org.koin.android.compat.ViewModelCompat
import java.util.Locale

class CountryPickerActivity : BaseBottomButtonActivity<CountryPickerActivityViewModelImpl>() {

    enum class BottomSheetViewState {
        SHOWN, HIDDEN
    }

    private lateinit var activityCountryPickerBinding: ActivityCountryPickerBinding
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var countriesPickerAdapter: CountryPickerAdapter
    /**
     * Starts HIDDEN to match a collapsed sheet; toggleDrawerState decides what to do from this
     * field alone, so the collapse callback also resets it.
     */
    private var viewState = BottomSheetViewState.HIDDEN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // check first installation
        if (aoc2SharedPreferences.isFirstTime()) {
            // Only on first run does the device locale become the locale Restring resolves strings
            // against, and this happens before any view reads a string.
            setScreenLanguage()
        }

        activityCountryPickerBinding = ActivityCountryPickerBinding.inflate(layoutInflater)
        setContentView(activityCountryPickerBinding.root)
        setViewModel()
        viewReady(params)
        setViews()
        setObservers()
        setListeners()
    }

    private fun setScreenLanguage() {
        AppLocaleProvider.currentLocale = LocaleUtils.getCurrentDeviceLocale()
        Restring.setLocaleProvider(AppLocaleProvider)
    }

    private fun setViewModel() {
        viewModel = ViewModelCompat.getViewModel(this, CountryPickerActivityViewModelImpl::class.java)

        bindCoordinator(viewModel)
        activityCountryPickerBinding.viewModel = viewModel as CountryPickerActivityViewModelImpl
    }

    private fun setViews() {
        bottomBtn = activityCountryPickerBinding.includedBottomButton.btBottom
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        getDrawable(R.drawable.ic_list_spacer)?.let { dividerItemDecoration.setDrawable(it) }

        activityCountryPickerBinding.rvCountryPickerList.addItemDecoration(dividerItemDecoration)

        // Set bottomSheet height to 75% of screen height
        val bottomSheetLayoutParams: ViewGroup.LayoutParams = activityCountryPickerBinding.bottomSheetLayout.layoutParams
        // On a screen 2000 pixels high this gives 1500; toInt drops any fraction.
        bottomSheetLayoutParams.height = (resources.displayMetrics.heightPixels * 0.75).toInt()
        activityCountryPickerBinding.bottomSheetLayout.layoutParams = bottomSheetLayoutParams

        // get the bottom sheet view
        sheetBehavior = BottomSheetBehavior.from(activityCountryPickerBinding.bottomSheetLayout)

        // Runs after bottomBtn is assigned above, since it shows or hides that button.
        setViewsBySourceScreen(viewModel.fromScreen)

        val openListCountryPickerText = SpannableString(getString(R.string.country_picker_open_list))
        // The span runs from 0 to the string's length, so the whole label is underlined.
        openListCountryPickerText.setSpan(UnderlineSpan(), 0, openListCountryPickerText.length, 0)
        activityCountryPickerBinding.tvCountryPickerOpenList.text = openListCountryPickerText

        // Init recyclerView
        countriesPickerAdapter = CountryPickerAdapter(viewModel.countryList)
        { country: Country, newPosition: Int -> onCountryClicked(country, newPosition) }
        // The lambda handed to the adapter sends each tap to onCountryClicked with the tapped
        // country and its adapter position; the adapter must exist before detection below, which
        // notifies it.
        activityCountryPickerBinding.rvCountryPickerList.adapter = countriesPickerAdapter

        // Set default detected country
        val detectedCountry = detectCountryAndCheckAvailability()
        // Name and flag are nullable resource ids; a null leaves that view as the layout set it.
        detectedCountry.oneAppCountry.countryNameId?.let {
            activityCountryPickerBinding.tvCountryPickerSelectedCountry.text = getString(it)
        }

        detectedCountry.oneAppCountry.flagImageId?.let {
            activityCountryPickerBinding.ivCountryPickerSelectedCountryIcon.setImageResource(
                it
            )
        }
    }

    /**
     * Picks an ISO code and maps it to a country from the list. It falls back to entry 0 when that
     * country's code is not among the activated countries, then marks the result selected and
     * refreshes the list. Example: network ISO "fr" becomes "FR"; if FR is not activated and the
     * list is non-empty, entry 0 is used. With an empty list the result of getCountryByCode is
     * kept as is.
     */
    private fun detectCountryAndCheckAvailability(): Country {
        // Get the phone country
        val countryISOCode = if (viewModel.fromScreen == FromScreen.FROM_RN_PROFILE.value) {
            // Coming from the profile screen, the stored market code is used instead of the
            // network country.
            aoc2SharedPreferences.market
        } else {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
            telephonyManager.networkCountryIso.uppercase(Locale.ROOT)
        }

        // Check if the codeIso belongs to the activated countries
        // If not, fall back to the first country of the list
        var countryByCode = OneAppCountryUtils.getCountryByCode(viewModel.countryList, countryISOCode)
        if (!aoc2SharedPreferences.oneAppActivatedCountries.contains(countryByCode.oneAppCountry.countryCode) &&
            viewModel.countryList.isNotEmpty()
        ) {
            countryByCode = viewModel.countryList[0]
        }

        // Mark the detected country as selected
        viewModel.countryList = OneAppCountryUtils.setSelectedCountry(viewModel.countryList, countryByCode)
        // Full refresh, since the selected entry may have moved anywhere in the list.
        countriesPickerAdapter.notifyDataSetChanged()
        return countryByCode
    }

    private fun setViewsBySourceScreen(fromScreen: String?) {
        setBottomButtonText(getString(R.string.country_picker_bottom_button))

        // From the profile screen the bottom button and instruction are hidden, and the warning
        // title appears only for a logged-in user. Every other source shows the logo, the title,
        // the instruction and the button, without toolbar icons.
        if (fromScreen == FromScreen.FROM_RN_PROFILE.value) {
            if (aoc2SharedPreferences.isUserLoggedIn()) {
                activityCountryPickerBinding.tvCountryPickerTitle.text = HtmlCompat.fromHtml(getString(R.string.country_picker_warning), HtmlCompat.FROM_HTML_MODE_LEGACY)
                activityCountryPickerBinding.tvCountryPickerTitle.visibility = View.VISIBLE
            } else {
                activityCountryPickerBinding.tvCountryPickerTitle.visibility = View.GONE
            }
            setToolbarTitleKey(R.string.country_picker_toolbar_location)
            bottomBtn?.visibility = View.GONE
            activityCountryPickerBinding.tvCountryPickerInstruction.visibility = View.GONE

            toolbarShowStartIcon(true)
            toolbarShowEndIcon(true)
        } else {
            showToolbarLogo()
            bottomBtn?.visibility = View.VISIBLE
            activityCountryPickerBinding.tvCountryPickerTitle.text = HtmlCompat.fromHtml(getString(R.string.country_picker_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
            activityCountryPickerBinding.tvCountryPickerInstruction.text =
                HtmlCompat.fromHtml(getString(R.string.country_picker_bottom_button_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
            activityCountryPickerBinding.tvCountryPickerTitle.visibility = View.VISIBLE
            activityCountryPickerBinding.tvCountryPickerInstruction.visibility = View.VISIBLE

            toolbarShowStartIcon(false)
            toolbarShowEndIcon(false)
        }
    }

    private fun setListeners() {
        activityCountryPickerBinding.btnCountryPickerBackground.setOnClickListener { toggleDrawerState() }
        activityCountryPickerBinding.ivGreyGradientOverlay.setOnClickListener { toggleDrawerState() }
        activityCountryPickerBinding.ivCountryPickerClose.setOnClickListener { toggleDrawerState() }

        // Confirmation is left to the view model, which may answer through restartApplication.
        activityCountryPickerBinding.btnConfirmCountry.setOnClickListener { (viewModel as CountryPickerActivityViewModelImpl).onBottomButtonClicked() }

        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Catches a collapse by drag as well as by code. It resets viewState and the
                // overlay so the next toggle expands the sheet, and reruns detection, which sets
                // the selection back to the detected country.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewState = BottomSheetViewState.HIDDEN
                    activityCountryPickerBinding.ivGreyGradientOverlay.visibility = View.GONE
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    detectCountryAndCheckAvailability()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun toggleDrawerState() {
        // HIDDEN expands the sheet and shows the overlay; SHOWN collapses it and reruns detection,
        // just like the collapse callback.
        if (viewState == BottomSheetViewState.HIDDEN) {
            viewState = BottomSheetViewState.SHOWN
            activityCountryPickerBinding.ivGreyGradientOverlay.visibility = View.VISIBLE
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            viewState = BottomSheetViewState.HIDDEN
            activityCountryPickerBinding.ivGreyGradientOverlay.visibility = View.GONE
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            detectCountryAndCheckAvailability()
        }
    }

    private fun onCountryClicked(country: Country, newPosition: Int) {
        // First check if we tap again the same country
        if (viewModel.countryList.find { it.isSelected } != country) {
            // NO_POSITION means the tapped row no longer had an adapter position, so no row is
            // redrawn.
            if (newPosition != RecyclerView.NO_POSITION) {

                // The old index is read before the selection moves, so both the old row and the
                // new row can be redrawn.
                val oldPosition = viewModel.countryList.indexOfFirst { it.isSelected }
                OneAppCountryUtils.setSelectedCountry(viewModel.countryList, country)

                countriesPickerAdapter.notifyItemChanged(newPosition)
                countriesPickerAdapter.notifyItemChanged(oldPosition)
            }
        }
    }

    override fun setObservers() {
        // Each drawerState emission only toggles the sheet; the emitted value is not read.
        super.setObservers()
        (viewModel as CountryPickerActivityViewModelImpl).restartApplication.observe(
            this
        ) { restart -> restartApplication(restart) }
        (viewModel as CountryPickerActivityViewModelImpl).drawerState.observe(this) { toggleDrawerState() }
    }

    private fun restartApplication(restartApplication: Boolean) {
        // A false value is ignored. On true, preferences are reset before ProcessPhoenix restarts
        // the process.
        if (restartApplication) {
            // reset ZentaTix preferences before restarting the app
            resetZentaTixPreferences()
            ProcessPhoenix.triggerRebirth(this)
        }
    }

    override fun onBackPressed() {
        // Back is passed on only when the screen was opened from the profile; from anywhere else
        // the press is swallowed, so the back button cannot leave this screen.
        if (viewModel.fromScreen == FromScreen.FROM_RN_PROFILE.value) {
            super.onBackPressed()
        }
    }
}
