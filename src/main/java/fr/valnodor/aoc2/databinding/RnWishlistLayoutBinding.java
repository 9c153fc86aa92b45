/*
 * Binds the rn_wishlist_layout layout: a ConstraintLayout root containing an included bottom
 * navigation bar and an included white toolbar, each wrapped in its own nested binding. bind
 * resolves the bar, then the toolbar, inside a labeled block whose single exit throws with the id
 * that was not found. inflate only builds the view tree and defers every lookup to bind.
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

public final class RnWishlistLayoutBinding implements ViewBinding {

    @NonNull
    public final BottomNavigationLayoutBinding bottomBarInclude;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final MainWhiteToolbarBinding toolbarInclude;

    private RnWishlistLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationLayoutBinding bottomBarInclude,
            @NonNull ConstraintLayout rootConstraintLayout,
            @NonNull MainWhiteToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.bottomBarInclude = bottomBarInclude;
        this.rootConstraintLayout = rootConstraintLayout;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RnWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RnWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rn_wishlist_layout, parent, false);
        if (attachToParent) {
            // Attached only after inflation, so parent must be non-null when attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RnWishlistLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The bottom bar is checked first; if both includes are absent, the error names
            // bottom_bar_include.
            id = R.id.bottom_bar_include;
            View bottomBarInclude = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarInclude == null) {
                break missingId;
            }
            // Bound before the toolbar lookup, so a failure inside this nested bind comes ahead of
            // a missing toolbar.
            BottomNavigationLayoutBinding binding_bottomBarInclude = BottomNavigationLayoutBinding.bind(bottomBarInclude);

            // Cast placed between the lookups; a non-ConstraintLayout root throws
            // ClassCastException here.
            ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

            // id is updated before this lookup so the shared throw names the toolbar when it is
            // missing.
            id = R.id.toolbar_include;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            MainWhiteToolbarBinding binding_toolbarInclude = MainWhiteToolbarBinding.bind(toolbarInclude);

            // Reached only after both includes are found; rootView fills both the root and
            // rootConstraintLayout.
            return new RnWishlistLayoutBinding((ConstraintLayout) rootView, binding_bottomBarInclude, rootConstraintLayout, binding_toolbarInclude);
        }
        // Reached only through a break, with id holding the include that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
