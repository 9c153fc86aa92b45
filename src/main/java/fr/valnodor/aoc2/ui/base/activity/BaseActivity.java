package fr.valnodor.aoc2.ui.base.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.appsflyer.AppsFlyerLib;
import com.batch.android.Batch;
import com.capgemini.permissionmanager.PermissionManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jakewharton.processphoenix.ProcessPhoenix;

import dev.b3nedikt.restring.Restring;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.network.NetworkStateViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModel;
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl;
import fr.valnodor.aoc2.data.user.UserViewModelImpl;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.Dialog;
import fr.valnodor.aoc2.ui.base.FirebaseInstanceSingleton;
import fr.valnodor.aoc2.ui.base.coordinator.BaseAction;
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl;
import fr.valnodor.aoc2.ui.base.coordinator.TrackingParams;
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.MemoryUtils;
import fr.valnodor.aoc2.utils.batch.BatchUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsEnvironmentInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsUserInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.TrackingEventsUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.AnalyticsTreeStructureInfoUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.ScreenData;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import org.aviran.cookiebar2.CookieBar;
import org.koin.java.KoinJavaComponent;

/**
 * base activity for all activities in the app
 * @param <VM> {@link BaseActivityViewModelImpl} reference
 */
@SuppressWarnings("unused")
public abstract class BaseActivity<VM extends BaseActivityViewModelImpl<? extends BaseCoordinatorImpl>> extends AppCompatActivity
        implements BaseFragment.OnBaseFragmentListener, ComponentCallbacks2, ActivityWithWishList {

    public static final String DATA_KEY = "key:data";
    public static final String UID_KEY = "key:uid";
    public static final String TRACKING_PARAMS_KEY ="key:tracking_params_id";

    private static final String TAG = "BaseActivity";

    /**
     * Splits the runtime class string on dots, so the last element is the simple class name of the
     * concrete subclass, e.g. "class a.b.HomeActivity" gives "HomeActivity".
     */
    private final String[] fullyQualifiedClassName = this.getClass().toString().split("\\.");

    // broadcast receiver to close/kill application if need
    private BroadcastReceiver finishActivityBroadcastReceiver=null;

    //tag, used for logging, always equals the class name
    protected String tag = fullyQualifiedClassName[fullyQualifiedClassName.length-1];

    //whether this activity is launcher or not
    protected boolean isLauncher=false;

    //parameter passed to this activity from the previous activity
    protected String params=null;

    //whether "in-app" messages are locked on current screen or not
    protected boolean isInAppMessagesLockedOnScreen = false;

    /// tracking params. Used to track the page's navigation
    protected TrackingParams trackingParams = null;

    //Aoc2SharedPreferences to allow easy access to preferences
    protected Aoc2SharedPreferences aoc2SharedPreferences;

    /**
     * Set only by bindCoordinator(); onResume() logs a warning when a subclass never bound, but
     * carries on.
     */
    private boolean boundWithCoordinator = false;

    /// unique id (hash) of the activity assigned by Coordinator. It is used when we pass the ViewModel instance to the Child viewmodels
    private int uid=0;

    protected UserViewModelImpl userViewModel;

    ///PermissionManager
    protected PermissionManager permissionManager;

    // reference to the home task.
    protected static int homeTaskID = -1;

    //NetworkState listener
    protected NetworkStateViewModel networkStateViewModel;

    //WishList ViewModel
    protected WishListViewModelImpl wishListViewModel;

    //FirebaseAnalytics instance
    private FirebaseAnalytics firebaseAnalyticsInstance;

    //flag to check if all configuration is loaded
    protected boolean isAllConfigLoaded = false;

    protected AppCompatDelegate appCompatDelegate = null;

    /**
     * Wraps the default delegate once and caches it, so every later call returns the same ViewPump
     * delegate and inflated views go through Restring's wrapped context.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        if (appCompatDelegate == null) {
            appCompatDelegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this, Restring::wrapContext);
        }
        return appCompatDelegate;
    }

    /**
     * {@link AppCompatActivity} onCreate()
     * @param savedInstanceState - as per superclass
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
        bypass onCreate() if the app is being restarted
         */
        if (ProcessPhoenix.isPhoenixProcess(getApplicationContext()))
            return;
        // Runs only after the restart-process check, so a process that is being restarted never
        // reaches the superclass onCreate or any setup below.
        super.onCreate(savedInstanceState); //this should never be above

        Aoc2Log.d(tag, "In onCreate ");

        //get the NetworkStateViewModel Implementation

        networkStateViewModel = (NetworkStateViewModel) KoinJavaComponent.inject(NetworkStateViewModel.class).getValue();

        //set aoc2SharedPreferences
        aoc2SharedPreferences = (Aoc2SharedPreferences) KoinJavaComponent.inject(Aoc2SharedPreferences.class).getValue();

        /*
        check if this is restart after configuration change or is a new launch.
         */
        if (savedInstanceState != null) {
            //call on PermissionRevoked() to reset the application
            onPermissionRevoked();
        } else {
            // A fresh launch reads uid, params and tracking data from the extras written by
            // bindCoordinator(); a missing uid falls back to 0.
            Intent intent = getIntent();

            if(intent != null){
                uid = intent.getIntExtra(UID_KEY,0); /// get the unique id (hash) of the activity
                params = intent.getStringExtra(DATA_KEY);
                // A missing extra gives a null string, and Gson returns null for it, so
                // trackingParams stays null and setObservers() skips navigation tracking.
                trackingParams = (new Gson()).fromJson(intent.getStringExtra(TRACKING_PARAMS_KEY),TrackingParams.class);
            }

            /*
            register broadcast
             */
            registerCloseAppBroadcastReceiver();
        }

        /*
        do things common to all activities
         */
        userViewModel = (UserViewModelImpl) KoinJavaComponent.inject(UserViewModelImpl.class).getValue();

        /// FirebaseAnalytics
        firebaseAnalyticsInstance = FirebaseInstanceSingleton.Companion.getInstance();
        // Default event parameters must be set before any event is logged so that every later
        // Firebase event carries app_country.
        setDefaultFBAEvents();

        trackFbaEnvironmentInfo();

        //lock "in-app" messages on current screen
        BatchUtils.INSTANCE.lockPushNotificationOnScreen(true);
    }

    /**
     * Requires onCreate() to have run, because firebaseAnalyticsInstance is only assigned there.
     */
    protected void enableAnalyticsDataCollection(boolean enable) {
        (firebaseAnalyticsInstance).setAnalyticsCollectionEnabled(enable);
    }

    /**
     * Stopping passes true to the stop call, while starting binds the SDK to this activity.
     */
    protected void enableAppsFlyer(boolean enable) {
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        if (enable) {
            appsFlyerLib.start(this);
        } else {
            appsFlyerLib.stop(true, this);
        }
    }

    /**
     * {@link AppCompatActivity}
     */
    @Override
    protected void onStart() {
        // Batch is started after the superclass and stopped before it, so its lifecycle calls stay
        // nested inside the activity's own.
        super.onStart();
        Batch.onStart(this);
    }

    /**
     * {@link AppCompatActivity}
     */
     @Override
     protected void onStop() {
         Batch.onStop(this);
         super.onStop();
     }

    @Override
    public void onTrimMemory(int level) {
        // Critical and complete levels clear Glide memory outright; hiding the UI clears it only
        // when memory is low; every other level is ignored.
        switch (level){
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                MemoryUtils.clearGlideMemory(this);
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                MemoryUtils.clearGlideIfLowMemory(this);
                break;
            default:
                break;
        }
    }

    /**
     * observe variables/states
     */
    protected void setObservers() {

        // Requires a non-null page id; an empty page id means there is no navigation to track.
        if(trackingParams!=null && !trackingParams.getPageID().equals("")){
            trackRealtimeNavigationEvent(trackingParams);
        }

        /*
        when connection turned on/off, call the corresponding method
         */
        observeNetworkConnexion();

        /*
        get geolocation
         */
        observeLocation();

        // Mirrors the config-loaded flag into this activity so showNoNetworkSnack() can pick the
        // matching layout.
        if (viewModel.networkStateViewModel != null) {
            viewModel.networkStateViewModel.isAllConfigLoaded().observe(this, isAllConfigLoaded -> this.isAllConfigLoaded = isAllConfigLoaded);
        }


        /*
        listen for KILL
         */
        viewModel.killApplication.observe(this, doKill->{
            if(doKill){
                sendKillBroadcast(this);
            }
        });

        viewModel.deepLinkToBroadCast.observe(this, deepLink->{
            if(deepLink!=null)
                sendDeepLinkBroadCast(deepLink);
        });

        viewModel.analyticsEvents.observe(this, this::sendAnalyticsEvents);

        viewModel.enableFirebaseAnalyticsDataCollection.observe(this, this::enableAnalyticsDataCollection);

        viewModel.enableAppsFlyer.observe(this, this::enableAppsFlyer);

        viewModel.trackTreeStructure.observe(this, this::trackFbaTreeStructureInfo);

        viewModel.showWaitBlack.observe(this,this::showWaitBlack);

        viewModel.showWaitWhite.observe(this,this::showWaitWhite);

        viewModel.showKeyBoard.observe(this, this::showKeyboard);

        viewModel.finishActivity.observe(this, this::onFinishRequested);

        viewModel.observableSpecificAction.observe(this, this::handleSpecificAction);

        // Forwards the flag back to the view model, which decides whether and how the dialog is
        // shown.
        viewModel.observableShowNoNetworkDialog.observe(this, showNoDialog -> viewModel.showNoNetworkDialog(showNoDialog));

        viewModel.textToShow.observe(this, text-> {
            if(text != null) {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
        });

        viewModel.goToExternalBrowserUrl.observe(this, this::goToWebSite);

        // Notification permission is only requested when Batch is enabled and notifications are
        // off, and only on Android 13 (TIRAMISU) or later, where runtime permission exists.
        viewModel.enableBatch.observe(this, enableBatch -> {
           BatchUtils.INSTANCE.enableBatch(this, enableBatch);
           //check notification permissions for push
            if(enableBatch && !NotificationManagerCompat.from(this).areNotificationsEnabled()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Batch.Push.requestNotificationPermission(getApplicationContext());
                }
            }
        });

        setShowDialogObserver(this);
    }

    /**
     * Restricting the broadcast to this package keeps the deep link inside the app.
     */
    protected void sendDeepLinkBroadCast(String deepLink){
        Intent intent = new Intent("DEEP_LINK");
        intent.setPackage(getPackageName());
        intent.putExtra("key:deepLinkToBroadcast", deepLink);
        sendBroadcast(intent);
    }

    public void onBasketEmptyAfterDelete(boolean success) {
        if (success) {
            BatchUtils.INSTANCE.trackEmptyCartEvent();
        }
    }

    public void sendAnalyticsEvents(AnalyticsEvents analyticsEvents) {

        // Sources other than FIREBASE and APPSFLYER are dropped without logging.
        switch (analyticsEvents.getFrom()) {
            case FIREBASE: {
                Bundle firebaseAnalyticsBundle = new Bundle();
                String firebaseUserId = TrackingEventsUtils.getFbaUserID(aoc2SharedPreferences);

                // Adds user info into the caller's own map, so the map passed in is modified.
                if (analyticsEvents.getAnalyticsEventsMap() != null) {
                    //add user info to the events map
                    analyticsEvents.getAnalyticsEventsMap().putAll(AnalyticsUserInfoUtils.fillUserInfo(aoc2SharedPreferences));
                    // Only String, Integer and Double values reach the bundle; values of any other
                    // type, including null, are silently skipped.
                    for (Map.Entry<String, Object> entry : analyticsEvents.getAnalyticsEventsMap().entrySet()) {
                        if (entry.getValue() instanceof String) {
                            firebaseAnalyticsBundle.putString(entry.getKey(), (String) entry.getValue());
                        } else if (entry.getValue() instanceof Integer) {
                            firebaseAnalyticsBundle.putInt(entry.getKey(), (Integer) entry.getValue());
                        } else if (entry.getValue() instanceof Double) {
                            firebaseAnalyticsBundle.putDouble(entry.getKey(), (Double) entry.getValue());
                        }
                    }
                }

                // Nothing is sent to Firebase unless its analytics cookies are accepted; the
                // bundle is built either way and then discarded.
                if (aoc2SharedPreferences.getFirebaseAnalyticsCookies()) {
                    firebaseAnalyticsInstance.setUserProperty(firebaseUserId, null);
                    firebaseAnalyticsInstance.setUserProperty("user_app_country", MarketConfig.market.toLowerCase(Locale.ROOT));
                    firebaseAnalyticsInstance.setUserProperty("user_logged", AnalyticsUserInfoUtils.getUserLogged(aoc2SharedPreferences.isUserLoggedIn()));

                    firebaseAnalyticsInstance.setUserId(firebaseUserId);
                    firebaseAnalyticsInstance.logEvent(analyticsEvents.getMainEventName(), firebaseAnalyticsBundle);
                }
                break;
            }
            case APPSFLYER:
                // AppsFlyer receives the raw map, which the FIREBASE branch never touched, and
                // only when its cookies are accepted.
                if (aoc2SharedPreferences.getAppsFlyerAnalyticsCookies()) {
                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(), analyticsEvents.getMainEventName(), analyticsEvents.getAnalyticsEventsMap());
                }
                break;
            default:
                break;
        }
    }

    protected void handleSpecificAction(BaseAction action) {
        viewModel.handleSpecificAction(action);
    }

    @Override
    public WishListViewModel getWishListViewModel() {
        return wishListViewModel;
    }

    /*
    Trigger when connection is turned on/off
     */
    private void observeNetworkConnexion(){
        // After every change, subclass hooks run first and the view model is told the status
        // afterwards.
        networkStateViewModel.getConnectionLiveData().observe(this, connectionModel -> {

            if (connectionModel.getIsConnected()) {
                onConnectionTurnedOn();
            } else{
                onConnectionTurnedOff();
            }
            //publish the connection status to all observers
            viewModel.setNetworkStatus(connectionModel.getIsConnected());
        });
    }

    protected void observeLocation() {
        networkStateViewModel.getLocationLiveData().observe(this, locationModel -> {
            if (locationModel.getIsEnabled()) {
                onLocationEnabled();
            } else {
                onLocationDisabled();
            }
        });
    }

    /*
    Observe the view model's dialogs and show them as AlertDialogs
     */
    protected void setShowDialogObserver(Context context){
        // A new builder is created for each dialog, so nothing set for an earlier dialog carries
        // over to a later one.
        Observer<Dialog> showAlertDialog = new Observer<Dialog>() {
            @Override
            public void onChanged(Dialog dialog) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context,R.style.Aoc2DialogTheme);
                // Resource ids of 0 or below mean the field is not set and are skipped.
                if(dialog.getTitleRes()>0){
                    alertDialogBuilder.setTitle(getString(dialog.getTitleRes()));
                }
                if(dialog.getMessageString()!=null){
                    alertDialogBuilder.setMessage(dialog.getMessageString());
                }
                // When both a message string and a message resource are set, the resource wins
                // because it is applied last.
                if(dialog.getMessageRes()>0){
                    alertDialogBuilder.setMessage(dialog.getMessageRes());
                }
                // showButtons is a bit mask: 1 positive, 2 neutral, 4 negative
                if((dialog.getShowButtons() & 1) != 0){
                    alertDialogBuilder.setPositiveButton(
                                    getString(dialog.getPositiveButtonRes()),
                                    (dialogInterface,i) -> viewModel.onDialogPositive(dialog.getPayload())
                            );
                }
                if((dialog.getShowButtons() & 2) != 0){
                    alertDialogBuilder.setNeutralButton(
                                    getString(dialog.getNeutralButtonRes()),
                                    (dialogInterface,i) -> viewModel.onDialogNeutral(dialog.getPayload())
                            );
                }
                if((dialog.getShowButtons() & 4) != 0){
                    alertDialogBuilder.setNegativeButton(
                                    getString(dialog.getNegativeButtonRes()),
                                    (dialogInterface,i) -> viewModel.onDialogNegative(dialog.getPayload())
                            );
                }

                // Dialogs cannot be dismissed by back or outside taps; only the shown buttons
                // close them.
                alertDialogBuilder.setCancelable(false)
                        .create()
                        .show();
            }
        };

        // Observed with this activity as owner, so dialogs are only shown while it is at least
        // started.
        viewModel.dialog.observe(this,showAlertDialog);
    }

    /**
     * the ViewModel of this activity
     */
    public VM viewModel;


    /**
     * Must be called by each subclass, usually from onCreate, before onResume; it wires starting
     * new activities and hands the lifecycle owner and user view model to the view model.
     */
    protected void bindCoordinator(VM vm){
        boundWithCoordinator = true;
        /*
        listen for new Activities that need to be started
         */
        BaseCoordinatorImpl.activityParams.observe(this,
                activityParams->{
                    Intent i = new Intent(BaseActivity.this, activityParams.getActivity());
                    String paramsJson = activityParams.getParams();
                    String trackingParamsJson = activityParams.getTrackingParams();
                    int flags = activityParams.getFlags();
                    Bundle b = new Bundle();
                    // The uid is always passed, so the started activity reads it back in
                    // onCreate() and can later report it in finishing(uid).
                    b.putInt(UID_KEY, activityParams.uid);
                    if(paramsJson!=null){
                        b.putString(DATA_KEY, paramsJson);
                    }
                    if(trackingParamsJson!=null){
                        b.putString(TRACKING_PARAMS_KEY, trackingParamsJson);
                    }
                    i.putExtras(b);
                    // Flags of 0 leave the intent's default flags as they are.
                    if(flags!=0){
                        i.setFlags(flags);
                    }

                    // A negative request code starts the activity without expecting a result; 0 or
                    // more uses startActivityForResult.
                    int requestCode = activityParams.getForRequestCode();
                    if(requestCode<0){
                        startActivity(i);
                    }else{
                        startActivityForResult(i, requestCode);
                    }
                    // Zero animations, so the transition between activities is instant.
                    overridePendingTransition(0, 0);
                });

        vm.lifeCycleOwner = this;

        vm.setUserViewModel(userViewModel);
    }

    private void trackFbaEnvironmentInfo(){
        AnalyticsEnvironmentInfoUtils.sendFbaEnvironmentInfoEventMap(getApplication());
    }

    /**
     * Lets ViewModel know when View is ready to receive Live Events, etc
     */
    protected void viewReady(){
        viewModel.onViewReady();
    }

    /**
     * Lets ViewModel know when View is ready to receive Live Events, etc
     * @param data - Some parameter passed on from the View
     */
    protected void viewReady(@Nullable String data){
        viewModel.onViewReady(data);
    }

    /**
     * Lets ViewModel know when View is ready to receive Live Events, etc
     * @param context - View passes on the context here in case needed by the ViewModel
     */
    protected void viewReady(@Nullable Context context){
        viewModel.onViewReady(context);
    }

    /**
     * Lets ViewModel know when View is ready to receive Live Events, etc
     * @param context - View passes on the context here in case needed by the ViewModel
     * @param data - Some parameter passed on from the View
     */
    protected void viewReady(Context context, @Nullable String data){
        viewModel.onViewReady(context, data);
    }

    /**
     * {@link AppCompatActivity} - onResume()
     */
    @Override public void onResume() {
        // Mediators are added on resume and removed in onPause(), so view-model sources are only
        // active while the screen is in the foreground.
        super.onResume();
        if(!boundWithCoordinator){
            Aoc2Log.w(TAG, "coordinator not bound to "+getClass()+". Are you missing a call to bindCoordinator?");
        }
        viewModel.onResume();
        viewModel.addAllMediators();
        // Passing false only writes the status when it actually changed since it was last stored.
        trackLocationPermissionChanged(false);
    }

    protected void trackFbaTreeStructureInfo(ScreenData screenData) {
        AnalyticsTreeStructureInfoUtils.sendFbaTreeStructureInfoEventMap(getApplication(), screenData);
    }

    /** This function checks if the user's location permission status has changed and saves the new status
     *  to SharedPreferences.
     *  <p>
     * @param forceTrackingFBA if true, the location status is saved regardless if it has changed or not.
     */
    protected void trackLocationPermissionChanged(boolean forceTrackingFBA) {
        // Created on first use here, because isLocationPermissionGranted() depends on
        // permissionManager and would fail while it is null.
        if (permissionManager == null)
            permissionManager = new PermissionManager.Builder(this).build();

        Aoc2SharedPreferences shared = (Aoc2SharedPreferences) KoinJavaComponent.inject(Aoc2SharedPreferences.class).getValue();
        int oldStatus = shared.getGeolocationPermissionStatus();
        int newStatus = permissionManager.getLocationPermissionStatus(isLocationPermissionGranted());

        if (forceTrackingFBA || oldStatus != newStatus) {
            shared.setGeolocationPermissionStatus(newStatus);
        }
    }

    /**
     * {@link AppCompatActivity} onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
        viewModel.removeAllMediators();

        /*
        clear glide
         */
        MemoryUtils.clearGlideIfLowMemory(this);

        // finishing(uid) and activityFinishing() run here when finishing and again in onDestroy();
        // unregister only works once because the receiver field is set to null.
        if(isFinishing()){
            viewModel.finishing(uid);
            activityFinishing();
        }
    }

    /**
     * Typically overridden in a child class
     */
    protected void activityFinishing(){
        // Subclasses that override this must call super so the close-application receiver is
        // unregistered.
        unregisterCloseAppBroadcastReceiver();
    }

    /**
     * {@link AppCompatActivity} - onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // The superclass is not called, so the view model alone decides what back does.
        viewModel.onBackPressed();
    }

    /**
     * Getter for the view model
     * @return the ViewModel for this activity (VM extends {@link BaseActivityViewModelImpl}
     */
    public VM getActivityViewModel(){
        return viewModel;
    }

    /**
     * connection turned on -will be invoked in a child activity, if no sub classes, will be default
     */
    protected void onConnectionTurnedOn() {
        showNoNetworkSnack(true);
    }

    /**
     * connection turned off -will be invoked in a child activity, if no sub classes, will be default
     */
    protected void onConnectionTurnedOff() {
        showNoNetworkSnack(false);
    }

    /**
     * utility method to show/remove the NoNetwork Snack
     * @param show - true when connected (removes the snack), false to show it
     */
    protected void showNoNetworkSnack(boolean show){
        //when connection turned off
        if (!show) {
            // An empty initializer and no auto or swipe dismissal keep the bar shown until the
            // connection returns and dismiss() is called.
            CookieBar.build(this)
                    .setCustomView(isAllConfigLoaded ? R.layout.custom_cookie: R.layout.custom_cookie_initial)
                    .setCustomViewInitializer(view -> {})
                    .setEnableAutoDismiss(false) // no dismissing or swiping
                    .setSwipeToDismiss(false)
                    .setCookiePosition(Gravity.TOP) // CookieBar will be displayed on the top
                    .show();

        //when connection turned on
        } else {
            CookieBar.dismiss(this);
        }
    }

    /**
     * Broadcast message to any listener to close it
     */
    protected void sendKillBroadcast(Context context){
        // The same action string is listened for by registerCloseAppBroadcastReceiver();
        // restricting it to the package limits it to this app's receivers.
        Intent intent = new Intent("close_application");
        intent.setPackage(getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Batch is told before the superclass tears the activity down.
        Batch.onDestroy(this);
        super.onDestroy();
        Aoc2Log.d(TAG, "In onDestroy");
        // Also reached after onPause() already did this while finishing, so the view model may
        // receive finishing(uid) twice for one activity.
        viewModel.finishing(uid);
        activityFinishing();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Batch sees the new intent before the superclass handles it.
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * show/hide wait spinner from window
     * @param showWait boolean
     */
    @Override
    public void showWaitFromFragment(boolean showWait) { showWaitBlack(showWait); }

    /**
     * show/hide keyboard from window
     * @param showKeyboard boolean
     */
    @Override
    public void showKeyboardFromFragment(boolean showKeyboard) { showKeyboard(showKeyboard);}

    /**
     * show a Toast with the text provided from Fragment, if any
     * @param text String - the text to show in Toast
     */
    @Override
    public void showToastFromFragment(String text) {
        if(text!=null) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Let's receive deepLink from Fragment
     * @param deepLinkToBroadCast - deep link string
     */
    @Override
    public void broadCastDeepLinkFromFragment(@Nullable final String deepLinkToBroadCast) {
        viewModel.broadCastDeepLink(deepLinkToBroadCast);
    }

    /**
     * Let's receive analytics events from Fragment
     * @param analyticsEvents - The AnalyticsEvents object with the events
     */
    @Override
    public void sendFBAEventsFromFragment(AnalyticsEvents analyticsEvents) {
        sendAnalyticsEvents(analyticsEvents);
    }

    /**
     * This method will check to see if the location permission is granted, whether in coarse or fine format. Returns true if permission is granted for either format.
     * Note: this should always be used and not ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION by themselves.
     *
     * @return true if any location data [coarse or fine] is enabled. False otherwise
     */
    public boolean isLocationPermissionGranted() {
        // Either coarse or fine location counts as granted.
        return permissionManager.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                || permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * show/hide wait spinner from fragment in window
     * @param showWait boolean
     */
    protected void showWaitBlack(boolean showWait) {
        LinearLayout ll = findViewById(R.id.ll_black_progress_bar_container);
        // A missing container is only logged as an error when the spinner should be shown; hiding
        // with no container is not an error.
        if(showWait && (ll==null)){
            Aoc2Log.e(tag, "layout in " + getClass() + " is missing \"include @layout/ll_black_progress_bar_container\"");
        }else if(ll!=null){
            ll.setVisibility(showWait ? View.VISIBLE : View.GONE);
            Aoc2Log.d(tag, "showWaitBlack ll != null "+showWait);
        }else{
            Aoc2Log.d(tag, "showWaitBlack else false");
        }
    }

    /**
     * show/hide wait spinner from fragment in window
     * @param showWait boolean
     */
    protected void showWaitWhite(boolean showWait) {
        Aoc2Log.d(tag, "showWaitWhite "+showWait);
        LinearLayout ll = findViewById(R.id.ll_white_progress_bar_container);
        if(showWait && (ll==null)){
            Aoc2Log.e(TAG, "layout in " + getClass() + " is missing \"include @layout/ll_white_progress_bar_container\"");
        }else if(ll!=null){
            ll.setVisibility(showWait ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * call to check location is enabled
     * @return true if location is enabled, false if not
     */
    protected boolean isLocationEnabled(){
        LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

        // Location counts as enabled when either the GPS or the network provider is on.
        return(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * call to check location is disabled (the inverse of isLocationEnabled above)
     * @return true if location is disabled, false if not
     */
    protected boolean isLocationDisabled(){
        return (!isLocationEnabled());
    }

    /**
     * invoked when location is enabled; does nothing
     */
    private void onLocationEnabled(){
    }

    /**
     * invoked when location is disabled; does nothing
     */
    private void onLocationDisabled(){
    }

    /**
     * hide the keyboard when showKeyboard is false
     * @param showKeyboard boolean
     */
    public void showKeyboard(final boolean showKeyboard) {

        // Only hiding is handled; passing true does nothing.
        if (!showKeyboard) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            View currentFocusView = this.getCurrentFocus();
            // With no focused view, a new unattached View is used; its window token is null.
            if (currentFocusView == null)
                currentFocusView = new View(this);

            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    /**
     * removes the activity from the coordinator and finishes it when requested
     * @param finishActivity whether the activity is to be finished
     */
    protected void onFinishRequested(boolean finishActivity){

        if(finishActivity){
            // Removes the activity from the coordinator before finishing, using the uid received
            // at launch.
            viewModel.coordinator.removeActiveActivity(uid);
            finish();
        }
    }

    /*
    Register broadcast receivers/listener. This must be set in onCreate()
     */
    private void registerCloseAppBroadcastReceiver(){

        finishActivityBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if(Objects.equals(action, "close_application")){
                    onCloseApplicationCalled();
                }
            }
        };

        IntentFilter filterAll = new IntentFilter();

        filterAll.addAction("close_application");
        // On versions above TIRAMISU the receiver is registered as not exported, so only this
        // app's broadcasts reach it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, finishActivityBroadcastReceiver, filterAll, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(finishActivityBroadcastReceiver, filterAll);
        }

    }

    /*
    Unregister broadcast receivers/listener.
     */
    private void unregisterCloseAppBroadcastReceiver(){
        // The null check makes a second call harmless, and a receiver that was never registered,
        // after state restore, is skipped.
        if (finishActivityBroadcastReceiver!=null) {
            unregisterReceiver(finishActivityBroadcastReceiver);
            finishActivityBroadcastReceiver = null;
        }
    }

    /**
     * finish activity and exit the application
     */
    private void onPermissionRevoked(){
        // Reached from onCreate() whenever saved state exists, so any recreation, including a
        // configuration change, ends the process with exit code 0.
        finish();
        Runtime.getRuntime().exit(0);
    }

    private void goToWebSite(String url) {
        // A null url is ignored; any other value is handed to ACTION_VIEW.
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    protected void trackRealtimeNavigationEvent(TrackingParams trackingParams){
        viewModel.trackRealtimeNavigationEvent(trackingParams);
    }

    protected void onRestartApplicationReceived(){
        viewModel.finishActivity();
    }

    /**
     * Invoke if application kill is needed
     */

    protected void onCloseApplicationCalled(){
        // Removes the whole task, not only this activity, so a close broadcast clears every
        // registered activity.
        finishAndRemoveTask();
    }

    /**
     * reset Zentatix preferences
     */
    protected void resetZentaTixPreferences(){
        // Mode 0 is MODE_PRIVATE; the whole file is cleared asynchronously through apply().
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MySharedPreferencesTC",0);
        preferences.edit().clear().apply();
    }

    /**
     * set Default Firebase Analytics Events to track
     */
    private void setDefaultFBAEvents(){
        Bundle extraParams = new Bundle();
        // The market is lower-cased with Locale.ROOT so the value does not depend on the device
        // language.
        extraParams.putString("app_country", MarketConfig.market.toLowerCase(Locale.ROOT));
        firebaseAnalyticsInstance.setDefaultEventParameters(extraParams);
    }

    @Override
    public void onWishListChanged(WishListVariantChangeData wishListChangeData) {}
}
