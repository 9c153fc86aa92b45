package fr.valnodor.aoc2.ui.base.activity;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import fr.valnodor.aoc2.data.profile.InternalBrowserData;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;

/**
 * Base view model of the web view screens: the screen params are an InternalBrowserData JSON whose
 * url is posted for the web view to load.
 */
public class BaseWebViewActivityViewModelImpl<C extends AppCoordinatorImpl> extends BaseBottomNavigationActivityViewModelImpl<C>
        implements BaseWebViewActivityViewModel {

    public MutableLiveData<String> url = new MutableLiveData<>();

    public BaseWebViewActivityViewModelImpl(Application application, C coordinator) {
        super(application, coordinator);
    }

    /**
     * An empty or missing url loads nothing.
     */
    @Override
    public void onViewReady(String dataJson) {
        // The base handling runs before the url is read.
        super.onViewReady(dataJson);
        // A null or empty dataJson makes Gson return null, which the check below handles.
        InternalBrowserData internalBrowserData = new Gson().fromJson(dataJson, InternalBrowserData.class);
        if (internalBrowserData != null && internalBrowserData.getUrl() != null && !internalBrowserData.getUrl().isEmpty()) {
            url.setValue(internalBrowserData.getUrl());
        }
    }
}
