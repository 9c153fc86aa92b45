package fr.valnodor.aoc2.ui.cookiebanner

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentatix.lib.consent.TCPrivacyCenter
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityCookieBannerBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import org.koin.android.compat.ViewModelCompat

class CookieBannerActivity: BaseWithToolbarActivity<CookieBannerActivityViewModelImpl>() {

    private lateinit var activityCookieBannerBinding: ActivityCookieBannerBinding
    private var fromSplash: Boolean? = null
    private val gson = Gson()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInAppMessagesLockedOnScreen = true
        viewModel = ViewModelCompat.getViewModel(this, CookieBannerActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        activityCookieBannerBinding = ActivityCookieBannerBinding.inflate(layoutInflater)
        setContentView(activityCookieBannerBinding.root)
        activityCookieBannerBinding.viewModel = viewModel

        setObservers()
        setListeners()
        setToolbar()
        // Must run before setupViews and after setToolbar; the view model parses the same params
        // independently, so both sides must agree on the "fromSplash" key.
        viewReady(this, params)
        setupViews()
    }

    private fun setToolbar() {
        val type = object : TypeToken<Map<String, Boolean>>() {}.type
        // The launch params are parsed as a JSON map of booleans, so a missing "fromSplash" key
        // leaves the flag null and selects the non-splash toolbar.
        val params: Map<String, Boolean> = gson.fromJson(params, type)
        fromSplash = params["fromSplash"]

        // From the splash, both toolbar icons are hidden, so back navigation goes only through
        // onBackPressed.
        if(fromSplash == true){
            setToolbarTitleKey(R.string.COOKIE_BANNER_TITLE)
            toolbarShowStartIcon(false)
            toolbarShowEndIcon(false)
        }else{
            setToolbarTitleKey(R.string.my_account_set_cookies)
            setToolbarStartIcon(R.drawable.ic_left_arrow)
            toolbarShowStartIcon(true)
            toolbarShowEndIcon(true)
        }
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.goToZentaTixSettings.observe(this@CookieBannerActivity) {
            if (it) {
                val tcPrivacyCenter = TCPrivacyCenter::class.java
                val intent = Intent(this@CookieBannerActivity, tcPrivacyCenter)
                intent.putExtra(
                    "TC_Custom_Title",
                    resources.getString(R.string.COOKIE_SETTINGS_TITLE)
                )
                // ZentaTix is initialised with the application context before the privacy
                // center starts.
                viewModel.initZentaTix(application.applicationContext)
                startActivity(intent)
            }
        }
    }

    /**
     * Returning to this screen, for example after the privacy center closes, redirects straight to
     * onboarding or home instead of showing the banner again.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.redirectCookieBanner()
    }

    override fun onBackPressed() {
        if (fromSplash == true) {
            // Opened from the splash screen: back closes the whole application
            val broadcastIntent = Intent("close_application")
            // Limiting the broadcast to this package keeps other apps from receiving the
            // "close_application" signal.
            broadcastIntent.setPackage(packageName)
            this@CookieBannerActivity.sendBroadcast(broadcastIntent)
        } else {
            super.onBackPressed()
        }
    }

    private fun setListeners() {
        activityCookieBannerBinding.btnCookieAcceptAll.setOnClickListener(viewModel)
        activityCookieBannerBinding.btnCookieManageSettings.setOnClickListener(viewModel)
        activityCookieBannerBinding.btnCookieRefuseAll.setOnClickListener(viewModel)
    }

    private fun setupViews(){
        with(activityCookieBannerBinding.tvBannerDescription) {
            // The scrolling movement method lets a long description scroll inside its own text
            // view.
            movementMethod = ScrollingMovementMethod()
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(resources.getString(R.string.COOKIE_BANNER_DESCRIPTION_HTML), Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(resources.getString(R.string.COOKIE_BANNER_DESCRIPTION_HTML))
            }
        }
    }
}
