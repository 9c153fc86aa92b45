/*
 * Models a row of a criteria list: either one criteria value shown as a ratings or text item, or
 * the row of all selected filters that AllSelectedFiltersViewHolder reads through
 * FilterDataGetter.
 */
package fr.valnodor.aoc2.ui.productslist.filter;

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;

import java.util.List;

public class SimpleCriteriaItem implements AllSelectedFiltersViewHolder.FilterDataGetter {

    /**
     * Types 0 and 1 describe single values; the all-selected type 2 is private, so callers can
     * only recognise it as the value 2 or as neither public constant.
     */
    public static final int RATINGS_ITEM = 0;
    public static final int TEXT_ITEM = 1;
    private static final int FILTER_LIST_ITEM = 2;

    private LocalRefinementValue criteriaValue;
    private int type;
    private List<LocalRefinementValue> allSelectedFilters;


    public SimpleCriteriaItem(int type, LocalRefinementValue criteriaValue) {
        this.criteriaValue = criteriaValue;
        this.type = type;
    }

    public SimpleCriteriaItem(List<LocalRefinementValue> allSelectedFilters) {
        this.allSelectedFilters = allSelectedFilters;
        type = FILTER_LIST_ITEM;
    }

    @Override
    public List<LocalRefinementValue> getAllSelectedRefinements() {
        return allSelectedFilters;
    }

    public LocalRefinementValue getCriteriaValue() {
        return criteriaValue;
    }

    public int getType() {
        return type;
    }

    /**
     * Only the type can be changed after construction; the criteria value and the selected-filters
     * list keep what the constructor set.
     */
    public void setType(int type) {
        this.type = type;
    }
}
