package fr.valnodor.aoc2.ui.custom.horizantalviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.HashMap;
import java.util.Map;

import fr.valnodor.aoc2.data.productsdetails.local.RatingSection;
import fr.valnodor.aoc2.databinding.CustomTextRatingViewBinding;
import fr.valnodor.aoc2.utils.StringData;
import fr.valnodor.aoc2.utils.SystemUtils;

/**
 * Horizontal row with a title and the rating stars of the layout.
 */
public class CustomTextRatingView extends LinearLayout {

    private TextView title;

    private SimpleRatingBar ratingStars;

    public CustomTextRatingView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * title is a RatingSection as Gson JSON: its rating fills the stars, and the string its
     * reviewTextKey names, with {{count}} replaced by the reviews count, is the text.
     */
    public void setTitle(String title) {
        // title must be a non-empty RatingSection JSON object. Gson returns null for null or empty
        // input and throws on malformed JSON.
        RatingSection ratingSection = new Gson().fromJson(title, RatingSection.class);
        // Without a rating the stars keep their previous value.
        if (ratingSection.getRating() != null) {
            ratingStars.setRating(ratingSection.getRating());
        }
        Map<String, String> stringDataParams = new HashMap<>();
        // For example, a count of 12 turns "{{count}} reviews" into "12 reviews".
        stringDataParams.put("{{count}}", String.valueOf(ratingSection.getReviewsCount()));
        StringData stringData = new StringData(SystemUtils.getStringResByName(getContext(), ratingSection.getReviewTextKey()),
                stringDataParams, ratingSection.getReviewsCount());
        this.title.setText(stringData.toString(getContext()));
    }

    private void init(Context context) {
        CustomTextRatingViewBinding binding = CustomTextRatingViewBinding.inflate(LayoutInflater.from(context), this, true);
        title = binding.tvTitle;
        ratingStars = binding.srbRatingStarsView;
    }
}
