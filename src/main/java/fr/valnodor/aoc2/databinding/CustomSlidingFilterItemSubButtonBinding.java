/*
 * Gives typed access to the views of the sliding filter-criteria row layout, including its delete
 * sub-button. Both inflate overloads create the layout and pass its root to bind. bind treats the
 * root as the main ConstraintLayout and then requires three children found by ID. A holder is
 * returned only when all three are present; otherwise bind throws an exception naming the missing
 * ID.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.filters.FilterCriteriaItemView;

public final class CustomSlidingFilterItemSubButtonBinding implements ViewBinding {

    /**
     * The layout root, held privately and returned only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMainContainer;

    @NonNull
    public final LinearLayout containerDeleteCriteriaFilters;

    @NonNull
    public final TextView deleteCriteriaFilters;

    @NonNull
    public final FilterCriteriaItemView filterCriteriaItem;

    /**
     * Private, because bind must first verify that every child view exists.
     */
    private CustomSlidingFilterItemSubButtonBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ConstraintLayout clMainContainer,
                                                    @NonNull LinearLayout containerDeleteCriteriaFilters, @NonNull TextView deleteCriteriaFilters,
                                                    @NonNull FilterCriteriaItemView filterCriteriaItem) {
        this.rootView = rootView;
        this.clMainContainer = clMainContainer;
        this.containerDeleteCriteriaFilters = containerDeleteCriteriaFilters;
        this.deleteCriteriaFilters = deleteCriteriaFilters;
        this.filterCriteriaItem = filterCriteriaItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSlidingFilterItemSubButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment, so the caller decides
        // where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSlidingFilterItemSubButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that the returned view is this layout's root, not the
        // parent. The optional attachment happens in the next step instead.
        View root = inflater.inflate(R.layout.custom_sliding_filter_item_sub_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSlidingFilterItemSubButtonBinding bind(@NonNull View rootView) {
        // Holds the ID being checked, so the code after the labelled block knows which view was
        // missing.
        int id;
        missingId:
        {
            // Unlike the basket row holders, the cast here runs before any child lookup. A root
            // that is not a ConstraintLayout therefore throws ClassCastException even if children
            // are also missing.
            ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

            // Lookup order decides the error: with the container and the text missing, the
            // exception names container_delete_criteria_filters.
            id = R.id.container_delete_criteria_filters;
            LinearLayout containerDeleteCriteriaFilters = ViewBindings.findChildViewById(rootView, id);
            if (containerDeleteCriteriaFilters == null) {
                break missingId;
            }

            id = R.id.delete_criteria_filters;
            // The delete control is bound as a TextView, so any view that extends TextView with
            // this ID is accepted.
            TextView deleteCriteriaFilters = ViewBindings.findChildViewById(rootView, id);
            if (deleteCriteriaFilters == null) {
                break missingId;
            }

            // Checked last, so the message names this ID only when the two delete views were both
            // found.
            id = R.id.filter_criteria_item;
            FilterCriteriaItemView filterCriteriaItem = ViewBindings.findChildViewById(rootView, id);
            if (filterCriteriaItem == null) {
                break missingId;
            }

            // rootView and clMainContainer refer to the same ConstraintLayout, so the holder
            // stores it twice under different names.
            return new CustomSlidingFilterItemSubButtonBinding((ConstraintLayout) rootView, clMainContainer,
                    containerDeleteCriteriaFilters, deleteCriteriaFilters, filterCriteriaItem);
        }
        // Resolves the integer stored in id to its full resource name, so the NullPointerException
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
