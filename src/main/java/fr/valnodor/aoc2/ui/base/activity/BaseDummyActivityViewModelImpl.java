package fr.valnodor.aoc2.ui.base.activity;

import android.app.Application;

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;

/**
 * Toolbar view model for the screens that have no logic of their own.
 */
public class BaseDummyActivityViewModelImpl extends BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl> {

    /**
     * Adds nothing: all toolbar behaviour comes from BaseWithToolbarActivityViewModelImpl.
     */
    public BaseDummyActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator) {
        super(application, coordinator);
    }
}
