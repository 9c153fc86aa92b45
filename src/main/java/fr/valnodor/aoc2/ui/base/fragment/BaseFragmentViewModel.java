/*
 * Contract that BaseFragment drives: it supplies the lifecycle owner and context, toggles
 * mediators on resume and pause, clears on destroy, and routes dialog buttons along with their
 * payload.
 */
package fr.valnodor.aoc2.ui.base.fragment;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface BaseFragmentViewModel {
    void setLifeCycleOwner(LifecycleOwner newLifeCycleOwner);

    void viewReady(Context context);

    void onViewReady();

    void setMediators();

    void removeMediators();

    void clearViewModel();

    void showToast(String newToast);

    void onDialogPositive(Object payload);

    void onDialogNeutral(Object payload);

    void onDialogNegative(Object payload);
}
