/*
 * Shows one filter criterion row: the refinement's label and a text of the values currently
 * selected for it, inflated from a bound layout. Every constructor runs init, which caches the
 * child views, so setData works on any constructed instance. setData stores the item, fills both
 * texts and tags the inner container with the refinement. A tap on that container reaches onClick,
 * which reads the refinement back from the tag and passes it to the registered listener.
 */
package fr.valnodor.aoc2.ui.custom.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.databinding.ItemCategoryWithSelectedOneBinding;
import fr.valnodor.aoc2.ui.productslist.filter.FilterListItem;

public class FilterCriteriaItemView extends ConstraintLayout implements View.OnClickListener {

    private TextView filterLabelItem;

    private TextView selectedFilters;

    private ConstraintLayout container;

    /**
     * Holds the item from the last setData call, and getRefinement reads it, so both stay null
     * until setData runs.
     */
    private FilterListItem filterListItem;

    private OnCategoryItemViewListener onCategoryItemViewListener;

    public FilterCriteriaItemView(Context context) {
        super(context);
        init(context, null);
    }

    public FilterCriteriaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FilterCriteriaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnCategoryItemViewListener(OnCategoryItemViewListener onCategoryItemViewListener) {
        this.onCategoryItemViewListener = onCategoryItemViewListener;
    }

    public void setData(FilterListItem filterListItem){
        this.filterListItem = filterListItem;
        filterLabelItem.setText(filterListItem.getRefinement().getLabel());

        selectedFilters.setText(filterListItem.getSelectedRefinements());
        // The tag carries the refinement to onClick, which reads it from the clicked view rather
        // than from the field.
        container.setTag(filterListItem.getRefinement());
        container.setOnClickListener(this);
    }

    private void init(Context context, AttributeSet attrs) {
        ItemCategoryWithSelectedOneBinding binding = ItemCategoryWithSelectedOneBinding.inflate(LayoutInflater.from(context), this, true);

        filterLabelItem = binding.filterLabelItem;
        selectedFilters = binding.tvSelectedBrandsFilters;
        container = binding.filterItemContainer;
    }

    @Override
    public void onClick(View v) {
        // A listener must already be set through setOnCategoryItemViewListener. The cast holds
        // because this handler is attached only to the container, whose tag setData sets to a
        // LocalRefinement.
        onCategoryItemViewListener.onFilterItemClicked((LocalRefinement) v.getTag());
    }

    public LocalRefinement getRefinement(){
        return filterListItem.getRefinement();
    }

    public interface  OnCategoryItemViewListener{
        void onFilterItemClicked(LocalRefinement localRefinement);
    }
}
