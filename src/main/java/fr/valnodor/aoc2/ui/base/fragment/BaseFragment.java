/*
 * Base fragment that binds its view model's one-shot UI events to the hosting activity: wait
 * indicator, keyboard, toast, dialog, deep link and analytics. The activity must implement
 * OnBaseFragmentListener. onViewCreated takes the activity as listener, registers observers on the
 * view lifecycle and passes that owner to the view model. onActivityCreated picks up the user view
 * model if the activity offers one, then calls viewReady. Mediators are attached on resume and
 * removed on pause, and the view model is cleared on destroy. A subclass must assign viewModel
 * before onViewCreated.
 */
package fr.valnodor.aoc2.ui.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.user.UserViewModel;
import fr.valnodor.aoc2.ui.base.Dialog;
import fr.valnodor.aoc2.ui.base.activity.FragmentActivityUserAccess;
import fr.valnodor.aoc2.utils.Aoc2Log;

public class BaseFragment<VM extends BaseFragmentViewModelImpl> extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Must be assigned by the subclass before onViewCreated, because setObservers dereferences it
     * right away.
     */
    @SuppressWarnings({"java:S2065", "NotNullFieldNotInitialized"})
    protected VM viewModel;
    /**
     * Stays null when the host activity does not implement FragmentActivityUserAccess.
     */
    protected UserViewModel userViewModel = null;
    /**
     * Set only by the base setObservers, so an override that skips super leaves it false and
     * onStart logs an error.
     */
    private boolean observersSet = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the activity does not implement
        // OnBaseFragmentListener.
        activityListener = (OnBaseFragmentListener) getActivity();
        setObservers();
        // Runs after setObservers, so the view model receives the same view lifecycle owner that
        // the observers use.
        viewModel.setLifeCycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // instanceof is false for a null activity, so userViewModel stays null in that case as
        // well.
        if (getActivity() instanceof FragmentActivityUserAccess) {
            userViewModel = ((FragmentActivityUserAccess) getActivity()).getUserViewModel();
        }
        // Runs after onViewCreated, so observers are already in place when the view model starts
        // emitting.
        viewModel.viewReady(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, showWait skips the null listener; the other forwarding methods call it
        // directly.
        activityListener = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    @Override
    public void onStart() {
        super.onStart();
        // This is only a log check; the fragment keeps running without the observers.
        if (!observersSet) {
            Aoc2Log.e(TAG, "Did you forget to call super.setObservers() in fragment " + getClass());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mediators are active only between onResume and onPause.
        viewModel.setMediators();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.removeMediators();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.clearViewModel();
    }

    /**
     * Holds the host activity from onViewCreated until onDetach.
     */
    private OnBaseFragmentListener activityListener;

    public interface OnBaseFragmentListener {
        void showKeyboardFromFragment(boolean b);

        void showToastFromFragment(String text);

        void showWaitFromFragment(boolean show);

        void sendFBAEventsFromFragment(AnalyticsEvents gaEvents);

        void broadCastDeepLinkFromFragment(String gaEvents);
    }

    protected void setObservers() {
        observersSet = true;
        // Observers bound to the view lifecycle owner are removed when the view is destroyed, so a
        // new view gets a fresh set.
        viewModel.showWait.observe(getViewLifecycleOwner(), this::showWait);
        viewModel.showKeyBoard.observe(getViewLifecycleOwner(), this::showKeyboard);
        viewModel.showToastString.observe(getViewLifecycleOwner(), this::showToastString);
        viewModel.dialog.observe(getViewLifecycleOwner(), this::showDialog);
        viewModel.deepLinkToBroadCast.observe(getViewLifecycleOwner(), this::broadCastDeepLink);
        viewModel.fbaEvents.observe(getViewLifecycleOwner(), this::sendFBAEvents);
    }

    protected void sendFBAEvents(AnalyticsEvents analyticsEventsEvents) {
        activityListener.sendFBAEventsFromFragment(analyticsEventsEvents);
    }

    private void broadCastDeepLink(String deepLinkToBroadCast) {
        activityListener.broadCastDeepLinkFromFragment(deepLinkToBroadCast);
    }

    protected void showWait(final boolean toShow) {
        // This is the only forwarding method that checks whether the listener has been detached.
        if (null != this.activityListener) {
            activityListener.showWaitFromFragment(toShow);
        }
    }

    @SuppressWarnings("unchecked")
    public void showKeyboard(boolean show) {
        activityListener.showKeyboardFromFragment(show);
    }

    private void showToastString(String toShow) {
        activityListener.showToastFromFragment(toShow);
    }


    /**
     * Creates a new non-cancelable dialog for each value.
     */
    private void showDialog(Dialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Aoc2DialogTheme);
        // The title is set only when its resource id is positive, so 0 means no title.
        if (dialog.getTitleRes() > 0) {
            builder.setTitle(getString(dialog.getTitleRes()));
        }
        if (dialog.getMessageString() != null) {
            builder.setMessage(dialog.getMessageString());
        }
        if (dialog.getMessageRes() > 0) {
            // When both a message string and a message resource are present, this later call
            // replaces the string.
            builder.setMessage(dialog.getMessageRes());
        }
        // showButtons bit flags: 1 = positive, 2 = neutral, 4 = negative
        if ((dialog.getShowButtons() & 1) != 0) {
            // With showButtons 5 (1 + 4), the positive and negative buttons are added and the
            // neutral one is not. Each button sends the dialog's payload to the matching view
            // model handler.
            builder.setPositiveButton(getString(dialog.getPositiveButtonRes()), (di, i) -> {
                viewModel.onDialogPositive(dialog.getPayload());
            });
        }
        if ((dialog.getShowButtons() & 2) != 0) {
            builder.setNeutralButton(getString(dialog.getNeutralButtonRes()), (di, i) -> {
                viewModel.onDialogNeutral(dialog.getPayload());
            });
        }
        if ((dialog.getShowButtons() & 4) != 0) {
            builder.setNegativeButton(getString(dialog.getNegativeButtonRes()), (di, i) -> {
                viewModel.onDialogNegative(dialog.getPayload());
            });
        }
        // Because the dialog cannot be cancelled, back press and outside taps do not close it;
        // only its buttons do.
        builder
                .setCancelable(false)
                .create()
                .show();
    }
}
