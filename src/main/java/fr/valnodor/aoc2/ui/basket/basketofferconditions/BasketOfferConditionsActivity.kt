/*
 * Shows an offer's legal conditions as formatted HTML text under a toolbar with a back-arrow icon.
 * onCreate inflates the binding, sets up the toolbar, gets the view model from Koin and binds its
 * coordinator, wires observers, then hands the screen params to onViewReady. The view model parses
 * those params and posts the text to conditions, which this activity renders. The view model must
 * be assigned before bindCoordinator and setObservers, since both dereference it with !!.
 */
package fr.valnodor.aoc2.ui.basket.basketofferconditions

import android.os.Bundle
import android.text.Html

import androidx.core.text.HtmlCompat

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityBasketOfferConditionsBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity

import org.koin.android.compat.ViewModelCompat

class BasketOfferConditionsActivity :
        BaseWithToolbarActivity<BasketOfferConditionsActivityViewModelImpl>() {

    private lateinit var activityBasketOfferConditionsBinding: ActivityBasketOfferConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBasketOfferConditionsBinding = ActivityBasketOfferConditionsBinding.inflate(layoutInflater)
        setContentView(activityBasketOfferConditionsBinding.getRoot())

        setToolbarStartIcon(R.drawable.ic_left_arrow)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
        viewModel = ViewModelCompat.getViewModel(this, BasketOfferConditionsActivityViewModelImpl::class.java)
        bindCoordinator(viewModel!!)
        activityBasketOfferConditionsBinding.viewModel = viewModel
        setObservers()


        viewModel!!.onViewReady(params)
    }

    override fun setObservers() {
        super.setObservers()

        // Each value posted to conditions by the view model is passed on to displayConditions.
        viewModel!!.conditions.observe(this, { conditions: String? -> displayConditions(conditions) })
    }

    private fun displayConditions(conditions: String?) {
        if (conditions != null) {
            // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices go
            // through HtmlCompat in legacy mode. A null value leaves the previous text in place.
            activityBasketOfferConditionsBinding.tvConditions.text = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(conditions, Html.FROM_HTML_MODE_COMPACT)
            } else {
                HtmlCompat.fromHtml(conditions, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }
}
