package fr.valnodor.aoc2.ui.base.activity;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.StringData;

/**
 * Base view model of the screens with the app toolbar: the title (text, string resource or
 * StringData) and the clicks on the toolbar buttons.
 */
public class BaseWithToolbarActivityViewModelImpl<C extends AppCoordinatorImpl> extends BaseActivityViewModelImpl<C>
        implements BaseWithToolbarActivityViewModel {

    /**
     * Three separate title sources; setting one does not clear the others.
     */
    public MutableLiveData<String> toolbarTitle = new MutableLiveData<>();
    public MutableLiveData<Integer> toolbarTitleRes = new MutableLiveData<>();
    public MutableLiveData<StringData> toolbarTitleData = new MutableLiveData<>();

    public BaseWithToolbarActivityViewModelImpl(Application application, C coordinator) {
        super(application, coordinator);
    }

    /**
     * The start (up) button leaves the screen.
     */
    @Override
    public void onStartButton() {
        onBackPressed();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onEndTextClicked() {
        // to be implemented in subclasses
    }

    /**
     * The end button is the basket icon.
     */
    @Override
    public void onEndButtonClicked() {
        // Every toolbar screen opens the basket unless a subclass overrides this.
        coordinator.gotoBasket();
    }
}
