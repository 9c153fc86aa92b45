package fr.valnodor.aoc2.ui.base.activity;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;

/**
 * Base view model of the screens with a fixed bottom button; bottomButtonText holds the string
 * resource of its label.
 */
public class BaseBottomButtonActivityViewModelImpl<C extends AppCoordinatorImpl> extends BaseWithToolbarActivityViewModelImpl<C>
        implements BaseBottomButtonActivityViewModel {

    /**
     * Null until a subclass posts the string resource of the label.
     */
    public MutableLiveData<Integer> bottomButtonText = new MutableLiveData<>();

    public BaseBottomButtonActivityViewModelImpl(Application application, C coordinator) {
        super(application, coordinator);
    }

    @Override
    public void onBottomButtonClicked() {
        // to be implemented in subclasses
    }

    /**
     * Back from the activity leaves the screen.
     */
    public void onBackPressed(Activity activity) {
        // Same path as the toolbar start button: both go through the parameterless onBackPressed.
        onBackPressed();
    }
}
