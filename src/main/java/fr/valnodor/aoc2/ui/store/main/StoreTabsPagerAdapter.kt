package fr.valnodor.aoc2.ui.store.main

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreFragmentImpl
import fr.valnodor.aoc2.ui.store.main.storelist.StoreListFragment
import fr.valnodor.aoc2.ui.store.main.storemap.StoreMapFragment
import fr.valnodor.aoc2.ui.store.main.storeservices.StoreServicesFragmentImpl

/**
 * The three tabs of the store locator: map, list and services. Pages are made once and kept, so
 * the activity can reach the same fragments the pager shows.
 */
class StoreTabsPagerAdapter(context: Context, fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

    /**
     * Resolved once. The order must match the pages built in getItem.
     */
    private val titles = listOf(
        R.string.header_pages_cartstepsccmap_title,
        R.string.header_pages_pdpcclist_title,
        R.string.store_locator_tab_services
    ).map { context.getString(it) }

    /**
     * One slot per title, filled on first request.
     */
    private val pages = arrayOfNulls<BaseStoreFragmentImpl<*>>(titles.size)

    /**
     * Returns the cached page when there is one, so repeated calls give the same instance.
     */
    override fun getItem(position: Int): BaseStoreFragmentImpl<*> =
        pages[position] ?: when (position) {
            0 -> StoreMapFragment.newInstance()
            1 -> StoreListFragment.newInstance()
            else -> StoreServicesFragmentImpl.newInstance()
        }.also { pages[position] = it }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
