/*
 * Hosts the address book screen. It gets its view model through Koin, calls bindCoordinator with
 * it, sets the observers and the toolbar title, then calls viewReady with the activity params.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNAddressesListActivity extends RNBaseActivity<RNAddressesListActivityViewModelImpl> {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //-------------------------------------------
    //  ViewModel
    //-------------------------------------------
    viewModel = ViewModelCompat.getViewModel(this, RNAddressesListActivityViewModelImpl.class);
    bindCoordinator(viewModel);

    //---------------------------------------------------
    // Observers
    //---------------------------------------------------
    setObservers();

    //---------------------------------------------------
    // Data Initialization
    //---------------------------------------------------
    setToolbarTitleKey(R.string.header_pages_address_book_title);

    // Runs last, after the observers and title are set. Unlike the register screen, it goes
    // through the base viewReady instead of calling the view model directly.
    viewReady(params);
  }
  @Override
  protected ViewBinding getViewBinding() {
    return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
  }

}
