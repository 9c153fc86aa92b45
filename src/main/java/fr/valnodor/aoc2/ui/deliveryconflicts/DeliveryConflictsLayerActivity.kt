/*
 * Builds the delivery conflicts screen. It inflates the view binding, gets its view model through
 * Koin, binds the coordinator to it and sets up the toolbar, and only then tells the view model
 * the view is ready, passing params.
 */
package fr.valnodor.aoc2.ui.deliveryconflicts

import android.os.Bundle
import android.view.View

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityDeliveryConflictsLayerBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity

import org.koin.android.compat.ViewModelCompat

class DeliveryConflictsLayerActivity : BaseBottomButtonActivity<DeliveryConflictsLayerActivityViewModelImpl>(),
    View.OnClickListener {

    private lateinit var activityDeliveryConflictsLayerBinding: ActivityDeliveryConflictsLayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityDeliveryConflictsLayerBinding =
            ActivityDeliveryConflictsLayerBinding.inflate(layoutInflater)
        setContentView(activityDeliveryConflictsLayerBinding.root)
        // The view model must be assigned here, before bindCoordinator and onViewReady use it.
        viewModel = ViewModelCompat.getViewModel(this, DeliveryConflictsLayerActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setupViews()
        viewModel.onViewReady(params)

    }

    private fun setupViews() {
        // The title comes from a string resource key, and only the start icon is shown.
        setToolbarTitleKey(R.string.cart_one_app_checkout_unavailable_products)
        setToolbarStartIcon(R.drawable.ic_left_arrow)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
    }
}
