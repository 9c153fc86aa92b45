/*
 * Renders one list row that shows every currently selected refinement as a removable chip, plus a
 * reset-all button, and forwards both kinds of tap to an OnAllSelectedFiltersViewHolderListener.
 * The holder keeps the list it was built with and reads the refinements of the item at the bound
 * position through FilterDataGetter, so both FilterListItem and SimpleCriteriaItem lists can feed
 * it. Chip taps reach the holder as SelectedFilterItem listener callbacks, and the reset tap
 * arrives as a plain click.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.databinding.ItemAllSelectedFiltersBinding;
import fr.valnodor.aoc2.ui.custom.filters.SelectedFilterItem;
import fr.valnodor.aoc2.ui.custom.filters.SelectedFilterItemWithRatings;
import fr.valnodor.aoc2.ui.custom.filters.SelectedFilterItemWithText;
import fr.valnodor.aoc2.utils.CollectionUtils;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class AllSelectedFiltersViewHolder<T extends AllSelectedFiltersViewHolder.FilterDataGetter> extends RecyclerView.ViewHolder implements SelectedFilterItem.OnSelectedFilterItemListener, View.OnClickListener {

    private Context context;
    private FlexboxLayout flexboxLayout;
    private OnAllSelectedFiltersViewHolderListener onAllSelectedFiltersViewHolderListener;
    private ConstraintLayout resetBtn;
    /**
     * Held by reference: bind reads whatever this list object contains at bind time, so if another
     * list is assigned elsewhere this holder does not see it unless a new holder is built.
     */
    private List<T> items ;

    public AllSelectedFiltersViewHolder(Context context, OnAllSelectedFiltersViewHolderListener onAllSelectedFiltersViewHolderListener, List<T> items, ItemAllSelectedFiltersBinding itemAllSelectedFiltersBinding) {
        super(itemAllSelectedFiltersBinding.getRoot());
        this.items = items;
        this.context = context;
        this.onAllSelectedFiltersViewHolderListener = onAllSelectedFiltersViewHolderListener;
        flexboxLayout = itemAllSelectedFiltersBinding.fbSelectedFiltersContainer;
        resetBtn = itemAllSelectedFiltersBinding.btnResetAllFilters;
        // The holder itself is the click listener, so any tap on the reset area goes through
        // onClick to onResetAllFiltersClicked.
        resetBtn.setOnClickListener(this);
    }

    public void bind(int position){
        // With a null or empty item list nothing is touched, so chips and button visibility from
        // an earlier bind stay as they were.
        if (!CollectionUtils.isEmpty(items)) {

            List<LocalRefinementValue> allSelectedRefinements = items.get(position).getAllSelectedRefinements();
            // Views are cleared first because a recycled holder would otherwise keep the chips of
            // the previously bound position next to the new ones.
            flexboxLayout.removeAllViews();
            if (!CollectionUtils.isEmpty(allSelectedRefinements)) {
                // Reset is offered only when at least one refinement is selected: two selected
                // values give two chips and a visible button, while zero give no chips and a
                // hidden button that takes no space.
                resetBtn.setVisibility(View.VISIBLE);
                for(LocalRefinementValue lrv : allSelectedRefinements){
                    SelectedFilterItem filterItem;
                    // Refinements whose parent attribute id equals this key get the ratings chip,
                    // and every other attribute gets the text chip.
                    if("c_bvAverageRating".equals(lrv.getParentAttributeId())){
                        filterItem = new SelectedFilterItemWithRatings(context, lrv);
                    } else {
                        filterItem = new SelectedFilterItemWithText(context, lrv);
                    }
                    filterItem.setOnSelectedFilterItemListener(this);
                    flexboxLayout.addView(filterItem);
                }
            } else {
                resetBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInvalidateFilterBtnClicked(LocalRefinementValue refinementValue) {
        onAllSelectedFiltersViewHolderListener.onInvalidateFilterBtnClicked(refinementValue);
    }

    @Override
    public void onClick(View view) {
        onAllSelectedFiltersViewHolderListener.onResetAllFiltersClicked();
    }


    /**
     * Receives the reset-all request and the single refinement whose chip was dismissed;
     * FilterActivityViewModelImpl implements these through FilterAdapter.OnFilterListener.
     */
    public interface OnAllSelectedFiltersViewHolderListener{
        void onResetAllFiltersClicked();
        void onInvalidateFilterBtnClicked(LocalRefinementValue refinementValue);
    }

    public interface FilterDataGetter{
        List<LocalRefinementValue> getAllSelectedRefinements();
    }
}
