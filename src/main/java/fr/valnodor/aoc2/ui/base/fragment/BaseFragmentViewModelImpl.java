/*
 * Default view model for BaseFragment. It holds the SingleLiveEvent streams that the fragment
 * observes and forwards to the activity, plus no-op lifecycle and dialog hooks for subclasses to
 * override. Subclasses raise UI requests through helpers. showWait and showVirtualKeyBoard use
 * postValue and can be called from any thread. showToast and broadCastDeepLink use setValue and
 * must run on the main thread. The fragment sets lifeCycleOwner and weakContext, and both stay
 * null until their setters are called.
 */
package fr.valnodor.aoc2.ui.base.fragment;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import fr.valnodor.aoc2.app.ValnodorApp;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.ui.base.Dialog;
import fr.valnodor.aoc2.utils.SingleLiveEvent;
import fr.valnodor.aoc2.utils.tracking.treestructure.AnalyticsTreeStructureInfoUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.ScreenData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaseFragmentViewModelImpl extends ViewModel implements BaseFragmentViewModel {

    public SingleLiveEvent<Boolean> showWait = new SingleLiveEvent<>();
    public SingleLiveEvent<String> showToastString = new SingleLiveEvent<>();
    public SingleLiveEvent<Dialog> dialog = new SingleLiveEvent<>();

    protected SingleLiveEvent<String> deepLinkToBroadCast = new SingleLiveEvent<>();
    /**
     * Reusable map for building analytics event data before it is published on fbaEvents.
     */
    protected Map<String, Object> fbaEventsMap = new HashMap<>();
    protected SingleLiveEvent<AnalyticsEvents> fbaEvents = new SingleLiveEvent<>();

    /**
     * Package-private so that BaseFragment, in the same package, can observe it.
     */
    SingleLiveEvent<Boolean> showKeyBoard = new SingleLiveEvent<>();
    /**
     * Read from the app's static instance when the view model is built; trackFbaTreeStructureInfo
     * checks it for null.
     */
    protected final Application application = ValnodorApp.getInstance();

    protected void showWait(final boolean toShow) {
        showWait.postValue(toShow);
    }

    protected void showVirtualKeyBoard(final boolean toShow) {
        showKeyBoard.postValue(toShow);
    }

    @Override
    public void showToast(String newToast) {
        showToastString.setValue(newToast);
    }

    protected LifecycleOwner lifeCycleOwner;

    @Override
    public void setLifeCycleOwner(LifecycleOwner newLifeCycleOwner) {
        this.lifeCycleOwner = newLifeCycleOwner;
    }

    /**
     * The reference is weak so the context is not kept alive by the view model; get() can return
     * null once the context has been collected.
     */
    protected WeakReference<Context> weakContext;

    @Override
    public void viewReady(Context context) {
        weakContext = new WeakReference<>(context);
    }

    protected void trackFbaTreeStructureInfo(ScreenData screenData) {
        if (application != null) {
            AnalyticsTreeStructureInfoUtils.sendFbaTreeStructureInfoEventMap(application, screenData);
        }
    }

    protected void broadCastDeepLink(String stringNavigationLink) {
        deepLinkToBroadCast.setValue(stringNavigationLink);
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void setMediators() {
        // do nothing
    }

    @Override
    public void removeMediators() {
        // do nothing
    }

    @Override
    public void clearViewModel() {

    }

    @Override
    public void onDialogPositive(Object payload) {
        // do nothing
    }

    @Override
    public void onDialogNeutral(Object payload) {
        // do nothing
    }

    @Override
    public void onDialogNegative(Object payload) {
        // do nothing
    }

}
