/*
 * Hosts a two-tab pager of React Native order-history pages, online then in-store, and keeps each
 * page's focus and screen tracking in step with the selected tab. onCreate builds the adapter with
 * this activity as both page-change listener and adapter-ready listener, then binds the view model
 * and registers observers. When the adapter finishes its first update it calls onAdapterInitiated,
 * which selects page 0 so focus and tracking start without a swipe. The view model's
 * start-shopping LiveData is observed here and handed back to the view model together with this
 * activity.
 */
package fr.valnodor.aoc2.ui.purchaseHistory.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnActivityPurchaseHistoryBinding;
import fr.valnodor.aoc2.ui.ViewPagerControls;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;
import fr.valnodor.aoc2.utils.tracking.treestructure.AccountScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import org.koin.android.compat.ViewModelCompat;

public class RNPurchaseHistoryActivity extends RNBaseActivity<RNPurchaseHistoryActivityViewModelImpl>
        implements ViewPager.OnPageChangeListener, PurchaseHistoryTabsPagerAdapter.PageAdapterListener {

    private static final String TAG = "RNPurchaseHistoryActivity";
    private static final int ONLINE_TAB = 0;

    PurchaseHistoryTabsPagerAdapter orderHistoryTabsPagerAdapter;
    boolean isRnRootScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is not passed to the base class, so nothing from an earlier instance is
        // handed on for restoring.
        super.onCreate(null);
        isRnRootScreen = true;
        RnActivityPurchaseHistoryBinding binding = RnActivityPurchaseHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbarShowEndIcon(false);
        // Only the visible page is resumed; passing this activity as the listener makes
        // onAdapterInitiated fire once, after the adapter's first finishUpdate.
        orderHistoryTabsPagerAdapter = new PurchaseHistoryTabsPagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        binding.purshaseHistoryPager.setAdapter(orderHistoryTabsPagerAdapter);
        binding.purshaseHistoryPager.addOnPageChangeListener(this);
        binding.tabLayout.setupWithViewPager(binding.purshaseHistoryPager);

        // The view model must be assigned before bindCoordinator and setObservers, both of which
        // use it.
        viewModel = ViewModelCompat.getViewModel(this, RNPurchaseHistoryActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        binding.setViewModel(viewModel);
        setObservers();
        viewReady();
        setToolbarTitleKey(R.string.header_pages_purchase_history);
    }

    @Override
    protected void setObservers() {
        super.setObservers();

        //Forward the start shopping request to the coordinator
        viewModel.onStartShoppingClicked
                .observe(this, b -> viewModel
                        .onStartShoppingClicked(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page learns whether it is now the focused one; the in-store page reloads its React
        // Native bundle when it gains focus and its root view has no instance manager. The cast
        // requires every adapter page to implement ViewPagerControls.
        for (int i = 0; i < orderHistoryTabsPagerAdapter.getCount(); i++) {
            ViewPagerControls fragment = (ViewPagerControls) orderHistoryTabsPagerAdapter.getFragmentAt(i);
            fragment.onFocusChanged(i == position);
        }
        // Index 0 is tracked as online history; every other index is tracked as store history.
        if (position == ONLINE_TAB) {
            trackFbaTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, null, "my purchase", "online purchase history"));
        } else {
            trackFbaTreeStructureInfo(new AccountScreenData(TreeStructure.MyAccount, null, "my purchase", "store purchase history"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAdapterInitiated() {
        //Select the first page once the adapter is ready so page focus and tracking are initialised.
        onPageSelected(0);
    }
}
