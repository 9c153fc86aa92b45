/*
 * Displays a promotion banner's details on a toolbar screen. onCreate inflates the view binding,
 * shows only the toolbar's start icon, gets the view model from Koin, binds it to the coordinator
 * and the layout, registers observers and then passes the screen's params to the view model. Each
 * of the four LiveData fields drives one show method, which writes its value into the toolbar or a
 * view.
 */
package fr.valnodor.aoc2.ui.promobannerdetail

import android.os.Bundle

import androidx.lifecycle.Observer

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityPromoBannerDetailsBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.utils.setImageUrlResource

import org.koin.android.compat.ViewModelCompat

class PromoBannerDetailsActivity : BaseWithToolbarActivity<PromoBannerDetailsActivityViewModelImpl>() {
    private lateinit var activityPromoBannerDetailsBinding: ActivityPromoBannerDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPromoBannerDetailsBinding = ActivityPromoBannerDetailsBinding.inflate(layoutInflater)
        setContentView(activityPromoBannerDetailsBinding.root)
        setToolbarStartIcon(R.drawable.ic_left_arrow)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)
        viewModel = ViewModelCompat.getViewModel(this, PromoBannerDetailsActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        activityPromoBannerDetailsBinding.viewModel = viewModel
        setObservers()
        // Called last, so the view model, its coordinator binding and every observer are in place
        // before it publishes values.
        viewModel.onViewReady(params)
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.title.observe(this, Observer { showTitle(it) })
        viewModel.description.observe(this, Observer { showDescription(it) })
        viewModel.legals.observe(this, Observer { showLegals(it) })
        viewModel.image.observe(this, Observer { showImage(it) })
    }

    private fun showImage(it: String?) {
        // Only a non-null empty string selects the placeholder. Null and non-empty values both go
        // to setImageUrlResource, so "" shows the placeholder and null is passed on unchanged.
        if (it?.isEmpty() == true) {
            activityPromoBannerDetailsBinding.ivPromoBannerImage.setImageResource(R.drawable.src_assets_images_product_placeholder)
        } else {
            activityPromoBannerDetailsBinding.ivPromoBannerImage.setImageUrlResource(it)
        }
    }

    private fun showLegals(legals: String?) {
        // A null value leaves the current text untouched.
        if (legals != null) {
            activityPromoBannerDetailsBinding.tvPromoBannerLegals.text = legals
        }
    }

    private fun showDescription(description: String?) {
        if (description != null) {
            activityPromoBannerDetailsBinding.tvPromoBannerDescription.text = description
        }
    }

    private fun showTitle(title: String?) {
        // The title goes to both the toolbar and the text view.
        if (title != null) {
            setToolbarTitleString(title)
            activityPromoBannerDetailsBinding.tvPromoBannerTitle.text = title
        }
    }
}
