/*
 * Binds the rn_root_view_with_white_header layout: a ConstraintLayout root, also exposed as
 * rootConstraintLayout, with an included white toolbar reached through its nested binding. inflate
 * creates the view tree and passes it to bind, which performs the one lookup and fails fast if the
 * toolbar include is absent.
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

public final class RnRootViewWithWhiteHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included white toolbar; its children are reached through it.
     */
    @NonNull
    public final MainWhiteToolbarBinding toolbarInclude;

    private RnRootViewWithWhiteHeaderBinding(@NonNull ConstraintLayout rootView,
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
    public static RnRootViewWithWhiteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RnRootViewWithWhiteHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rn_root_view_with_white_header, parent, false);
        if (attachToParent) {
            // Attached only after inflation, so a non-null parent is needed when attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RnRootViewWithWhiteHeaderBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a root of another type fails with ClassCastException first.
        ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

        // Searches below the root for toolbar_include; null means the layout lacks it.
        View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbar_include);
        if (toolbarInclude == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toolbar_include);
            // The message carries the resource name of the missing id, pointing at the view that
            // was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Binding the include resolves its own children, which may fail independently.
        MainWhiteToolbarBinding binding_toolbarInclude = MainWhiteToolbarBinding.bind(toolbarInclude);
        return new RnRootViewWithWhiteHeaderBinding((ConstraintLayout) rootView, rootConstraintLayout, binding_toolbarInclude);
    }
}
