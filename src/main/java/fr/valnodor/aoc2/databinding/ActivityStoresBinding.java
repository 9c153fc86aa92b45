/*
 * Holds typed references to the views of the activity_stores layout, with each included layout
 * wrapped in its own binding. inflate creates the view tree and, when asked, adds it to the
 * parent; it then hands the tree to bind. bind looks up every required child by id and builds the
 * instance through the private constructor. If any view is missing, bind throws a
 * NullPointerException naming that id, so a binding that is returned has every field filled. The
 * root of the layout must be a ConstraintLayout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.stores.StoresShimmer;

public final class ActivityStoresBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final Group gpStores;

    /**
     * Each in* field wraps the root of an included layout in that layout's own binding, which is
     * created inside bind.
     */
    @NonNull
    public final BottomBlackButtonLayoutMarginNormalX2Binding inBottomButton;

    @NonNull
    public final MainWhiteToolbarBinding inCustomBlackTb;

    @NonNull
    public final LayoutStoresEmptyBinding inEmptyResultScreen;

    @NonNull
    public final LayoutStoresLocationErrorBinding inLocationErrorScreen;

    @NonNull
    public final LayoutSearchBarBinding inSearchBar;

    @NonNull
    public final RecyclerView rvPlacesSuggestions;

    @NonNull
    public final RecyclerView rvStores;

    @NonNull
    public final StoresShimmer shimmer;

    @NonNull
    public final MaterialDivider toolbarDivider;

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * succeeded.
     */
    private ActivityStoresBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpStores,
        @NonNull BottomBlackButtonLayoutMarginNormalX2Binding inBottomButton,
        @NonNull MainWhiteToolbarBinding inCustomBlackTb,
        @NonNull LayoutStoresEmptyBinding inEmptyResultScreen,
        @NonNull LayoutStoresLocationErrorBinding inLocationErrorScreen,
        @NonNull LayoutSearchBarBinding inSearchBar,
        @NonNull RecyclerView rvPlacesSuggestions, @NonNull RecyclerView rvStores,
        @NonNull StoresShimmer shimmer, @NonNull MaterialDivider toolbarDivider) {
        this.rootView = rootView;
        this.gpStores = gpStores;
        this.inBottomButton = inBottomButton;
        this.inCustomBlackTb = inCustomBlackTb;
        this.inEmptyResultScreen = inEmptyResultScreen;
        this.inLocationErrorScreen = inLocationErrorScreen;
        this.inSearchBar = inSearchBar;
        this.rvPlacesSuggestions = rvPlacesSuggestions;
        this.rvStores = rvStores;
        this.shimmer = shimmer;
        this.toolbarDivider = toolbarDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoresBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the root element are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoresBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but never attaches there; attachment happens
        // explicitly below, which needs a non-null parent when attachToParent is true, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_stores, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoresBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the view it
        // looked for; for example, a missing rv_stores leaves id as R.id.rv_stores, and the
        // message names that resource.
        missingId: {
            id = R.id.gp_stores;
            Group gpStores = ViewBindings.findChildViewById(rootView, id);
            if (gpStores == null) {
                break missingId;
            }

            id = R.id.in_bottom_button;
            View inBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (inBottomButton == null) {
                break missingId;
            }
            // An include is bound as soon as it is found, before the remaining lookups run.
            BottomBlackButtonLayoutMarginNormalX2Binding binding_inBottomButton = BottomBlackButtonLayoutMarginNormalX2Binding.bind(inBottomButton);

            id = R.id.in_custom_black_tb;
            View inCustomBlackTb = ViewBindings.findChildViewById(rootView, id);
            if (inCustomBlackTb == null) {
                break missingId;
            }
            MainWhiteToolbarBinding binding_inCustomBlackTb = MainWhiteToolbarBinding.bind(inCustomBlackTb);

            id = R.id.in_empty_result_screen;
            View inEmptyResultScreen = ViewBindings.findChildViewById(rootView, id);
            if (inEmptyResultScreen == null) {
                break missingId;
            }
            LayoutStoresEmptyBinding binding_inEmptyResultScreen = LayoutStoresEmptyBinding.bind(inEmptyResultScreen);

            id = R.id.in_location_error_screen;
            View inLocationErrorScreen = ViewBindings.findChildViewById(rootView, id);
            if (inLocationErrorScreen == null) {
                break missingId;
            }
            LayoutStoresLocationErrorBinding binding_inLocationErrorScreen = LayoutStoresLocationErrorBinding.bind(inLocationErrorScreen);

            id = R.id.in_search_bar;
            View inSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (inSearchBar == null) {
                break missingId;
            }
            LayoutSearchBarBinding binding_inSearchBar = LayoutSearchBarBinding.bind(inSearchBar);

            id = R.id.rv_places_suggestions;
            RecyclerView rvPlacesSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (rvPlacesSuggestions == null) {
                break missingId;
            }

            id = R.id.rv_stores;
            RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
            if (rvStores == null) {
                break missingId;
            }

            id = R.id.shimmer;
            // findChildViewById takes its return type from the variable, so a view of another
            // class under this id throws ClassCastException.
            StoresShimmer shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.toolbar_divider;
            MaterialDivider toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }

            // Casting rootView requires the root of the layout to be a ConstraintLayout.
            return new ActivityStoresBinding((ConstraintLayout) rootView, gpStores,
                binding_inBottomButton, binding_inCustomBlackTb, binding_inEmptyResultScreen,
                binding_inLocationErrorScreen, binding_inSearchBar, rvPlacesSuggestions, rvStores,
                shimmer, toolbarDivider);
        }
        // This is reached only after a break; the resource name gives a readable id in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
