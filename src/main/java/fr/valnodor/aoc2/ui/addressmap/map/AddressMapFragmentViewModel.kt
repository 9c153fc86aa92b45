/*
 * Declares the map screen's view-model contract: observable text, a view-ready hook and an index
 * setter.
 */
package fr.valnodor.aoc2.ui.addressmap.map

import androidx.lifecycle.LiveData
import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModel

interface AddressMapFragmentViewModel : BaseFragmentViewModel {
    fun getText(): LiveData<String>

    override fun onViewReady()

    fun setIndex(index: String)
}
