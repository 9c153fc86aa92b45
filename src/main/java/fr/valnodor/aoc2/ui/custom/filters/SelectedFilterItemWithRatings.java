/*
 * Chip variant that shows a selected filter value as stars in a rating bar. Its init inflates its
 * own layout and wires the clear button to the base click handler.
 */
package fr.valnodor.aoc2.ui.custom.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.databinding.SelectedFilterItemLayoutWithRatingsBinding;

public class SelectedFilterItemWithRatings extends SelectedFilterItem {


    SimpleRatingBar ratingStars;

    /**
     * super has already run init, so ratingStars exists when setSpecificData is called here.
     * Assigning the field directly skips the view tag that setData would add.
     */
    public SelectedFilterItemWithRatings(Context context, LocalRefinementValue refinementValue) {
        super(context);
        this.refinementValue = refinementValue;
        setSpecificData();
    }

    public SelectedFilterItemWithRatings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedFilterItemWithRatings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        SelectedFilterItemLayoutWithRatingsBinding binding = SelectedFilterItemLayoutWithRatingsBinding.inflate(LayoutInflater.from(context), this, true);
        invalidateFilterBtn = binding.btnInvalidateFilter;invalidateFilterBtn.setOnClickListener(this);
        container = binding.container;
        ratingStars = binding.srbRatingSelectedFilterItem;
    }

    @Override
    protected void setSpecificData() {
        // The value string must parse as a float: "4" gives 4.0 stars, and a non-numeric value
        // throws NumberFormatException.
        ratingStars.setRating(Float.parseFloat(refinementValue.getValue()));
    }


}
