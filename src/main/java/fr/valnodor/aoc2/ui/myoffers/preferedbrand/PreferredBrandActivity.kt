/*
 * Lists brands so the user can pick a preferred one, then confirms the choice with the bottom
 * button. onCreate inflates the layout, gets the view model through Koin, requests the brands and
 * attaches observers. From then on the activity only reacts to the view model's LiveData. A brand
 * list builds the adapter, an enable flag arms the button, and an update success sets RESULT_OK
 * before the view model finishes the screen.
 */
package fr.valnodor.aoc2.ui.myoffers.preferedbrand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityPreferredBrandBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandAdapter
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandItem
import fr.valnodor.aoc2.ui.shop.main.bybrands.ByBrandsItemsDividerDecoration
import org.koin.android.compat.ViewModelCompat

class PreferredBrandActivity : BaseBottomButtonActivity<PreferredBrandActivityViewModelImpl>(), View.OnClickListener {

    private lateinit var adapter : ByBrandAdapter

    private lateinit var rvBrandsList : RecyclerView

    private lateinit var tvPreferredBrandHeader : TextView

    private lateinit var lsBrandLetterScroller : LetterScroller

    private lateinit var activityPreferredBrandBinding : ActivityPreferredBrandBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPreferredBrandBinding = ActivityPreferredBrandBinding.inflate(layoutInflater)
        setContentView(activityPreferredBrandBinding.root)
        // The view model must be assigned before bindCoordinator, viewReady and getBrands, since
        // all three use it.
        viewModel = ViewModelCompat.getViewModel(this, PreferredBrandActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        viewReady(params)

        // getBrands runs before the observers are attached. LiveData hands its latest value to a
        // new observer, so a list posted early still reaches setupAdapter.
        viewModel.getBrands()


        // Views are resolved here, before setObservers, so the observer callbacks find the
        // lateinit fields and bottomBtn already set.
        setupStartingViews()
        setObservers()
    }

    fun setupStartingViews() {

        rvBrandsList = activityPreferredBrandBinding.rvBrandsList
        bottomBtn = activityPreferredBrandBinding.include.btBottom
        tvPreferredBrandHeader = activityPreferredBrandBinding.tvPreferredbrandHeader
        lsBrandLetterScroller = activityPreferredBrandBinding.lsBrandLetterScroller
        bottomBtn?.text = resources.getString(R.string.checkout_cart_remove_product_confirm)
        // The button stays disabled until enableBottomButton emits true.
        bottomBtn?.isEnabled = false
        viewModel.toolbarTitle.value =
            resources.getString(R.string.offers_brands_title)

    }


    /**
     * Builds a fresh adapter on each list emission, passing the view model and this activity to
     * it.
     */
    private fun setupAdapter(brandItems : List<ByBrandItem<*>>){
        adapter = ByBrandAdapter(brandItems, viewModel, this)
        rvBrandsList.adapter = adapter
        rvBrandsList.layoutManager = LinearLayoutManager(this)
        rvBrandsList.addItemDecoration(ByBrandsItemsDividerDecoration(this))
        lsBrandLetterScroller.setRecyclerView(rvBrandsList)
        tvPreferredBrandHeader.visibility = View.VISIBLE
        tvPreferredBrandHeader.text = resources.getString(R.string.offers_brands_description)

    }

    override fun setObservers() {
        super.setObservers()
        viewModel.brandItemsList.observe(this, Observer {
            setupAdapter(it)
        })

        viewModel.enableBottomButton.observe(this, Observer {
            bottomBtn?.isEnabled = it

            // The click listener is attached only on true. A later false disables the button but
            // keeps the listener.
            if (it) {
                bottomBtn?.setOnClickListener(this)
            }
        })

        // Any emission counts as success; its value is not read.
        viewModel.isUpdatePreferredBrandSuccess().observe(this, Observer {
            val returnIntent = Intent()
            setResult(Activity.RESULT_OK, returnIntent)
            viewModel.finishActivity()

        })


    }


    override fun onClick(view: View) {
        // Only the bottom button and the toolbar up button are handled; other ids are ignored.
        when(view.id) {
            R.id.bt_bottom -> viewModel.updatePreferredBrand()
            R.id.toolbar_up_button -> viewModel.onBackPressed(this)
        }
    }

}
