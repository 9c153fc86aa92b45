/*
 * Drives the filter screen's list. Each FilterListItem's type picks its row: FILTER_ITEM gives a
 * SlidingFilterItemView, and any other type gives the selected filters summary holder. Sliding
 * rows report taps and deletions back to this adapter, which forwards them to the
 * OnFilterListener. The same listener and the whole item list also go to the summary holder, which
 * binds itself from its position.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;
import fr.valnodor.aoc2.databinding.ItemAllSelectedFiltersBinding;
import fr.valnodor.aoc2.databinding.SlidingFilterItemBinding;
import fr.valnodor.aoc2.ui.custom.filters.SlidingFilterItemView;
import fr.valnodor.aoc2.ui.custom.horizontalslidingview.HorizontalSlidingView;

import java.util.List;

/**
 * Rows of the filter screen: the selected filters summary first, then one swipeable row per
 * refinement.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingFilterItemView.OnSlidingFilterCriteriaItemView {

    private final Context context;
    private final HorizontalSlidingView.SlidingViewListener slidingViewListener;
    private final List<FilterListItem> items;
    private final OnFilterListener onFilterListener;

    public FilterAdapter(Context context, HorizontalSlidingView.SlidingViewListener slidingViewListener, List<FilterListItem> items, OnFilterListener onFilterListener) {
        this.context = context;
        this.slidingViewListener = slidingViewListener;
        this.items = items;
        this.onFilterListener = onFilterListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is also the view type, so refinement rows must carry FILTER_ITEM; every
        // other value falls through to the summary layout in onCreateViewHolder.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FilterListItem.FILTER_ITEM) {
            return new FilterItemViewHolder(SlidingFilterItemBinding.inflate(inflater, parent, false));
        }
        // Any view type other than FILTER_ITEM ends here; the holder gets the full list so it can
        // read its own item from the position it is bound at.
        return new AllSelectedFiltersViewHolder<>(context, onFilterListener, items, ItemAllSelectedFiltersBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterItemViewHolder) {
            SlidingFilterItemView slidingFilterItemView = ((FilterItemViewHolder) holder).slidingFilterItemView;
            slidingFilterItemView.setData(items.get(position));
            // Registering this adapter as the row's callback is what routes onFilterItemClicked
            // and onDeleteAllSelectedCriteriaFilterItem to the OnFilterListener. Both listeners
            // are set on every bind because holders are reused across positions.
            slidingFilterItemView.setOnSlidingFilterItemView(this);
            slidingFilterItemView.setSlidingViewListener(slidingViewListener);
        } else {
            ((AllSelectedFiltersViewHolder<?>) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onFilterItemClicked(LocalRefinement localRefinement) {
        onFilterListener.onRefinementItemClicked(localRefinement);
    }

    @Override
    public void onDeleteAllSelectedCriteriaFilterItem(String itemId) {
        onFilterListener.onDeleteAllSelectedCriteriaFilterItem(itemId);
    }

    static class FilterItemViewHolder extends RecyclerView.ViewHolder {
        private final SlidingFilterItemView slidingFilterItemView;

        FilterItemViewHolder(SlidingFilterItemBinding binding) {
            super(binding.getRoot());
            slidingFilterItemView = binding.slidingFilterItem;
        }
    }

    /**
     * Extending the summary holder's listener lets one object handle both the summary row and the
     * refinement rows.
     */
    public interface OnFilterListener extends AllSelectedFiltersViewHolder.OnAllSelectedFiltersViewHolderListener {
        void onRefinementItemClicked(LocalRefinement refinement);

        void onDeleteAllSelectedCriteriaFilterItem(String attributeId);
    }
}
