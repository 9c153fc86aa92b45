/*
 * Shows one criterion's values. TEXT_ITEM gives a label row and RATINGS_ITEM a star rating with a
 * product count; both are handled by CriteriaViewHolder. Any other type gets the selected filters
 * summary holder, bound by position. A row tap goes to
 * OnCriteriaClickListener.onCriteriaValueClicked, which is expected to toggle the value, and the
 * row then redraws its check from the value's state.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.databinding.CriteriaItemWithCheckBinding;
import fr.valnodor.aoc2.databinding.FilterNotesCriteriaItemBinding;
import fr.valnodor.aoc2.databinding.ItemAllSelectedFiltersBinding;
import fr.valnodor.aoc2.ui.productslist.filter.AllSelectedFiltersViewHolder;
import fr.valnodor.aoc2.ui.productslist.filter.SimpleCriteriaItem;

import java.util.List;

/**
 * Criterion values under the selected filters summary, as text rows or rating rows; a tap checks
 * or unchecks the value.
 */
public class FilterSimpleCriteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<SimpleCriteriaItem> items;
    private final OnCriteriaClickListener onCriteriaClickListener;

    public FilterSimpleCriteriaAdapter(Context context, List<SimpleCriteriaItem> items, OnCriteriaClickListener onCriteriaClickListener) {
        this.context = context;
        this.items = items;
        this.onCriteriaClickListener = onCriteriaClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is the view type that onCreateViewHolder switches on.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SimpleCriteriaItem.TEXT_ITEM) {
            CriteriaItemWithCheckBinding binding = CriteriaItemWithCheckBinding.inflate(inflater, parent, false);
            // Exactly one of the two bindings is non-null, and bind uses that to choose which
            // layout to fill; check points at the selected mark in whichever layout was inflated.
            return new CriteriaViewHolder(binding.getRoot(), binding.filterOptionSelected, binding, null);
        } else if (viewType == SimpleCriteriaItem.RATINGS_ITEM) {
            FilterNotesCriteriaItemBinding binding = FilterNotesCriteriaItemBinding.inflate(inflater, parent, false);
            return new CriteriaViewHolder(binding.getRoot(), binding.filterOptionSelected, null, binding);
        }
        // Any type other than TEXT_ITEM and RATINGS_ITEM gets the summary holder, which is given
        // the whole list so it can read its item by position.
        return new AllSelectedFiltersViewHolder<>(context, onCriteriaClickListener, items, ItemAllSelectedFiltersBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CriteriaViewHolder) {
            ((CriteriaViewHolder) holder).bind(items.get(position).getCriteriaValue());
        } else {
            ((AllSelectedFiltersViewHolder<?>) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Inner rather than static so that click handlers can reach the adapter's listener.
     */
    class CriteriaViewHolder extends RecyclerView.ViewHolder {
        private final View check;
        private final CriteriaItemWithCheckBinding textBinding;
        private final FilterNotesCriteriaItemBinding ratingsBinding;

        CriteriaViewHolder(View itemView, View check, CriteriaItemWithCheckBinding textBinding, FilterNotesCriteriaItemBinding ratingsBinding) {
            super(itemView);
            this.check = check;
            this.textBinding = textBinding;
            this.ratingsBinding = ratingsBinding;
        }

        void bind(LocalRefinementValue value) {
            if (textBinding != null) {
                textBinding.tvText.setText(value.getLabel());
            } else {
                // The value text must parse as a float, so "4" gives four stars; other text throws
                // NumberFormatException. The hit count is shown beside the stars.
                ratingsBinding.srbRatingStarsView.setRating(Float.parseFloat(value.getValue()));
                ratingsBinding.tvNumberProducts.setText(String.valueOf(value.getHitCount()));
            }
            check.setVisibility(value.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // The check is re-read after the listener returns, so it shows only what the listener
            // left in isSelected; if the listener does not flip the value, the mark does not
            // change. Example: a checked value that the listener toggles hides its mark.
            itemView.setOnClickListener(v -> {
                onCriteriaClickListener.onCriteriaValueClicked(value);
                check.setVisibility(value.isSelected() ? View.VISIBLE : View.INVISIBLE);
            });
        }
    }

    /**
     * Extends the summary holder's listener so one object handles both summary actions and value
     * taps.
     */
    public interface OnCriteriaClickListener extends AllSelectedFiltersViewHolder.OnAllSelectedFiltersViewHolderListener {
        void onCriteriaValueClicked(LocalRefinementValue criteriaValue);
    }
}
