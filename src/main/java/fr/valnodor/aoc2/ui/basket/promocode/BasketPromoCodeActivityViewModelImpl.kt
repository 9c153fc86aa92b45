/*
 * Drives the basket promo-code screen. onViewReady decodes the screen's JSON input, keeps the
 * basket id and shows any coupons already applied. getPromoCode and deletePromoCode run on the
 * injected dispatcher, call the repository with that basket id and report through two LiveData
 * streams. Successful responses also refresh the basket through basketViewModel, so both actions
 * depend on the id set by onViewReady.
 */
package fr.valnodor.aoc2.ui.basket.promocode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fr.valnodor.aoc2.data.basket.promocode.PromoCodeRepositoryImpl
import fr.valnodor.aoc2.data.basket.promocode.PromoCodeResponse
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Locale

class BasketPromoCodeActivityViewModelImpl(
    application: Application,
    coordinatorImpl: BasketCoordinatorImpl,
    internal val promoCodeRepository: PromoCodeRepositoryImpl,
    private val dispatcher: CoroutineDispatcher
) : BaseBottomButtonActivityViewModelImpl<BasketCoordinatorImpl>(application, coordinatorImpl) {

    /**
     * Updated with postValue, which can be called from the dispatcher's background threads.
     */
    val displayState = MutableLiveData<PromoCodeDisplayState>()
    val deleteState = MutableLiveData<PromoCodeDeleteState>()

    /**
     * Starts empty until onViewReady sets it. A null value makes both actions return without
     * calling the repository.
     */
    internal var basketId: String? = ""

    override fun onViewReady(dataJson: String?) {
        val activityData = Gson().fromJson<Map<String, PromoCodeActivityData>>(dataJson, object : TypeToken<Map<String, PromoCodeActivityData>>() {}.type)
        val promoCodeActivityData = activityData["promoCodeActivityData"]
        basketId = promoCodeActivityData?.basketId
        promoCodeActivityData?.couponItems?.let {
            // An empty coupon list posts nothing, so displayState stays unset.
            if (it.isNotEmpty()) {
                val displayablePromoCodes = it.map { promo -> transformToDisplayablePromoCode(promo) }
                displayState.postValue(PromoCodeDisplayState.Success(displayablePromoCodes))
            }
        }
    }

    fun getPromoCode(promoCode: String) = viewModelScope.launch(dispatcher) {
        displayState.postValue(PromoCodeDisplayState.Loading)
        // Blank input stops after Loading and never reaches the repository.
        if (promoCode.isBlank()) {
            displayState.postValue(PromoCodeDisplayState.ErrorEmpty)
            return@launch
        }

        // Codes are trimmed and upper-cased with the default locale, so " abc " is sent as "ABC".
        val result =
            promoCodeRepository.fetchPromoCode(basketId ?: return@launch, promoCode.trim().uppercase(Locale.getDefault()))

        // The error fallback runs only when there is no response
        result?.also {
            // A null or blank errorText counts as success. Otherwise that text is shown as the
            // error.
            if (it.errorText.isNullOrBlank()) {
                handleSuccessResponse(it)
                basketViewModel?.updateBasketWithAppliedPromoCode(it)
            } else {
                displayState.postValue(PromoCodeDisplayState.Error(it.errorText))
            }
        } ?: displayState.postValue(PromoCodeDisplayState.Error(""))
    }

    fun deletePromoCode(promoCodeId: String) = viewModelScope.launch(dispatcher) {
        if (promoCodeId.isBlank()) {
            return@launch
        }

        val result = promoCodeRepository.deletePromoCode(basketId ?: return@launch, promoCodeId)
        // A null response and a response with error text both post the same Error state.
        if (result != null && result.errorText.isNullOrBlank()) {
            basketViewModel?.updateBasketWithAppliedPromoCode(result)
            // Success echoes the requested id, not an id read from the response.
            deleteState.postValue(PromoCodeDeleteState.Success(promoCodeId))
        } else {
            deleteState.postValue(PromoCodeDeleteState.Error)
        }
    }

    private fun handleSuccessResponse(promo: PromoCodeResponse) {
        // Null couponItems is treated as an error, while an empty list posts Success with no
        // items.
        promo.couponItems?.let {
            val displayablePromoCodes = it.map { promo -> transformToDisplayablePromoCode(promo) }
            displayState.postValue(PromoCodeDisplayState.Success(displayablePromoCodes))
        } ?: run {
            displayState.postValue(PromoCodeDisplayState.Error(""))
        }
    }

    private fun transformToDisplayablePromoCode(couponsItem: CouponItem) =
        couponsItem.run { DisplayablePromoCode(code, getPromoCodeStatus(this), couponItemId) }

    /**
     * ENABLE needs the exact lowercase "applied" status and valid == true. "APPLIED" or a null
     * valid gives DISABLE.
     */
    private fun getPromoCodeStatus(promo: CouponItem): PromoCodeStatus = if ((promo.statusCode?.value == APPLIED) && promo.valid == true) {
        PromoCodeStatus.ENABLE
    } else {
        PromoCodeStatus.DISABLE
    }

    companion object {
        private const val APPLIED = "applied"
    }
}
