/*
 * Hosts the engraving options screen. On create it sets up the toolbar, gets the view model from
 * Koin, binds it to the coordinator, registers observers and then passes the screen params to
 * `viewReady`. Basket changes and HTTP faults reported by the base activity are passed on to the
 * view model, which decides when to reply and close the screen.
 */
package fr.valnodor.aoc2.ui.productdetails.engravingoptions

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity

import org.koin.android.compat.ViewModelCompat

class RNProductEngravingOptionsActivity : RNBaseActivity<RNProductEngravingOptionsActivityViewModelImpl>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitleKey(R.string.engraving_title)
        toolbarShowEndIcon(true)
        toolbarShowStartIcon(true)

        // The view model is assigned before it is bound, observed or given the params, since each
        // of those steps uses it.
        viewModel = ViewModelCompat.getViewModel(this, RNProductEngravingOptionsActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)

        setObservers()

        viewReady(params)
    }

    override fun onBasketChanged(basket: LocalBasket?) {
        super.onBasketChanged(basket)

        // A null basket is ignored, so only a real basket is checked by the view model for the
        // engraved product.
        if (basket != null) {
            viewModel.onEngravingProductAddedToBasket(basket)
        }
    }

    override fun httpErrorFault(sfccHttpErrorFault: SfccHttpErrorFault) {
        viewModel.onHttpErrorFault(sfccHttpErrorFault)
    }

    override fun getViewBinding(): ViewBinding {
        return RnRootViewWithWhiteHeaderBinding.inflate(layoutInflater)
    }
}
