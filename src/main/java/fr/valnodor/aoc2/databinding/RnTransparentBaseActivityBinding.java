/*
 * Wraps the rn_transparent_base_activity layout, whose root is a ConstraintLayout exposed both as
 * the root and as rootConstraintLayout. inflate creates the tree and calls bind, which only
 * rejects a null root and casts it.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;

public final class RnTransparentBaseActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    private RnTransparentBaseActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootConstraintLayout) {
        this.rootView = rootView;
        this.rootConstraintLayout = rootConstraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RnTransparentBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is inflated detached and not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RnTransparentBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent only supplies layout params; the explicit
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.rn_transparent_base_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RnTransparentBaseActivityBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as the root; a root of another type throws ClassCastException here.
        ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
        return new RnTransparentBaseActivityBinding((ConstraintLayout) rootView, rootConstraintLayout);
    }
}
