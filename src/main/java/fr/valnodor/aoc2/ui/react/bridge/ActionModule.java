/*
 * Exposes a React Native native module, under the script name "APIManager", whose one method hands
 * an action name, a params string and a script callback to native view models. performAction reads
 * two static weak references, the current RNBaseActivity and the current RNBaseFragment. It
 * dispatches to each one that is still alive, activity first and then fragment, so both can
 * receive the same action and the same callback in one call.
 */
package fr.valnodor.aoc2.ui.react.bridge;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;
import fr.valnodor.aoc2.ui.base.fragment.RNBaseFragment;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

public class ActionModule extends ReactContextBaseJavaModule {

    private static final String TAG = ActionModule.class.getSimpleName();

    ActionModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void performAction(String action, String params, Callback callbackHandler) {
        Aoc2Log.d(TAG, "In doAction: action=" + action + ", params=" + params);

        {
            // The activity is optional as well: with no live RNBaseActivity only the fragment
            // step below handles the action.
            RNBaseActivity activity = (RNBaseActivity) RNBaseActivity.mActivityRef.get();
            if (activity != null) {
                activity.getActivityViewModel().performAction(action, params, callbackHandler);
            }
        }
        {
            // The holder itself can be null, so both the reference and its referent are checked
            // before use.
            WeakReference<Fragment> fragmentRef = RNBaseFragment.Companion.getFragmentRef();
            if ((fragmentRef != null) && (fragmentRef.get() != null)) {
                // The cast assumes that whatever fragment the shared reference holds is an
                // RNBaseFragment.
                RNBaseFragment<?> rnBaseFragment = (RNBaseFragment<?>) fragmentRef.get();
                rnBaseFragment.getFragmentViewModel().performAction(action, params, callbackHandler);
            }
        }
    }
    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace another module already registered under the same
        // name.
        return true;
    }

    @Override
    public String getName() {
        // Script code reaches this module through this name, not through the class name.
        return "APIManager";
    }
}
