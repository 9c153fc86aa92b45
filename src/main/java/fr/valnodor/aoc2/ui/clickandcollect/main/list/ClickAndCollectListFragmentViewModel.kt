package fr.valnodor.aoc2.ui.clickandcollect.main.list

import androidx.lifecycle.MutableLiveData
import fr.valnodor.aoc2.data.newstores.local.ClickAndCollectStoresData

interface ClickAndCollectListFragmentViewModel {
    fun storesListChanged(storesData: ClickAndCollectStoresData?)
    fun hasMoreForClickAndCollect(): MutableLiveData<Boolean>
}
