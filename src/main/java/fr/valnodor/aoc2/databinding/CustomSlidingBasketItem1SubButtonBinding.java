/*
 * Wraps the one-sub-button sliding basket row layout in typed view fields, so callers do not have
 * to look each view up again. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by ID and builds the holder only when every child is
 * present. Otherwise it throws an exception that names the first missing ID. The root
 * ConstraintLayout is returned by getRoot and is also stored as clMainContainer.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.basket.BasketItemTileView;

public final class CustomSlidingBasketItem1SubButtonBinding implements ViewBinding {

    /**
     * Kept private so that callers reach the root only through getRoot, which is what the
     * ViewBinding contract requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BasketItemTileView basketItemView;

    @NonNull
    public final ConstraintLayout clMainContainer;

    @NonNull
    public final LinearLayout containerButtonRemove;

    @NonNull
    public final ImageView subButtonRemove;

    /**
     * Private, so instances come only from bind, which has already checked every child argument
     * for null.
     */
    private CustomSlidingBasketItem1SubButtonBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull BasketItemTileView basketItemView, @NonNull ConstraintLayout clMainContainer,
                                                     @NonNull LinearLayout containerButtonRemove, @NonNull ImageView subButtonRemove) {
        this.rootView = rootView;
        this.basketItemView = basketItemView;
        this.clMainContainer = clMainContainer;
        this.containerButtonRemove = containerButtonRemove;
        this.subButtonRemove = subButtonRemove;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSlidingBasketItem1SubButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the new root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSlidingBasketItem1SubButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because with true the inflater would return
        // the parent instead of the layout root, and bind needs the layout root. The parent is
        // still passed so that the root's layout params are built for it.
        View root = inflater.inflate(R.layout.custom_sliding_basket_item_1_sub_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSlidingBasketItem1SubButtonBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break out of the labelled block, it still
        // holds the ID of the view that was not found.
        int id;
        missingId:
        {
            id = R.id.basket_item_view;
            BasketItemTileView basketItemView = ViewBindings.findChildViewById(rootView, id);
            if (basketItemView == null) {
                break missingId;
            }

            // The layout root is itself the main container, so this field and rootView are the
            // same object. The cast runs only after the tile view was found, and it throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

            id = R.id.container_button_remove;
            LinearLayout containerButtonRemove = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonRemove == null) {
                break missingId;
            }

            id = R.id.sub_button_remove;
            ImageView subButtonRemove = ViewBindings.findChildViewById(rootView, id);
            if (subButtonRemove == null) {
                break missingId;
            }

            return new CustomSlidingBasketItem1SubButtonBinding((ConstraintLayout) rootView, basketItemView,
                    clMainContainer, containerButtonRemove, subButtonRemove);
        }
        // Example: if sub_button_remove is absent, id still equals R.id.sub_button_remove here,
        // and getResourceName turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
