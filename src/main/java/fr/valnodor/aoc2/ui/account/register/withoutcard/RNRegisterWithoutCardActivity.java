/*
 * Builds a screen that shows a close icon and a titled toolbar with no end icon. It then gets its
 * view model through Koin, calls bindCoordinator with it, sets the observers and finally passes
 * the activity params to the view model's onViewReady.
 */
package fr.valnodor.aoc2.ui.account.register.withoutcard;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithWhiteHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNRegisterWithoutCardActivity extends RNBaseActivity<RNRegisterWithoutCardActivityModelImpl> {
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    isInAppMessagesLockedOnScreen = true;

    // Toolbar Configuration:
    setToolbarTitleKey(R.string.header_pages_register_form_title);
    setToolbarStartIcon(R.drawable.ic_close_window_white);
    toolbarShowStartIcon(true);
    toolbarShowEndIcon(false);

    //-------------------------------------------
    //  ViewModel
    //-------------------------------------------
    viewModel = ViewModelCompat.getViewModel(this, RNRegisterWithoutCardActivityModelImpl.class);
    // Has to come after the view model is assigned, because bindCoordinator receives the instance
    // fetched just above.
    bindCoordinator(viewModel);

    //---------------------------------------------------
    // Observers
    //---------------------------------------------------
    setObservers();

    //---------------------------------------------------
    // Data Initialization
    //---------------------------------------------------
    viewModel.onViewReady(this,params);
  }

  @Override
  protected ViewBinding getViewBinding() {
    // Gives the base activity the root layout that has the white header.
    return RnRootViewWithWhiteHeaderBinding.inflate(getLayoutInflater());
  }

}
