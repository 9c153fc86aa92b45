/*
 * Lists sort options as rows built from OnSortListItemBinding, showing each label and a check mark
 * on the selected option, and hands the tapped option to the listener given at construction. The
 * list comes from setItems and is read on every bind and count.
 */
package fr.valnodor.aoc2.ui.productslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.data.productslist.remote.SortingOption;
import fr.valnodor.aoc2.databinding.OnSortListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort options of the products list; the selected one carries a check and a tap applies an
 * option.
 */
class SortOptionsAdapter extends RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolder> {

    private final OnSortOptionClickListener onSortOptionClickListener;
    /**
     * Starts empty, so the adapter reports zero rows until setItems is called.
     */
    private List<SortingOption> items = new ArrayList<>();

    SortOptionsAdapter(OnSortOptionClickListener onSortOptionClickListener) {
        this.onSortOptionClickListener = onSortOptionClickListener;
    }

    /**
     * Stores the given list itself, not a copy; rows are read from it at bind time.
     */
    void setItems(List<SortingOption> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SortOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortOptionViewHolder(OnSortListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SortOptionViewHolder holder, int position) {
        SortingOption sortingOption = items.get(position);
        holder.binding.sortLabelItem.setText(sortingOption.getLabel());
        // INVISIBLE rather than GONE keeps the check's space, so labels stay aligned whether or
        // not an option is selected.
        holder.binding.sortOptionSelected.setVisibility(sortingOption.getSelected() ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures the option bound here, so a tap reports the option this row showed
        // when it was last bound.
        holder.itemView.setOnClickListener(v -> onSortOptionClickListener.onSortOptionClickListener(sortingOption));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SortOptionViewHolder extends RecyclerView.ViewHolder {
        private final OnSortListItemBinding binding;

        SortOptionViewHolder(OnSortListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
