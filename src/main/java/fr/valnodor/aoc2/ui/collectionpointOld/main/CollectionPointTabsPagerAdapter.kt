/*
 * Feeds a view pager with two collection point tabs, a list and a map, each paired by position
 * with a title string resource. The pager asks for the count, the items and the titles by
 * position, and all three answers come from two parallel arrays.
 */
package fr.valnodor.aoc2.ui.collectionpointOld.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.ui.collectionpointOld.main.base.BaseCollectionPointFragment
import fr.valnodor.aoc2.ui.collectionpointOld.main.base.BaseCollectionPointFragmentViewModelImpl
import fr.valnodor.aoc2.ui.collectionpointOld.main.list.CollectionPointListFragment
import fr.valnodor.aoc2.ui.collectionpointOld.main.map.CollectionPointMapFragment

class CollectionPointTabsPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    behavior: Int
) : FragmentStatePagerAdapter(fm, behavior) {

    /**
     * Built once when the adapter is constructed, so getItem returns these same instances each
     * time. Their order must match TAB_TITLES, because getCount reads that array's size.
     */
    private val FRAGMENT_TAB = arrayOf<BaseCollectionPointFragment<out BaseCollectionPointFragmentViewModelImpl>>(
        CollectionPointListFragment.newInstance(),
        CollectionPointMapFragment.newInstance()
    )

    companion object {
        private val TAB_TITLES = arrayOf(
            R.string.header_pages_pdpcclist_title,
            R.string.header_pages_cartstepsccmap_title
        )
    }

    override fun getItem(position: Int): BaseCollectionPointFragment<*> {
        return FRAGMENT_TAB[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Resolves the resource ID at the same position into its text through the adapter's
        // context.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return TAB_TITLES.size
    }
}
