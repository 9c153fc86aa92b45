/*
 * Parses the JSON params string into a LocalPromotionBanner with Gson. It exposes the banner's
 * title, description, legals and visual as LiveData that the details activity observes.
 */
package fr.valnodor.aoc2.ui.promobannerdetail

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import fr.valnodor.aoc2.data.productsdetails.local.LocalPromotionBanner
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

class PromoBannerDetailsActivityViewModelImpl(
    application: Application?,
    coordinator: AppCoordinatorImpl
) : BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator), PromoBannerDetailsActivityViewModel{
    var title: MutableLiveData<String> = MutableLiveData()
    var description: MutableLiveData<String> = MutableLiveData()
    var legals: MutableLiveData<String> = MutableLiveData()
    var image: MutableLiveData<String> = MutableLiveData()

    override fun onViewReady(params: String?) {
        super.onViewReady()
        // With null params nothing is parsed, and all four LiveData stay without a value.
        if (params!=null) {
            val promoBanner = Gson().fromJson(params, LocalPromotionBanner::class.java)
            displayPromoBanner(promoBanner)
        }
    }

    private fun displayPromoBanner(promoBanner: LocalPromotionBanner?) {
        // Each field is published on its own, so a null field leaves its LiveData unset while the
        // others still update. Assigning value must happen on the main thread.
        promoBanner?.promotionTitle?.let { title.value = it }
        promoBanner?.promotionDescription?.let { description.value = it }
        promoBanner?.promotionLegals?.let { legals.value = it }
        promoBanner?.promotionVisual?.let { image.value = it }
    }
}
