/*
 * Horizontal row that inflates a bound layout holding a title text view. Every constructor
 * inflates the same layout and ignores attrs, so the title can only be set in code through
 * setTitle.
 */
package fr.valnodor.aoc2.ui.custom.horizantalviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.valnodor.aoc2.databinding.CustomTextArrowViewBinding;

public class CustomTextArrowView extends LinearLayout {

    private TextView title;


    public CustomTextArrowView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomTextArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setTitle(String title){
        // This works as soon as the view is constructed, because every constructor has already
        // cached the title view.
        this.title.setText(title);
    }

    private void init(Context context){
        CustomTextArrowViewBinding binding = CustomTextArrowViewBinding.inflate(LayoutInflater.from(context), this, true);

        title = binding.tvTitle;

    }

}
