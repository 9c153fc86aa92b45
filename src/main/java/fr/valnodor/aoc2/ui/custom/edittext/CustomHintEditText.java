/*
 * A Material text field whose hint is shown only while it has focus. init reads the hint from a
 * styled attribute and installs a focus listener. That listener sets or removes the hint and shows
 * or hides the soft keyboard.
 */
package fr.valnodor.aoc2.ui.custom.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import fr.valnodor.aoc2.R;

public class CustomHintEditText extends TextInputEditText {

    /**
     * Read in init from attribute index 0 and null when the attribute is absent; setCustomHint
     * replaces it.
     */
    protected String customHint;

    public CustomHintEditText(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CustomHintEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomHintEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The new hint is shown on the next focus gain, not while the field is already focused.
     */
    public void setCustomHint(@NonNull String custom_hint) {
        this.customHint = custom_hint;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CustomHintEditText, 0, 0);
        try {
            customHint = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }
        // A view holds a single focus listener, so a caller setting its own listener replaces this
        // one and loses the hint and keyboard behaviour.
        this.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((TextInputEditText) view).setHint(customHint);
                showKeyBoard(context, true);
            } else {
                ((TextInputEditText) view).setHint(null);
                showKeyBoard(context, false);
            }
        });
    }

    private void showKeyBoard(Context context, boolean show) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // SHOW_IMPLICIT makes this an implicit request, which the system may decline.
            if (imm != null) imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding uses this view's window token, so it acts only while the field is attached to
            // a window.
            if (imm != null) imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }

    }
}
