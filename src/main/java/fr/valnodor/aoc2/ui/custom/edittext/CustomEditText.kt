/*
 * A Material TextInputLayout that creates and hosts its own TextInputEditText. A styleable
 * integer, mapped to CustomInputType, picks the keyboard type, the validator and the end icon.
 * init reads that value before setupEditText and setValidator, which both depend on it. On each
 * text change the code stores the text, validates it trimmed, tints the layout grey when valid or
 * red when not, and forwards the event to one optional external watcher. Focus switches the end
 * icon between a password toggle or clear button and, after a valid entry loses focus, a black
 * check.
 */
package fr.valnodor.aoc2.ui.custom.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.utils.RegisterUtils

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : TextInputLayout(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener {
    /**
     * Assigned only in onTextChanged, so reading it before the first edit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var text: String
    private val editText: TextInputEditText = TextInputEditText(context, attrs, defStyleAttr)
    /**
     * Starts false and changes only on text change. With NONE there is no validator, so it stays
     * false.
     */
    private var isValid = false
    private var validator: Validator? = null
    private var inputType =
        CustomInputType.NONE
    /**
     * Only one external watcher is held.
     */
    private var mTextWatcher: TextWatcher? = null
    fun isValid() = isValid

    private fun setupEditText() {
        // The inner field is built from the same attrs as the layout, so its own hint and
        // background are cleared here.
        editText.hint = null
        editText.background = null
        setInputTypeEditText()
        editText.setTextColor(
            ColorStateList.valueOf(resources.getColor(R.color.gray_dove, context.theme))
        )
        editText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        editText.addTextChangedListener(this)
        editText.onFocusChangeListener = this
    }

    private fun setInputTypeEditText() {
        editText.inputType = when (inputType) {
            // Password and email variations need TYPE_CLASS_TEXT combined to take effect.
            CustomInputType.PASSWORD_INPUT -> InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            CustomInputType.EMAIL_INPUT -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    private fun setValidator() {
        validator = when (inputType) {
            CustomInputType.PASSWORD_INPUT -> PasswordValidator()
            CustomInputType.EMAIL_INPUT -> EmailValidator()
            else -> null
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null) return
        text = editText.text.toString()
        // Whitespace is trimmed first, so "  a " is checked as "a". A null validator yields false.
        isValid = validator?.isValid(text.trim()) ?: false
        backgroundTintList = ContextCompat.getColorStateList(
            context,
            if (isValid) R.color.gray_dove else R.color.colorRed
        )
        // The external watcher is called after isValid has been updated, so it can query the new
        // result.
        mTextWatcher?.onTextChanged(s,start,before,count)
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        // A later call replaces the earlier watcher instead of adding another.
        mTextWatcher = textWatcher
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            endIconMode = when (inputType) {
                CustomInputType.PASSWORD_INPUT -> END_ICON_PASSWORD_TOGGLE
                else -> END_ICON_CLEAR_TEXT
            }
            editText.onFocusChangeListener = this
        } else {
            // When focus leaves with invalid text, the icon set while focused stays.
            if (isValid) {
                endIconMode = END_ICON_CUSTOM
                endIconDrawable = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_check,
                    context.theme
                )
                endIconDrawable?.setTint(ContextCompat.getColor(context, R.color.colorBlack))
            }
        }
    }

    init {
        // Property initializers run before this block, so editText already exists here.
        addView(editText)
        context.obtainStyledAttributes(attrs, R.styleable.CustomEditText, 0, 0).apply {
            try {
                // Reads index 0 of the CustomEditText styleable. A missing attribute gives 0,
                // which maps to NONE.
                inputType = CustomInputType.fromValue(getInt(0, 0))
            } finally {
                recycle()
            }
        }
        // These calls must follow the attribute read, because both switch on inputType.
        setupEditText()
        setValidator()
    }

    interface Validator {
        fun isValid(text: String): Boolean
    }

    class EmailValidator : Validator {
        override fun isValid(text: String): Boolean {
            return RegisterUtils.validateEmail(text)
        }
    }

    /**
     * Since the text is trimmed first, whitespace-only input is invalid.
     */
    class PasswordValidator : Validator {
        override fun isValid(text: String): Boolean {
            return text.isNotEmpty()
        }
    }

    enum class CustomInputType(private val mVal: Int) {
        NONE(0),
        EMAIL_INPUT(1),
        PASSWORD_INPUT(2);

        companion object {
            fun fromValue(value: Int): CustomInputType {
                // Unknown values fall back to NONE.
                return values().firstOrNull { value == it.mVal } ?: NONE
            }
        }
    }
}
