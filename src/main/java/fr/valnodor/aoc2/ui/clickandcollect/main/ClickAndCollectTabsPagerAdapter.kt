package fr.valnodor.aoc2.ui.clickandcollect.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl
import fr.valnodor.aoc2.ui.clickandcollect.main.list.ClickAndCollectListFragment
import fr.valnodor.aoc2.ui.clickandcollect.main.map.ClickAndCollectMapFragment

/**
 * The two tabs of the click and collect store choice: list (0) and map (1). Pages are made once and
 * kept, so the activity reaches the same fragments the pager shows.
 */
class ClickAndCollectTabsPagerAdapter(context: Context, fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

    /**
     * Title order fixes the tab positions: the list at 0, the map at 1.
     */
    private val titles = listOf(
        R.string.header_pages_pdpcclist_title,
        R.string.header_pages_cartstepsccmap_title
    ).map { context.getString(it) }

    /**
     * Caches each page, so getItem returns the same fragment instance every time for a position.
     */
    private val pages = arrayOfNulls<BaseStoreFragmentImpl<*>>(titles.size)

    override fun getItem(position: Int): BaseStoreFragmentImpl<*> =
        pages[position] ?: when (position) {
            // Any position other than 0 gives the map; getCount keeps positions to 0 and 1.
            0 -> ClickAndCollectListFragment.newInstance()
            else -> ClickAndCollectMapFragment.newInstance()
        }.also { pages[position] = it }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
