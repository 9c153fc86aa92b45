/*
 * Chip variant that shows a selected filter value as text. init inflates the layout and wires the
 * clear button. It then reads two styled attributes: a text, resolved as a string resource name
 * when one matches, and a background colour for the container. setSpecificData later replaces that
 * text with the value's label.
 */
package fr.valnodor.aoc2.ui.custom.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;
import fr.valnodor.aoc2.databinding.SelectedFilterItemLayoutWithTextBinding;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.SystemUtils;

public class SelectedFilterItemWithText extends SelectedFilterItem {


    TextView textView;

    public SelectedFilterItemWithText(Context context) {
        super(context);
    }

    /**
     * super runs init with null attrs, so only theme defaults feed the attribute reads there. The
     * label set here then replaces any text those reads produced.
     */
    public SelectedFilterItemWithText(Context context, LocalRefinementValue refinementValue) {
        super(context);
        this.refinementValue = refinementValue;
        setSpecificData();
    }

    public SelectedFilterItemWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedFilterItemWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        SelectedFilterItemLayoutWithTextBinding binding = SelectedFilterItemLayoutWithTextBinding.inflate(LayoutInflater.from(context), this, true);
        invalidateFilterBtn = binding.btnInvalidateFilter;
        invalidateFilterBtn.setOnClickListener(this);
        container = binding.container;
        textView = binding.tvSelectedFilterWithText;


        // Indices 0 and 1 below are positions in the SelectedFilterItemWithText styleable array,
        // so they must follow the order in which it declares its attributes.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectedFilterItemWithText, 0, 0);
        try {
            String text = ta.getString(1);
            if(text!=null){
                // the attribute may hold a string resource name; fall back to the raw text
                String textFromResources = SystemUtils.getStringByName(context, text);
                // A lookup result that is not filled means no usable resource text, so the raw
                // attribute value is shown instead.
                if(StringUtils.isFilled(textFromResources)){
                    textView.setText(textFromResources);
                }else{
                    textView.setText(text);
                }

            }

            // White is the fallback when the colour attribute is not set.
            @ColorInt final int color = ta.getColor(0, Color.WHITE);
            container.setBackgroundColor(color);



        } finally {
            // Recycling inside finally releases the TypedArray even when a read throws.
            ta.recycle();
        }

    }

    @Override
    protected void setSpecificData() {
        textView.setText(refinementValue.getLabel());
    }


}
