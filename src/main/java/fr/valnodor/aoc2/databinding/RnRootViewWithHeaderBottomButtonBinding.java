/*
 * Binds the rn_root_view_with_header_bottom_button layout: a ConstraintLayout root holding a
 * bottom button container and a white toolbar. Each of these is an included layout with its own
 * nested binding. bind looks the two includes up in a fixed order inside a labeled block, so one
 * shared exit can report whichever id was missing. inflate only creates the tree and hands it to
 * bind.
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

public final class RnRootViewWithHeaderBottomButtonBinding implements ViewBinding {

    @NonNull
    public final BottomBlackButtonLayoutBinding btnBottomContainer;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final MainWhiteToolbarBinding toolbarInclude;

    private RnRootViewWithHeaderBottomButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomBlackButtonLayoutBinding btnBottomContainer,
            @NonNull ConstraintLayout rootConstraintLayout,
            @NonNull MainWhiteToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.btnBottomContainer = btnBottomContainer;
        this.rootConstraintLayout = rootConstraintLayout;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RnRootViewWithHeaderBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RnRootViewWithHeaderBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rn_root_view_with_header_bottom_button, parent, false);
        if (attachToParent) {
            // Added after inflation; attachToParent true with a null parent would fail here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RnRootViewWithHeaderBottomButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The button container is checked first, so if both includes are absent the error
            // names btn_bottom_container rather than the toolbar.
            id = R.id.btn_bottom_container;
            View btnBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomContainer == null) {
                break missingId;
            }
            // Bound before the toolbar is searched, so a failure inside this nested bind surfaces
            // ahead of a missing-toolbar error.
            BottomBlackButtonLayoutBinding binding_btnBottomContainer = BottomBlackButtonLayoutBinding.bind(btnBottomContainer);

            // Cast only after the first lookup; a root of the wrong type fails here with
            // ClassCastException.
            ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

            // id is reassigned before each lookup so that the shared throw below names the one
            // just tried.
            id = R.id.toolbar_include;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            MainWhiteToolbarBinding binding_toolbarInclude = MainWhiteToolbarBinding.bind(toolbarInclude);

            // Reached only when both lookups succeed; rootView and rootConstraintLayout are the
            // same object.
            return new RnRootViewWithHeaderBottomButtonBinding((ConstraintLayout) rootView, binding_btnBottomContainer, rootConstraintLayout, binding_toolbarInclude);
        }
        // Runs only after a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
