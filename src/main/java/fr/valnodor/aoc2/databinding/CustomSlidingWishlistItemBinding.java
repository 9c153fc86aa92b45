/*
 * Binds the sliding wishlist row layout, which holds a wishlist tile plus remove and share
 * sub-buttons, to typed final fields. The inflate overloads create the layout, optionally attach
 * it to a parent, and then call bind. bind casts the root to the main container and then looks up
 * five required children in order. It returns a holder only when all five exist; otherwise it
 * throws an exception naming the first missing ID.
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
import fr.valnodor.aoc2.ui.custom.wishlist.WishlistItemTileView;

public final class CustomSlidingWishlistItemBinding implements ViewBinding {
    /**
     * Private root of the row; callers get it through getRoot, and it is the same object as
     * clMainContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMainContainer;

    @NonNull
    public final LinearLayout containerButtonRemove;

    @NonNull
    public final LinearLayout containerButtonShare;

    @NonNull
    public final ImageView subButtonRemove;

    @NonNull
    public final ImageView subButtonShare;

    @NonNull
    public final WishlistItemTileView wishlistItemView;

    /**
     * Only bind calls this, after each of the five child lookups has returned a non-null view.
     */
    private CustomSlidingWishlistItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout clMainContainer,
                                             @NonNull LinearLayout containerButtonRemove,
                                             @NonNull LinearLayout containerButtonShare, @NonNull ImageView subButtonRemove,
                                             @NonNull ImageView subButtonShare, @NonNull WishlistItemTileView wishlistItemView) {
        this.rootView = rootView;
        this.clMainContainer = clMainContainer;
        this.containerButtonRemove = containerButtonRemove;
        this.containerButtonShare = containerButtonShare;
        this.subButtonRemove = subButtonRemove;
        this.subButtonShare = subButtonShare;
        this.wishlistItemView = wishlistItemView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSlidingWishlistItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the root detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSlidingWishlistItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflater hands back the layout root itself. With true
        // it would return the parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.custom_sliding_wishlist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSlidingWishlistItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the exception can name whichever view was not found.
        int id;
        missingId:
        {
            // The container is the root itself, found by casting rather than by ID. The cast
            // throws ClassCastException before any child check if the root is not a
            // ConstraintLayout.
            ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

            // Remove views are checked before share views, so a layout missing both remove and
            // share containers reports container_button_remove.
            id = R.id.container_button_remove;
            LinearLayout containerButtonRemove = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonRemove == null) {
                break missingId;
            }

            id = R.id.container_button_share;
            LinearLayout containerButtonShare = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonShare == null) {
                break missingId;
            }

            // The two ImageView sub-buttons come after both LinearLayout containers, so a missing
            // image view is reported only when the containers were found.
            id = R.id.sub_button_remove;
            ImageView subButtonRemove = ViewBindings.findChildViewById(rootView, id);
            if (subButtonRemove == null) {
                break missingId;
            }

            id = R.id.sub_button_share;
            ImageView subButtonShare = ViewBindings.findChildViewById(rootView, id);
            if (subButtonShare == null) {
                break missingId;
            }

            // The wishlist tile is checked last, unlike the basket row holders, which check their
            // tile view first. Its absence is therefore reported only when every sub-button view
            // exists.
            id = R.id.wishlist_item_view;
            WishlistItemTileView wishlistItemView = ViewBindings.findChildViewById(rootView, id);
            if (wishlistItemView == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the labelled block; the root is passed both
            // as the private root and as clMainContainer.
            return new CustomSlidingWishlistItemBinding((ConstraintLayout) rootView, clMainContainer,
                    containerButtonRemove, containerButtonShare, subButtonRemove, subButtonShare,
                    wishlistItemView);
        }
        // Example: if only share_button views exist under other IDs and sub_button_share is
        // absent, id holds R.id.sub_button_share here, and the message shows its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
