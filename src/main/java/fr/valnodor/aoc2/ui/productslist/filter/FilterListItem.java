/*
 * Models one row of the filter list: either a single refinement with an optional summary of its
 * selected values, or the row listing all selected refinements, told apart by a type fixed by the
 * constructor used.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.data.productslist.local.LocalRefinement;

import java.util.List;

public class FilterListItem implements AllSelectedFiltersViewHolder.FilterDataGetter {
    /**
     * Package-visible so FilterActivityViewModelImpl and the divider decoration can compare
     * against it; the all-selected type stays private and is compared there as the literal 1.
     */
    static final int FILTER_ITEM = 0;
    private static final int FILTER_LIST_ITEM = 1;

    /**
     * Summary text for a refinement row; FilterActivityViewModelImpl sets it to the selected
     * category's label on the cgid row.
     */
    private String selectedRefinements;
    private LocalRefinement refinement;
    private List<LocalRefinementValue> allSelectedRefinements;

    private final int type;

    public FilterListItem(LocalRefinement refinement) {
        this.refinement = refinement;
        type = FILTER_ITEM;
    }

    public FilterListItem(List<LocalRefinementValue> allSelectedRefinements) {
        this.allSelectedRefinements = allSelectedRefinements;
        type = FILTER_LIST_ITEM;
    }

    public LocalRefinement getRefinement() {
        return refinement;
    }

    public int getType() {
        return type;
    }

    public void setRefinement(LocalRefinement refinement) {
        this.refinement = refinement;
    }

    public String getSelectedRefinements() {
        return selectedRefinements;
    }

    @Override
    public List<LocalRefinementValue> getAllSelectedRefinements() {
        return allSelectedRefinements;
    }

    public void setSelectedRefinements(String selectedRefinements) {
        this.selectedRefinements = selectedRefinements;
    }
}
