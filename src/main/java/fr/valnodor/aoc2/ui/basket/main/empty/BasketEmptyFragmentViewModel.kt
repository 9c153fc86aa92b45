/*
 * Contract of the empty basket screen's view model: recommendation rows as lists of product lists,
 * a loading flag for them, and a handler for service tile clicks.
 */
package fr.valnodor.aoc2.ui.basket.main.empty

import android.content.Context
import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModel

/**
 * The empty basket: recommendations to start shopping and the reassurance services.
 */
interface BasketEmptyFragmentViewModel : BaseFragmentViewModel {
    fun recommendations(): MutableLiveData<List<List<LocalProductMainDetails>>>
    fun loadingRecommendations(): MutableLiveData<Boolean>
    fun onServiceClicked(context: Context?, serviceContent: String?)
}
