/*
 * Wraps a FilterCriteriaItemView in a horizontal sliding view whose revealed part holds a delete
 * area. init inflates the layout, registers this view as listener of both the inner row and the
 * delete area, and configures the slide biases and views. setData fills the row and locks the
 * swipe unless some selection text is present. Taps on the row are forwarded unchanged to the
 * outer listener. A tap on the delete area sends the row's attribute id through
 * onDeleteAllSelectedCriteriaFilterItem.
 */
package fr.valnodor.aoc2.ui.custom.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.databinding.CustomSlidingFilterItemSubButtonBinding;
import fr.valnodor.aoc2.ui.custom.horizontalslidingview.HorizontalSlidingView;
import fr.valnodor.aoc2.ui.productslist.filter.FilterListItem;
import fr.valnodor.aoc2.utils.StringUtils;

public class SlidingFilterItemView extends HorizontalSlidingView implements View.OnClickListener, FilterCriteriaItemView.OnCategoryItemViewListener {

    private View containerDelete;
    private FilterCriteriaItemView filterCriteriaItemView;
    private OnSlidingFilterCriteriaItemView onSlidingFilterItemView;

    public SlidingFilterItemView(Context context) {
        super(context);
        init(context, null);
    }

    public SlidingFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public void setOnSlidingFilterItemView(OnSlidingFilterCriteriaItemView onSlidingFilterItemView) {
        this.onSlidingFilterItemView = onSlidingFilterItemView;
    }

    public void setData(FilterListItem filterListItem){
        filterCriteriaItemView.setData(filterListItem);
        // The swipe is locked when the selected-refinements text is not filled and unlocked once
        // it is.
        this.setLockSwipe(!StringUtils.isFilled(filterListItem.getSelectedRefinements()));
        if(containerDelete!=null) containerDelete.setTag(filterListItem);
    }


    /**
     * Reads the attribute id of the refinement from the last setData call, so it needs setData to
     * have run first.
     */
    public String getItemId(){
        return filterCriteriaItemView.getRefinement().getAttributeId();
    }

    private void init(Context context, AttributeSet attrs) {
        CustomSlidingFilterItemSubButtonBinding binding = CustomSlidingFilterItemSubButtonBinding.inflate(LayoutInflater.from(context), this, true);

        filterCriteriaItemView = binding.filterCriteriaItem;
        containerDelete = binding.containerDeleteCriteriaFilters;
        if(containerDelete!=null) containerDelete.setOnClickListener(this);
        filterCriteriaItemView.setOnCategoryItemViewListener(this);

        setOpenPositionBias(0.25f);
        setThresholdBias(0.125f);
        setViews(binding.clMainContainer);
    }


    @Override
    public void onClick(View v) {
        // setOnSlidingFilterItemView must have been called. The id comes from the row's
        // refinement, not from the clicked view's tag.
        onSlidingFilterItemView.onDeleteAllSelectedCriteriaFilterItem(getItemId());
    }

    @Override
    public void onFilterItemClicked(LocalRefinement localRefinement) {
        onSlidingFilterItemView.onFilterItemClicked(localRefinement);
    }

    public interface OnSlidingFilterCriteriaItemView{
        void onFilterItemClicked(LocalRefinement localRefinement);
        void onDeleteAllSelectedCriteriaFilterItem(String itemId);
    }
}
