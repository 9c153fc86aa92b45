package fr.valnodor.aoc2.ui.custom.horizantalviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.valnodor.aoc2.databinding.CustomTextRatingViewBinding;

/**
 * Horizontal row with a title and the rating stars of the layout.
 */
public class CustomTextRatingView extends LinearLayout {

    private TextView title;

    public CustomTextRatingView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    private void init(Context context) {
        CustomTextRatingViewBinding binding = CustomTextRatingViewBinding.inflate(LayoutInflater.from(context), this, true);
        title = binding.tvTitle;
    }
}
