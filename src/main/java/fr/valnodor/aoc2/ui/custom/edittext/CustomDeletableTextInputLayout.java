/*
 * Extends a Material text input layout so that tapping its end icon clears the field and hides the
 * icon, but only when the inner field is a CustomHintEditText.
 */
package fr.valnodor.aoc2.ui.custom.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

public class CustomDeletableTextInputLayout extends TextInputLayout {

    /**
     * Stays null until the first end-icon tap on a matching field, when it is set to that field.
     */
    public CustomHintEditText customHintEditText;

    public CustomDeletableTextInputLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CustomDeletableTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomDeletableTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        this.setEndIconOnClickListener(view -> {
            EditText editText = this.getEditText();
            // With any other EditText type the tap does nothing, and the text is not cleared.
            if (editText instanceof CustomHintEditText) {
                this.customHintEditText = (CustomHintEditText) editText;
                this.customHintEditText.setText(null);
                this.setEndIconVisible(false);
            }
        });
    }
}
