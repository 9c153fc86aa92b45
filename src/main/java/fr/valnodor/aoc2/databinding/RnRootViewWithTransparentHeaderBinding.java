/*
 * Binds the rn_root_view_with_transparent_header layout: a ConstraintLayout root, also exposed as
 * rootConstraintLayout, with an included transparent toolbar held through its own nested binding.
 * inflate creates the views and hands them to bind, which looks up the single include and throws
 * with its resource name if it is absent.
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

public final class RnRootViewWithTransparentHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the transparent toolbar binding, so the layout behind toolbar_include must match
     * that binding's views.
     */
    @NonNull
    public final CustomTransparentToolbarBinding toolbarInclude;

    private RnRootViewWithTransparentHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootConstraintLayout,
            @NonNull CustomTransparentToolbarBinding toolbarInclude) {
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
    public static RnRootViewWithTransparentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RnRootViewWithTransparentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rn_root_view_with_transparent_header, parent, false);
        if (attachToParent) {
            // Added after inflation; a null parent with attachToParent true would fail here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RnRootViewWithTransparentHeaderBinding bind(@NonNull View rootView) {
        // Cast comes first, so a non-ConstraintLayout root fails with ClassCastException before
        // any lookup.
        ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

        // Searches below the root for toolbar_include; null means the include is missing from this
        // layout.
        View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbar_include);
        if (toolbarInclude == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toolbar_include);
            // The resource name of the id goes into the message to show which view was absent.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested bind resolves the toolbar's own children and can throw on its own.
        CustomTransparentToolbarBinding binding_toolbarInclude = CustomTransparentToolbarBinding.bind(toolbarInclude);
        return new RnRootViewWithTransparentHeaderBinding((ConstraintLayout) rootView, rootConstraintLayout, binding_toolbarInclude);
    }
}
