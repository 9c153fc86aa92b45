/*
 * FragmentPagerAdapter for the two shop tabs, whose count and order come from TAB_TITLES.
 * Fragments are created on first request in getItem and cached in pages, which lets getFragmentAt
 * hand them back to the activity. Titles are lowercased with the current locale and then passed
 * through StringUtils.
 */
package fr.valnodor.aoc2.ui.shop.main;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment;
import fr.valnodor.aoc2.ui.shop.main.bybrands.ShopByBrandsFragment;
import fr.valnodor.aoc2.ui.shop.main.bycategories.ShopByCategoriesFragment;
import fr.valnodor.aoc2.utils.StringUtils;

class ShopTabsPagerAdapter extends FragmentPagerAdapter {

    private static final Integer[] TAB_TITLES = new Integer[]{
            R.string.header_pages_categories_title,
            R.string.header_pages_brands_title
    };

    /**
     * One slot per tab, null until getItem creates that page; getFragmentAt returns null for a
     * page not yet created.
     */
    private final BaseFragment[] pages = new BaseFragment[TAB_TITLES.length];

    private Context context;
    private Resources resources;

    /**
     * Silences the deprecation warning tied to using FragmentPagerAdapter.
     */
    @SuppressWarnings("deprecation")
    ShopTabsPagerAdapter(Context context, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public Fragment getItem(int position) {
        if (pages[position] != null) {
            return pages[position];
        }
        // Any non-zero position gets the brands fragment, and position 0 gets categories.
        if (position != 0) {
            pages[position] = ShopByBrandsFragment.newInstance();
        } else {
            pages[position] = ShopByCategoriesFragment.newInstance();
        }
        return pages[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The string is lowercased with the configuration locale before StringUtils formats it.
        return StringUtils.capitalizeAllFirstLetter(resources.getString(TAB_TITLES[position]).toLowerCase(resources.getConfiguration().locale));
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }


    BaseFragment getFragmentAt(int position) {
        return pages[position];
    }
}
