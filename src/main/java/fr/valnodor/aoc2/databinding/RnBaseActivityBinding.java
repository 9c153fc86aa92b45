/*
 * Wraps the rn_base_activity layout, whose root is itself a ConstraintLayout, exposing it both as
 * the root and as rootConstraintLayout. inflate builds the tree and delegates to bind, which only
 * checks and casts the root.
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

public final class RnBaseActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    private RnBaseActivityBinding(@NonNull ConstraintLayout rootView,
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
    public static RnBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated detached and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RnBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent only supplies layout params; when
        // attachToParent is true it is added explicitly, so parent must then be non-null.
        View root = inflater.inflate(R.layout.rn_base_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RnBaseActivityBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields hold the same object; a root that is not a ConstraintLayout fails here with
        // ClassCastException.
        ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
        return new RnBaseActivityBinding((ConstraintLayout) rootView, rootConstraintLayout);
    }
}
