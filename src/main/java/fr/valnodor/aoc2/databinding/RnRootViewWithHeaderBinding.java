/*
 * Binds the rn_root_view_with_header layout: a ConstraintLayout root, also exposed as
 * rootConstraintLayout, containing an included white toolbar whose nested binding is stored in
 * toolbarInclude. inflate creates the view tree and hands it to bind, which does the lookup and
 * fails fast if the toolbar is absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class RnRootViewWithHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included toolbar; its child views are reached through it rather than
     * through this class.
     */
    @NonNull
    public final MainWhiteToolbarBinding toolbarInclude;

    private RnRootViewWithHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootConstraintLayout,
            @NonNull MainWhiteToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.rootConstraintLayout = rootConstraintLayout;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RnRootViewWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RnRootViewWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rn_root_view_with_header, parent, false);
        // Added only after inflation, so a non-null parent is needed when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RnRootViewWithHeaderBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type fails with ClassCastException before
        // the toolbar is searched.
        ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

        // Searches below the root for the include's id; null means the layout has no such view.
        View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbar_include);
        if (toolbarInclude == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toolbar_include);
            // The message carries the resource name of the missing id, so the failing layout can
            // be traced from the exception.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        MainWhiteToolbarBinding binding_toolbarInclude = MainWhiteToolbarBinding.bind(toolbarInclude);
        return new RnRootViewWithHeaderBinding((ConstraintLayout) rootView, rootConstraintLayout, binding_toolbarInclude);
    }
}
