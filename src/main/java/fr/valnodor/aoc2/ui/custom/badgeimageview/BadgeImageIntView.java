/*
 * Shows a whole number on the image badge. It overrides buildStringValue to turn the int into
 * text, and overrides shouldDrawBadge so nothing appears for zero or negative values. In MAX mode,
 * a value above the accumulation cap is shown as the cap followed by "+". The initial cap, value
 * and mode come from the same styleable as the parent view, and every setter calls invalidate so
 * the next onDraw picks up the change.
 */
package fr.valnodor.aoc2.ui.custom.badgeimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import fr.valnodor.aoc2.R;

public class BadgeImageIntView extends BadgeImageView {

    //--------------------------------------------------
    // Fields
    //--------------------------------------------------

    private int mAccumulationValue = Integer.MAX_VALUE;

    private AccumulationMode mAccumulationMode = AccumulationMode.NONE;
    private int mBadgeValueInt = 0;

    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public BadgeImageIntView(Context context) {
        super(context);
        init(context, null);
    }

    public BadgeImageIntView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BadgeImageIntView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //--------------------------------------------------
    // Implementation requirements
    //--------------------------------------------------

    @Override
    protected String buildStringValue() {
        // Example in MAX mode with cap 99: value 150 gives "99+", value 99 gives "99". Returning
        // null from the default branch makes drawText skip the text.
        switch (mAccumulationMode) {

            case NONE:
                return String.valueOf(mBadgeValueInt);

            case MAX:
                if (mBadgeValueInt <= mAccumulationValue) {
                    return String.valueOf(mBadgeValueInt);
                }
                else {
                    return String.valueOf(mAccumulationValue) + "+";
                }

            default:
                return null;
        }
    }

    @Override
    public boolean shouldDrawBadge() {
        // The parent onDraw checks this first, so a value of 0 or below hides both the circle and
        // the text.
        return (mBadgeValueInt >= 1);
    }

    //--------------------------------------------------
    // Accessors
    //--------------------------------------------------

    public void setAccumulation (AccumulationMode accumuMode) {
        this.mAccumulationMode = accumuMode;
        invalidate();
    }

    public void setAccumulation(AccumulationMode accumuMode, int accumuVal) {
        this.mAccumulationMode = accumuMode;
        this.mAccumulationValue = accumuVal;
        invalidate();
    }

    public int getAccumulationValue() {
        return mAccumulationValue;
    }

    public void setAccumulationValue(int accumulationValue) {
            this.mAccumulationValue = accumulationValue;
            invalidate();
    }

    public AccumulationMode getAccumulationMode() {
        return mAccumulationMode;
    }

    public int getInt() {
        return this.mBadgeValueInt;
    }

    public void setValue(final int value) {
        this.mBadgeValueInt = value;
        invalidate();
    }

    //--------------------------------------------------
    // Private stuff
    //--------------------------------------------------

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor preview nothing is read, so the field initialisers stay in effect.
        if (!isInEditMode()) {
            TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BivBadgeImageView, 0, 0);
            try {
                // Each read falls back to the current field value, so a missing attribute keeps
                // its default. The TypedArray is recycled in finally even if a read throws.
                mAccumulationValue = attrArray.getInt(1, mAccumulationValue);
                mBadgeValueInt = attrArray.getInt(7, mBadgeValueInt);
                mAccumulationMode = AccumulationMode.fromValue(attrArray.getInt(0, 0));
            }
            finally {
                attrArray.recycle();
            }
        }
    }

    //--------------------------------------------------
    // Nested types
    //--------------------------------------------------

    public enum AccumulationMode {
        NONE(0),
        MAX(1);
        ;
        final int mVal;
        AccumulationMode(int val) {this.mVal = val;}
        /**
         * Any int that matches no constant, such as 5, maps to NONE.
         */
        static AccumulationMode fromValue(int val) {
            for (AccumulationMode type : AccumulationMode.values()) {
                if (type.mVal == val) {
                    return type;
                }
            }
            return AccumulationMode.NONE;
        }
    }

}
