/*
 * Shows sub-category rows built from SimpleCriteriaItem. TEXT_ITEM items get a row with a label
 * and a check mark; any other type gets the selected filters summary holder, which receives the
 * whole list and binds by position. Row taps go to the OnFilterClickListener, which also serves as
 * the summary holder's listener.
 */
package fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.databinding.CriteriaItemWithCheckBinding;
import fr.valnodor.aoc2.databinding.ItemAllSelectedFiltersBinding;
import fr.valnodor.aoc2.ui.productslist.filter.AllSelectedFiltersViewHolder;
import fr.valnodor.aoc2.ui.productslist.filter.SimpleCriteriaItem;

import java.util.List;

/**
 * Sub-category rows under the selected filters summary: a tap on the name opens the category, a
 * tap elsewhere on the row selects or deselects it.
 */
public class FilterCategoryCriteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<SimpleCriteriaItem> items;
    private final OnFilterClickListener onFilterClickListener;

    public FilterCategoryCriteriaAdapter(Context context, List<SimpleCriteriaItem> items, OnFilterClickListener onFilterClickListener) {
        this.context = context;
        this.items = items;
        this.onFilterClickListener = onFilterClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is the view type; only TEXT_ITEM makes a category row, and all other types
        // make the summary.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SimpleCriteriaItem.TEXT_ITEM) {
            return new CategoryViewHolder(CriteriaItemWithCheckBinding.inflate(inflater, parent, false));
        }
        return new AllSelectedFiltersViewHolder<>(context, onFilterClickListener, items, ItemAllSelectedFiltersBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(items.get(position).getCriteriaValue());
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
     * Inner rather than static so that bind can reach the adapter's onFilterClickListener.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CriteriaItemWithCheckBinding binding;

        CategoryViewHolder(CriteriaItemWithCheckBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(LocalRefinementValue category) {
            binding.tvText.setText(category.getLabel());
            // INVISIBLE keeps the check's space, so labels line up across rows.
            binding.filterOptionSelected.setVisibility(category.isSelected() ? View.VISIBLE : View.INVISIBLE);
            binding.tvText.setOnClickListener(v -> onFilterClickListener.onCategoryCriteriaClicked(category));
            // The selection is flipped on the value itself before the listener is told, so
            // onCategoryCriteriaSelected sees the new state. For example, a row shown as selected
            // reports isSelected false after the tap.
            binding.clContainer.setOnClickListener(v -> {
                category.setSelected(!category.isSelected());
                onFilterClickListener.onCategoryCriteriaSelected(category);
            });
        }
    }

    /**
     * Extends the summary holder's listener so one object can serve both row kinds.
     */
    public interface OnFilterClickListener extends AllSelectedFiltersViewHolder.OnAllSelectedFiltersViewHolderListener {
        void onCategoryCriteriaClicked(LocalRefinementValue category);

        void onCategoryCriteriaSelected(LocalRefinementValue category);
    }
}
