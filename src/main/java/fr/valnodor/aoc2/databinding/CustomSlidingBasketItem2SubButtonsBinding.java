/*
 * Turns the sliding basket row layout, which has remove and wish-list sub-buttons, into a holder
 * of typed references to its views. Inflating goes through bind, and bind checks the required
 * children one at a time in a fixed order. It creates the holder only if all of them exist;
 * otherwise it reports the first ID it could not find. clMainContainer is the same object as the
 * root that getRoot returns.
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

public final class CustomSlidingBasketItem2SubButtonsBinding implements ViewBinding {

    /**
     * Private root; the ViewBinding contract exposes it only through getRoot.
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
    public final LinearLayout containerButtonWishList;

    @NonNull
    public final ImageView subButtonRemove;

    @NonNull
    public final ImageView subButtonWishList;

    /**
     * Reachable only from bind, after every view has been found, so none of the final fields is
     * ever null.
     */
    private CustomSlidingBasketItem2SubButtonsBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull BasketItemTileView basketItemView, @NonNull ConstraintLayout clMainContainer,
                                                      @NonNull LinearLayout containerButtonRemove,
                                                      @NonNull LinearLayout containerButtonWishList, @NonNull ImageView subButtonRemove,
                                                      @NonNull ImageView subButtonWishList) {
        this.rootView = rootView;
        this.basketItemView = basketItemView;
        this.clMainContainer = clMainContainer;
        this.containerButtonRemove = containerButtonRemove;
        this.containerButtonWishList = containerButtonWishList;
        this.subButtonRemove = subButtonRemove;
        this.subButtonWishList = subButtonWishList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSlidingBasketItem2SubButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is created without parent layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSlidingBasketItem2SubButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return this layout's root rather
        // than the parent. Attaching is then done by hand, so bind always receives the layout's
        // own root view.
        View root = inflater.inflate(R.layout.custom_sliding_basket_item_2_sub_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSlidingBasketItem2SubButtonsBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up. Whichever ID is stored here when the block is
        // left by a break is the one named in the exception.
        int id;
        missingId:
        {
            id = R.id.basket_item_view;
            BasketItemTileView basketItemView = ViewBindings.findChildViewById(rootView, id);
            if (basketItemView == null) {
                break missingId;
            }

            // No lookup is needed, since the root is the container. The unchecked cast fails with
            // ClassCastException if the layout's root is some other view type.
            ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

            id = R.id.container_button_remove;
            LinearLayout containerButtonRemove = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonRemove == null) {
                break missingId;
            }

            // The checks run in declaration order and stop at the first failure. For example, a
            // layout missing both wish-list views reports container_button_wish_list, because that
            // check comes before sub_button_wish_list.
            id = R.id.container_button_wish_list;
            LinearLayout containerButtonWishList = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonWishList == null) {
                break missingId;
            }

            id = R.id.sub_button_remove;
            ImageView subButtonRemove = ViewBindings.findChildViewById(rootView, id);
            if (subButtonRemove == null) {
                break missingId;
            }

            id = R.id.sub_button_wish_list;
            ImageView subButtonWishList = ViewBindings.findChildViewById(rootView, id);
            if (subButtonWishList == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. rootView is cast again and passed as
            // the private root alongside clMainContainer, which is the same view.
            return new CustomSlidingBasketItem2SubButtonsBinding((ConstraintLayout) rootView, basketItemView,
                    clMainContainer, containerButtonRemove, containerButtonWishList, subButtonRemove,
                    subButtonWishList);
        }
        // getResourceName converts the numeric ID into its package:type/entry form, so the message
        // shows a readable view name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
