/*
 * Turns the JSON screen params into the toolbar title and conditions text. The JSON is read as a
 * map of LegalConditionsModel, and only the "legalConditions" entry is used. Its title goes to
 * toolbarTitleData and its text to conditions, which BasketOfferConditionsActivity observes.
 */
package fr.valnodor.aoc2.ui.basket.basketofferconditions

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl

class BasketOfferConditionsActivityViewModelImpl(application: Application, coordinator: BasketCoordinatorImpl) : BaseBottomButtonActivityViewModelImpl<BasketCoordinatorImpl>(application, coordinator), BasketOfferConditionsActivityViewModel {
    var conditions: MutableLiveData<String> = MutableLiveData()

    override fun onViewReady(dataJson: String?) {
        super.onViewReady()


        // The anonymous TypeToken subclass keeps the full Map<String, LegalConditionsModel> type
        // at runtime, so Gson builds LegalConditionsModel values rather than generic maps.
        val type = object : TypeToken<Map<String, LegalConditionsModel>>() {}.type

        val model = Gson().fromJson<Map<String, LegalConditionsModel>>(dataJson, type)["legalConditions"]

        // If the "legalConditions" key is absent, the model is null and neither LiveData is
        // touched.
        if (model != null) {
            toolbarTitleData.value = model.title
            // A null text is not posted, so the observer never receives a null.
            model.conditionsText?.let {
                conditions.value = it
            }
        }

    }
}
