/*
 * A text field that shows a clear icon in its left or right compound-drawable slot, clears its
 * text when that icon is tapped, and checks each edit against a regular expression, an optional
 * Validator and length bounds. The view registers itself with the base class as its own touch,
 * focus and text listener. The public setters store the client's listeners so that each event is
 * handled here first and then forwarded. Icon visibility follows focus, text and display mode
 * through showClearIcon. Each check result picks the text colour and is reported to a
 * ValidInputListener.
 */
package com.capgemini.deletableedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

/**
 * DeletableEditText is similar to an EditText but allows text deletion and makes sure a regular
 * expression or custom validator is matched on the input.
 *
 * It is possible to change the clearable drawable icon location to the left of the view.
 * Moreover, the drawable icon can either be always included or shown when the edit text view
 * is focused.
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class DeletableEditText extends TextInputEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    // Pattern matched against the whole input with String.matches; when null, no regex check is
    // done.
    private String mRegexp;

    private int mErrorTextColor;

    private int mNormalTextColor;

    // Length the input must reach before any check runs. The default of -1 lets every length
    // through, because a length is never below -1.
    private int minSizeCheckThreshold;

    private int mMinValidSize;

    private int mMaxValidSize;

    // Icon shown in the chosen slot: either the drawable already in that slot or, failing that, a
    // system drawable.
    private Drawable mDeleteDrawable;

    // Stays false until initAttrs has read the attributes, so onTextChanged skips validation while
    // the view is still being set up.
    private boolean mIsInit;

    private Location mDeleteDrawableLocation;

    private ShowDeleteIcon mShowDeleteIcon;

    private ClearTextListener mClearTextListener;

    // Client touch listener, kept separately because the base class's own touch listener slot is
    // taken by this view; the same holds for the focus listener and text watcher below.
    private View.OnTouchListener mOnTouchListener;

    private View.OnFocusChangeListener mOnFocusChangeListener;

    // Holds only one watcher: addTextWatcher replaces it rather than adding to a list.
    private TextWatcher mTextWatcher;

    private ValidInputListener mValidInputListener;

    private Validator mValidator;

    // Transparent placeholder put in the slot while the icon is hidden. It is built only for LEFT,
    // so for RIGHT it stays null and the slot is simply emptied.
    private Drawable mPaddedDrawable;

    // Last visibility passed to showClearIcon; getDisplayedDrawable and the touch hit test depend
    // on it.
    private boolean mDeleteIconDisplayed;

    // Every constructor sets the same defaults before init, which then overwrites them from XML
    // attributes.
    public DeletableEditText(Context context) {
        super(context);
        mDeleteDrawableLocation = Location.RIGHT;
        mErrorTextColor = Color.BLACK;
        mNormalTextColor = Color.BLACK;
        minSizeCheckThreshold = -1;
        mMinValidSize = 0;
        mMaxValidSize = Integer.MAX_VALUE;
        mIsInit = false;
        mShowDeleteIcon = ShowDeleteIcon.ONLY_IF_FOCUSED;
        mPaddedDrawable = null;
        mDeleteIconDisplayed = false;
        init(context, null);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDeleteDrawableLocation = Location.RIGHT;
        mErrorTextColor = Color.BLACK;
        mNormalTextColor = Color.BLACK;
        minSizeCheckThreshold = -1;
        mMinValidSize = 0;
        mMaxValidSize = Integer.MAX_VALUE;
        mIsInit = false;
        mShowDeleteIcon = ShowDeleteIcon.ONLY_IF_FOCUSED;
        mPaddedDrawable = null;
        mDeleteIconDisplayed = false;
        init(context, attrs);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDeleteDrawableLocation = Location.RIGHT;
        mErrorTextColor = Color.BLACK;
        mNormalTextColor = Color.BLACK;
        minSizeCheckThreshold = -1;
        mMinValidSize = 0;
        mMaxValidSize = Integer.MAX_VALUE;
        mIsInit = false;
        mShowDeleteIcon = ShowDeleteIcon.ONLY_IF_FOCUSED;
        mPaddedDrawable = null;
        mDeleteIconDisplayed = false;
        init(context, attrs);
    }

    // Stores the client listener instead of registering it; onTouch calls it for touches outside
    // the icon.
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return mOnFocusChangeListener;
    }

    // The hit area spans the full height and, horizontally, the icon width plus the padding on its
    // side. For RIGHT with a width of 400, right padding of 16 and a 48 px icon, the x range is
    // 336 to 400. For LEFT with left padding 16, it is 0 to 64.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable drawable = getDisplayedDrawable();
        if (drawable != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            final int leftEdgeOfDrawable;
            final int rightEdgeOfDrawable;
            if (mDeleteDrawableLocation == Location.LEFT) {
                leftEdgeOfDrawable = 0;
                rightEdgeOfDrawable = getPaddingLeft() + mDeleteDrawable.getIntrinsicWidth();
            } else {
                leftEdgeOfDrawable = getWidth() - getPaddingRight()
                        - mDeleteDrawable.getIntrinsicWidth();
                rightEdgeOfDrawable = getWidth();
            }
            boolean touchInDrawableX = x >= leftEdgeOfDrawable && x <= rightEdgeOfDrawable;
            boolean touchInDrawableY = y >= 0 && y <= (getBottom() - getTop());
            if (touchInDrawableX && touchInDrawableY) {
                // Every event inside the area is consumed, but text is cleared only on ACTION_UP.
                // Clearing the text also runs afterTextChanged, which hides the icon.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (mClearTextListener != null) {
                        mClearTextListener.onTextCleared(this);
                    }
                    super.performClick();
                }
                return true;
            }
        }

        // Touches outside the icon, or any touch while the icon is hidden, go to the client
        // listener; without one the event is not consumed.
        return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With focus the icon shows whenever there is text; without focus it shows only in ALWAYS
        // mode.
        boolean hasCharacters = hasCharacters(Objects.requireNonNull(getText()).toString());
        if (hasFocus) {
            showClearIcon(hasCharacters);
        } else {
            showClearIcon(hasCharacters && (mShowDeleteIcon == ShowDeleteIcon.ALWAYS));
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    // The client watcher is notified before the validity check runs, so it also sees the changes
    // made during setup.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(s, start, before, count);
        }

        if (!mIsInit) {
            return;
        }


        Validity regExpValidity = Validity.VALID;
        Validity customValidity = Validity.VALID;
        Validity sizeValidity = Validity.VALID;
        String input = s.toString();
        // Below the threshold the regex and Validator are skipped, and UNSPECIFIED (level 100)
        // outranks every other result.
        if (input.length() >= minSizeCheckThreshold) {
            regExpValidity = checkRegexpValidity(input);
            customValidity = checkValidatorValidity(input);
            // The actual input length is only checked if input.length() >= minSizeCheckThreshold
            if (input.length() < mMinValidSize) {
                sizeValidity = Validity.TOO_SHORT;
            } else if (input.length() > mMaxValidSize) {
                sizeValidity = Validity.TOO_LONG;
            }
        } else {
            sizeValidity = Validity.UNSPECIFIED;
        }

        // The worst of the three results wins. For example, a regex INVALID (3) with a size result
        // of TOO_SHORT (1) gives 3, which is INVALID and therefore uses the error colour. The
        // maximum is always one of the enum levels, so fromValue always finds it.
        final int nonValidLevel = Math.max(
                Math.max(regExpValidity.mNonValidLevel, customValidity.mNonValidLevel),
                sizeValidity.mNonValidLevel
        );
        Validity validity = Validity.fromValue(nonValidLevel);

        switch (validity) {
            case UNSPECIFIED:
            case VALID:
            // Too-short input keeps the normal colour, so text that is still being typed is not
            // flagged.
            case TOO_SHORT:
                setTextColor(mNormalTextColor);
                break;
            default:
                // All remaining levels of non-validity
                setTextColor(mErrorTextColor);
                break;
        }

        if (mValidInputListener != null) {
            mValidInputListener.onTextChecked(this, s.toString(), validity);
        }


    }

    // Runs after the edit is applied, so shouldShowDeleteIcon sees the new text when it decides
    // visibility.
    @Override
    public void afterTextChanged(Editable s) {
        showClearIcon(shouldShowDeleteIcon());
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s);
        }

    }

    public ClearTextListener getClearTextListener() {
        return mClearTextListener;
    }

    public void setClearTextListener(ClearTextListener clearTextListener) {
        mClearTextListener = clearTextListener;
    }

    public void setValidator(Validator validator) {
        mValidator = validator;
    }


    public void setValidInputListener(ValidInputListener validInputListener) {
        mValidInputListener = validInputListener;
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
    }


    public String getRegexp() {
        return mRegexp;
    }

    public void setRegexp(String regexp) {
        mRegexp = regexp;
    }

    public int getMinSizeCheckThreshold() {
        return minSizeCheckThreshold;
    }

    public void setMinSizeCheckThreshold(int minSizeCheckThreshold) {
        this.minSizeCheckThreshold = minSizeCheckThreshold;
    }

    public ShowDeleteIcon getShowDeleteIcon() {
        return mShowDeleteIcon;
    }

    // invalidate only redraws the view; the icon is shown or hidden again on the next focus or
    // text change.
    public void setShowDeleteIcon(ShowDeleteIcon showDeleteIcon) {
        mShowDeleteIcon = showDeleteIcon;
        invalidate();
    }

    public int getErrorTextColor() {
        return mErrorTextColor;
    }

    public void setErrorTextColor(int errorTextColor) {
        mErrorTextColor = errorTextColor;
    }

    public void setMinValidSize(int minValidSize) {
        mMinValidSize = minValidSize;
    }

    public void setMaxValidSize(int maxValidSize) {
        mMaxValidSize = maxValidSize;
    }

    public int getMaxValidSize() {
        return mMaxValidSize;
    }

    /**
     * Public interface for a text-checker.
     *
     * You can use this class to implement complex regular expressions that may
     * require looking at multiple portions of the EditText string and hence may
     * not be possible using the DeletableEditText's regex mechanism alone.
     *
     * For example, if you have a phone field and a zip field, you may want to
     * make sure that the zip is non-empty if the phone is also non-empty.
     */
    public interface Validator {
        boolean isValid(String text);
    }

    /**
     * Public interface to be notified of the input check result.
     */
    public interface ValidInputListener {

        /**
         * Notify listener whenever the input has been checked.
         */
        void onTextChecked(DeletableEditText editText, String inputText, Validity validity);

    }

    /**
     * Public interface to be notified on text clear from touching the drawable icon.
     */
    public interface ClearTextListener {
        void onTextCleared(DeletableEditText editText);
    }

    /**
     * Reflects all possible validity statuses.
     *
     * Takes an int parameter to allow comparison of the magnitude of non-validity
     * between the two.
     */
    public enum Validity {
        /**
         * Levels are ordered by severity so that onTextChanged can combine results with Math.max.
         */
        VALID(0), // Keep in mind that this state could also mean that no validity check should be performed
        TOO_SHORT(1),
        TOO_LONG(2),
        INVALID(3),
        // pick a large value to make sure all other validity statuses are more important
        UNSPECIFIED(100);

        final int mNonValidLevel;

        Validity(int nonValidLevel) {
            mNonValidLevel = nonValidLevel;
        }

        /**
         * Convenience method to get validity enum value from int.
         */
        public static Validity fromValue(int value) {
            for (Validity each : Validity.values()) {
                if (each.mNonValidLevel == value) { return each; }
            }
            // Values that match no level fall back to UNSPECIFIED.
            return UNSPECIFIED;
        }
    }

    // Returns the drawable in the icon's slot only while the icon is marked as shown, otherwise
    // null.
    public Drawable getDisplayedDrawable() {
        return (mDeleteIconDisplayed && mDeleteDrawableLocation != null)
                ? getCompoundDrawables()[mDeleteDrawableLocation.mIdx] : null;
    }

    // Runs initIcon again so that a drawable newly placed in the icon's slot becomes the delete
    // icon.
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        initIcon();
    }

    private void init(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        initListeners();
        initIcon();

        // Empty text always starts with the icon hidden, whatever the display mode.
        if (Objects.requireNonNull(getText()).toString().length() == 0) {
            showClearIcon(false);
        } else {
            showClearIcon(shouldShowDeleteIcon());
        }
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.DetDeletableEditText, 0, 0);
        // The normal colour is captured before reading attributes. It is also the default error
        // colour, so without the errorTextColor attribute invalid input looks unchanged.
        mNormalTextColor = this.getCurrentTextColor();

        try {
            mRegexp = a.getString(R.styleable.DetDeletableEditText_det_regexp);
            mErrorTextColor = a.getColor(R.styleable.DetDeletableEditText_det_errorTextColor, mNormalTextColor);
            minSizeCheckThreshold = a.getInt(R.styleable.DetDeletableEditText_det_minSizeCheckThreshold, -1);
            mMinValidSize = a.getInt(R.styleable.DetDeletableEditText_det_minValidSize, mMinValidSize);
            mMaxValidSize = a.getInt(R.styleable.DetDeletableEditText_det_maxValidSize, mMaxValidSize);
            mShowDeleteIcon = ShowDeleteIcon.fromValue(
                    a.getInt(R.styleable.DetDeletableEditText_det_showDeleteIcon, mShowDeleteIcon.mMode));
            mDeleteDrawableLocation = Location.fromValue(
                    a.getInt(R.styleable.DetDeletableEditText_det_deleteLocation, Location.RIGHT.mIdx));
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            a.recycle();
        }

        mIsInit = true;
    }

    private void initListeners() {
        // Uses the base-class methods because the overrides in this class only store client
        // listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
        setFocusable(true);
    }

    // The slot's existing drawable is kept as the icon; otherwise a system drawable is used.
    private void initIcon() {
        mDeleteDrawable = null;
        if (mDeleteDrawableLocation != null) {
            mDeleteDrawable = getCompoundDrawables()[mDeleteDrawableLocation.mIdx];
        }
        if (mDeleteDrawable == null) {
            mDeleteDrawable = getResources().getDrawable(android.R.drawable.presence_offline);
        }

        // The bounds are shifted 10 px left: a 48 px icon gets bounds from -10 to 38.
        mDeleteDrawable.setBounds(-10, 0, mDeleteDrawable.getIntrinsicWidth() - 10,
                mDeleteDrawable.getIntrinsicHeight());
        // Raises the minimum height so that the icon plus the vertical padding fits.
        int height = getPaddingTop() + mDeleteDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < height) {
            setMinimumHeight(height);
        }

        // The LEFT placeholder uses the same bounds as the icon, so hiding the icon does not shift
        // the text sideways.
        if (mDeleteDrawableLocation.equals(Location.LEFT)) {
            Shape paddingShape = new RectShape();
            ShapeDrawable paddingDrawable = new ShapeDrawable(paddingShape);
            paddingDrawable.getPaint().setColor(Color.TRANSPARENT);
            paddingDrawable.getPaint().setStyle(Paint.Style.FILL);
            paddingDrawable.setBounds(-10, 0,
                    mDeleteDrawable.getIntrinsicWidth() - 10, mDeleteDrawable.getIntrinsicHeight());
            mPaddedDrawable = paddingDrawable;
        }

        showClearIcon(shouldShowDeleteIcon());
    }

    private void showClearIcon(boolean show) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Any location other than RIGHT uses index 0 (the left slot); RIGHT uses index 2. Both
        // keep the other three slots as they are.
        if (mDeleteDrawableLocation != null && !mDeleteDrawableLocation.equals(Location.RIGHT)) {
            // setCompoundDrawables uses the bounds set in initIcon and does not go through the
            // intrinsic-bounds override, so it does not start initIcon again.
            setCompoundDrawables(show ? mDeleteDrawable : mPaddedDrawable,
                    compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                    show ? mDeleteDrawable : mPaddedDrawable, compoundDrawables[3]);
        }
        mDeleteIconDisplayed = show;
    }

    private boolean hasCharacters(String text) {
        return (text != null && text.length() > 0);
    }

    // The icon is shown only if there is text and the view is either focused or in ALWAYS mode.
    private boolean shouldShowDeleteIcon() {
        final boolean hasCharacters = hasCharacters(getEditableText().toString());
        final boolean showDeleteIcon = isFocused() || mShowDeleteIcon.equals(ShowDeleteIcon.ALWAYS);
        return hasCharacters && showDeleteIcon;
    }

    private Validity checkRegexpValidity(String input) {
        if (mRegexp != null) {
            return input.matches(mRegexp) ? Validity.VALID : Validity.INVALID;
        }

        return Validity.VALID;
    }

    private Validity checkValidatorValidity(String input) {
        if (mValidator != null) {
            return mValidator.isValid(input) ? Validity.VALID : Validity.INVALID;
        }

        return Validity.VALID;
    }

    /**
     * Public enum for ClearText icon position.
     */
    public enum Location {
        /**
         * Each value holds the index of its slot in the array returned by getCompoundDrawables
         * (left, top, right, bottom).
         */
        LEFT(0),
        RIGHT(2);

        final int mIdx;

        Location(int idx) {
            mIdx = idx;
        }

        public static Location fromValue(int value) {
            for (Location each : Location.values()) {
                if (each.mIdx == value) { return each; }
            }
            // Unknown values map to RIGHT, which is also the attribute default.
            return RIGHT;
        }
    }

    /**
     * Public enum for ClearText icon display mode.
     */
    public enum ShowDeleteIcon {
        ONLY_IF_FOCUSED(0),
        ALWAYS(1);

        final int mMode;

        ShowDeleteIcon(int mode) {
            mMode = mode;
        }

        public static ShowDeleteIcon fromValue(int value) {
            for (ShowDeleteIcon each : ShowDeleteIcon.values()) {
                if (each.mMode == value) { return each; }
            }
            // Unknown values fall back to showing the icon only while focused.
            return ONLY_IF_FOCUSED;
        }
    }

    // Puts the system icon in the right slot through the override, so initIcon runs again and,
    // with the RIGHT location, adopts it as the delete icon.
    public void resetPromoBasketEndIcon() {
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.presence_offline, 0);
    }
}
