/*
 * Shows the store locator's services tab, built in code: a full-size background picture, a
 * ViewPager2 of services over it, and a hidden no-services layout on top. The view model publishes
 * the services and a list of background URLs. Swiping to a page shows the background at that index
 * and reports the page to the view model. When the view model emits a service id to open, it is
 * passed to the host activity if that activity implements OnStoreServicesFragmentListener.
 */
package fr.valnodor.aoc2.ui.store.main.storeservices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.StoreOopsNoServicesBinding
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl

import org.koin.android.compat.ViewModelCompat

/**
 * Services tab of the store locator: one page per service over its background picture.
 */
class StoreServicesFragmentImpl : BaseStoreFragmentImpl<StoreServicesFragmentViewModelImpl>() {

    interface OnStoreServicesFragmentListener {
        fun goToServiceDetailsId(serviceId: String)
    }

    private var onStoreServicesFragmentListener: OnStoreServicesFragmentListener? = null
    private lateinit var backgroundImageView: ImageView
    private lateinit var servicesPager: ViewPager2
    private lateinit var oopsNoServicesBinding: StoreOopsNoServicesBinding
    private lateinit var servicesAdapter: ServicesViewPagerAdapter

    companion object {
        @JvmStatic
        fun newInstance() = StoreServicesFragmentImpl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelCompat.getViewModel(this, StoreServicesFragmentViewModelImpl::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With as?, a host that doesn't implement the listener leaves it null, and requests to
        // open a service are then ignored.
        onStoreServicesFragmentListener = context as? OnStoreServicesFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Views are added in drawing order, so the background sits under the pager, and the
        // no-services layout, attached last, sits over both.
        val root = FrameLayout(context)
        backgroundImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(backgroundImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        servicesAdapter = ServicesViewPagerAdapter(viewModel, null)
        servicesPager = ViewPager2(context)
        servicesPager.adapter = servicesAdapter
        servicesPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showBackground(position)
                viewModel.onSwipeOnServicePicture(position)
            }
        })
        root.addView(servicesPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        oopsNoServicesBinding = StoreOopsNoServicesBinding.inflate(inflater, root, true)
        oopsNoServicesBinding.root.visibility = View.GONE
        return root
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.storesServicesList.observe(viewLifecycleOwner) { services ->
            servicesAdapter.setItems(services)
            servicesAdapter.notifyDataSetChanged()
            // A null or empty list shows the no-services layout over the pager.
            oopsNoServicesBinding.root.visibility = if (services.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.backgroundList.observe(viewLifecycleOwner) {
            // Backgrounds and services come through separate LiveData, so the current page's
            // picture is loaded again whenever the background list changes.
            showBackground(servicesPager.currentItem)
        }
        viewModel.goToServiceDetailsId.observe(viewLifecycleOwner) { serviceId ->
            serviceId?.let { onStoreServicesFragmentListener?.goToServiceDetailsId(it) }
        }
    }

    private fun showBackground(position: Int) {
        // With no list yet, or a page past its end (such as page 3 with two URLs), the current
        // picture stays.
        val url = viewModel.backgroundList.value?.getOrNull(position) ?: return
        // Glide.with(this) ties the request to the fragment's lifecycle; a failed load shows the
        // placeholder drawable.
        Glide.with(this).load(url).error(R.drawable.store_service_placeholder).into(backgroundImageView)
    }
}
