/*
 * Shows a category as an image loaded with Glide plus a text label. Construction inflates the
 * layout, then seeds both from three XML attributes: an image source, a name treated as a string
 * resource name, and a static text used when no name is given. setData later overwrites both from
 * a LocalCategory through the two public setters.
 */
package fr.valnodor.aoc2.ui.custom.tiles;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.categories.local.LocalCategory;
import fr.valnodor.aoc2.databinding.CategoryTileViewBinding;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.SystemUtils;

/**
 * A ConstraintLayout containing 1 imageView and 1 textView
 * Attributes:
 * -categoryImageUrl
 * -categoryName
 * -categoryTextStatic
 */
public class CategoryTileView extends ConstraintLayout {
    private static final String TAG = CategoryTileView.class.getSimpleName();

    private ImageView imageView;
    private TextView textView;

    public CategoryTileView(Context context) {
        super(context);
        init(context, null);
    }

    public CategoryTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CategoryTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setCategoryName(String catName) {
        if (catName != null) {
            // Lower case and capitalize first letters
            catName = catName.toLowerCase(getResources().getConfiguration().locale);
            textView.setText(StringUtils.capitalizeAllFirstLetter(catName));
        }
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        // Glide ties the request to this view's lifecycle, and a new call replaces any earlier
        // load into the same image view.
        Glide.with(this)
                .load(categoryImageUrl)
                .into(imageView);
    }

    private void init(Context context, AttributeSet attrs) {
        CategoryTileViewBinding binding = CategoryTileViewBinding.inflate(LayoutInflater.from(context), this, true);

        imageView = binding.ivCategoryImage;
        textView = binding.tvCategoryText;

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CategoryTileView,
                0, 0);

        String res;
        String categoryName;
        String categoryTextStatic;
        try {
            // Values are read by index, so 0, 1 and 2 must match the entry order of
            // R.styleable.CategoryTileView.
            res = a.getString(0);
            categoryName = a.getString(1);
            categoryTextStatic = a.getString(2);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }
        // The category name attribute is a string resource name to translate
        if (categoryName != null) {
            // The attribute holds a resource name, resolved at runtime by SystemUtils rather than
            // through a direct string reference.
            String categoryNameTranslatedFromStrings = SystemUtils.getStringByName(context, categoryName);
            textView.setText(categoryNameTranslatedFromStrings);
        }
        // Otherwise use the static text as is
        else {
            textView.setText(categoryTextStatic);
        }
        // This initial image skips Glide's memory cache, so it is decoded again instead of reused
        // from memory.
        Glide.with(this).load(res).skipMemoryCache(true).into(imageView);
    }

    public void setData(LocalCategory category) {
        setCategoryName(category.getName());
        setCategoryImageUrl(category.getCategoryImageUrl());
    }
}
