package fr.valnodor.aoc2.ui.purchaseHistory.main;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.base.fragment.RNBaseFragment;
import fr.valnodor.aoc2.ui.purchaseHistory.instoreorder.InstoreOrdersFragment;
import fr.valnodor.aoc2.ui.purchaseHistory.onlineorder.RNOnlineOrdersFragment;

/**
 * Viewpager Adapater to be used for the history viewpager
 */

public class PurchaseHistoryTabsPagerAdapter extends FragmentPagerAdapter {
    // tabs titles
    private static final Integer[] TAB_TITLES = new Integer[]{
            R.string.header_pages_purchaseonlinehistory_title,
            R.string.header_pages_purchaseinstorehistory_title
    };
    private final Context context;
    /**
     * Makes sure the listener runs only on the first finishUpdate, which follows the pager's first
     * layout pass.
     */
    private boolean instantiated = false;
    // fragments to return to adapter
    private RNBaseFragment[] pages = new RNBaseFragment[]{
            RNOnlineOrdersFragment.newInstance(),
            InstoreOrdersFragment.newInstance()
    };

    private PageAdapterListener pageAdapterListener;

    /**
     * Constructor for the adapter
     *
     * @param context                     A valid Context
     * @param fm                          A Valid fragment manager
     * @param behavior                    FragmentPagerAdapter.BEHAVIOR value for fragments behaviour
     * @param pageAdapterInitiatedListner A class who will listener to the events of this adapter
     */
    PurchaseHistoryTabsPagerAdapter(Context context, FragmentManager fm, int behavior,
                                    PageAdapterListener pageAdapterInitiatedListner) {
        super(fm, behavior);
        this.context = context;
        this.pageAdapterListener = pageAdapterInitiatedListner;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        // Must match the length of both pages and TAB_TITLES; a larger count throws an index
        // exception.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(TAB_TITLES[position]);
    }

    /**
     * Returns the instance held in this adapter, which can differ from a fragment the
     * FragmentManager restored.
     */
    RNBaseFragment getFragmentAt(int position) {
        return pages[position];
    }


    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // FragmentPagerAdapter calls finishUpdate after every page transaction, so this flag
        // limits the callback to one call.
        if (!instantiated) {
            instantiated = true;

            if (pageAdapterListener != null) {
                pageAdapterListener.onAdapterInitiated();
            }
        }
    }

    //region Classes that implements this should listen to pager events
    public interface PageAdapterListener {
        /**
         * Called when adapter initialization is completed, during viewpager initialisation.
         */
        void onAdapterInitiated();
    }
    //endregion
}
