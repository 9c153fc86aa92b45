/*
 * Hosts the address form screen, which uses a shared root layout with a header, and hands its
 * results to the form's view model. onCreate fetches the view model through Koin before binding
 * the coordinator and setting observers, because both of those steps use it. onActivityResult
 * sends results with the known request and result codes to the view model as strings read from the
 * result Intent.
 */
package fr.valnodor.aoc2.ui.accountsettings.addressesettings.adressesform;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;

import org.koin.android.compat.ViewModelCompat;

public class RNAddressFormActivity extends RNBaseActivity<RNAddressFormActivityViewModelImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate has returned.
        isInAppMessagesLockedOnScreen = true;

        viewModel = ViewModelCompat.getViewModel(this, RNAddressFormActivityViewModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();

        viewReady(this, params);
    }

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A result with code 589 but a result code other than 587 or 588 is dropped, and it is not
        // passed to super either.
        if (requestCode == 582 && resultCode == RESULT_OK) {
            viewModel.onSelectAddressFromMapSuccess(data.getStringExtra("addressMap"));
        } else if (requestCode == 589) {
            if (resultCode == 587) {
                viewModel.onSelectCityFromGenericSelector(data.getStringExtra("addressCity"));
            } else if (resultCode == 588) {
                viewModel.onSelectAreaFromGenericSelector(data.getStringExtra("addressArea"));
            }
        } else {
            // Any other request code goes to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
