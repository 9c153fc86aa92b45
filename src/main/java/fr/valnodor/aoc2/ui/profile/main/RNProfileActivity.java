/*
 * Account tab screen: React Native content sits under the toolbar and above the bottom bar, where
 * the profile item is marked as the current one. The binding kept by getViewBinding lets onCreate
 * and the showNavBar observer reach the included bottom bar directly.
 */
package fr.valnodor.aoc2.ui.profile.main;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderFooterBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseBottomNavigationActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Account tab: hosts the React Native account screen above the bottom menu, which React Native
 * may hide and show again.
 */
public class RNProfileActivity extends RNBaseBottomNavigationActivity<RNProfileActivityViewModelImpl> {

    private RnRootViewWithHeaderFooterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelCompat.getViewModel(this, RNProfileActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        // binding must already be set by getViewBinding at this point, or this line throws a
        // NullPointerException.
        configureBottomNavigation(binding.bottomBarInclude.avProfileBottomMenuItem, binding.bottomBarInclude);
        setObservers();
        setListeners();
        setToolbarTitleKey(R.string.bottom_nav_account);
        toolbarShowStartIcon(false);
        toolbarShowEndIcon(false);
        viewReady(params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        binding = RnRootViewWithHeaderFooterBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setObservers() {
        super.setObservers();
        // Boolean.TRUE.equals treats a null value as false, so the bar is GONE unless RN
        // explicitly asks for it.
        viewModel.showNavBar.observe(this, show ->
                binding.bottomBarInclude.getRoot().setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
    }
}
