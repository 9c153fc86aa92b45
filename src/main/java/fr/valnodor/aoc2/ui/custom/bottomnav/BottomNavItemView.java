/*
 * Builds one bottom navigation item. Each constructor funnels into init, which reads the icon and
 * label resource ids from the styled attributes. It then inflates the item layout into this
 * ConstraintLayout and keeps the icon, label and badge views. Callers later mark the icon selected
 * or show a numeric badge.
 */
package fr.valnodor.aoc2.ui.custom.bottomnav;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.CustomBottomNavigationViewBinding;

public class BottomNavItemView extends ConstraintLayout {

    private ImageView icon;
    private TextView textView;
    private TextView tvBadge;

    public BottomNavItemView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public BottomNavItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomNavItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Zero means no resource was given. Both stay zero when the attribute is absent or attrs
        // is null, and then the inflated layout's own text and image are left as they are.
        int icon = 0;
        int text = 0;
        TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BottomNavItemView, 0, 0);
        try {
            // styleable index 1: text resource, index 0: icon resource
            text = typedArray.getResourceId(1, 0);
            icon = typedArray.getResourceId(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws, and the ids are
            // copied out before it is recycled.
            typedArray.recycle();
        }

        CustomBottomNavigationViewBinding binding;
        // Passing true attaches the inflated views as children of this layout, so the binding
        // fields point at views already in the hierarchy.
        binding = CustomBottomNavigationViewBinding.inflate(LayoutInflater.from(context), this, true);
        textView = binding.tvNavButtonText;
        tvBadge = binding.tvBadge;
        this.icon = binding.navButtonIcon;
        if (text != 0) {
            textView.setText(text);
        }
        if (icon != 0) this.icon.setImageResource(icon);
    }

    /**
     * Only sets the icon's selected state to true; nothing in this class clears it again.
     */
    public void setSelected() {
        if (icon != null) icon.setSelected(true);
    }

    /**
     * Zero or negative counts hide the badge with GONE, so it takes no space. For example, 3 shows
     * "3", while 0 or -1 hides it.
     */
    public void enableBadge(int number) {
        if (number > 0) {
            tvBadge.setVisibility(VISIBLE);
            tvBadge.setText(String.valueOf(number));
        } else tvBadge.setVisibility(GONE);
    }
}
