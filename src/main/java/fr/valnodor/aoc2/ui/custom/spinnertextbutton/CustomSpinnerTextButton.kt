package fr.valnodor.aoc2.ui.custom.spinnertextbutton

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.button.MaterialButton

import fr.valnodor.aoc2.R

/**
 * Button that swaps its text for a progress spinner while loading. It can show a temporary or
 * final text afterwards. Outside click listeners go to the inner MaterialButton.
 */
class CustomSpinnerTextButton : ConstraintLayout, View.OnClickListener {

    companion object {
        private val TAG = CustomSpinnerTextButton::class.java.simpleName
    }

    private lateinit var button: MaterialButton
    private lateinit var progressBar: ProgressBar
    private var defaultButtonText: String? = null
    private var postLoadingButtonText: String? = null
    private var finalText: String? = null
    /**
     * Time in milliseconds that the post-loading text and check icon stay before the default text
     * comes back.
     */
    private val postLoadingTextDuration = 3000

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context  The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     *
     *
     * This constructor of View allows subclasses to use their own base style
     * when they are inflating. For example, a Button class's constructor would
     * call this version of the super class constructor and supply
     * `R.attr.buttonStyle` for <var>defStyleAttr</var>; this allows
     * the theme's button style to modify all of the base view attributes (in
     * particular its background) as well as the Button class's attributes.
     *
     * @param context  The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs  The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr  An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     *
     * @see .View
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file.
     *
     *
     *
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context  The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs  The attributes of the XML tag that is inflating the view.
     *
     * @see .View
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Inflates the layout and applies the custom attributes.
     *
     * @param context  The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs  The attributes of the XML tag that is inflating the view.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        var layoutViewResourceId: Int
        var defaultText: Int
        var isEnabled: Boolean
        var defaultPostLoadingButtonText: Int
        var defaultFinalButtonText: Int

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomSpinnerTextButton,
            0, 0
        )

        // The indexes follow the attribute order in R.styleable.CustomSpinnerTextButton. Index 4
        // is not read here.
        try {
            // Extract custom attributes
            layoutViewResourceId = a.getResourceId(0, R.layout.custom_text_spinner_black_button)
            defaultText = a.getResourceId(1, 0)
            isEnabled = a.getBoolean(2, true)
            defaultFinalButtonText = a.getResourceId(3, 0)
            defaultPostLoadingButtonText = a.getResourceId(5, 0)
        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle()
        }

        // Inflate the view from the layout resource.
        val inflater = LayoutInflater.from(context)
        // The layout must contain btn_main_button and pr_spinner, which are looked up right after
        // inflation.
        val rootView = inflater.inflate(layoutViewResourceId, this, true)

        // Get references to sub-views in the inflated layout.
        button = rootView.findViewById(R.id.btn_main_button)
        progressBar = rootView.findViewById(R.id.pr_spinner)

        // A resource id of 0 means the attribute was absent, so the text stays null.
        if (defaultPostLoadingButtonText != 0) {
            postLoadingButtonText = resources.getString(defaultPostLoadingButtonText)
        }

        if (defaultFinalButtonText != 0) {
            finalText = resources.getString(defaultFinalButtonText)
        }

        if (defaultText != 0) {
            defaultButtonText = resources.getString(defaultText)
        }
        button.isEnabled = isEnabled
        button.text = defaultButtonText

        // Hide ProgressBar
        progressBar.visibility = View.GONE
        // Setting a listener makes the progress bar take taps while it is shown, and onClick
        // ignores them.
        progressBar.setOnClickListener(this)
    }

    /**
     * Also changes the text restored after loading, not only the current label.
     */
    fun setDefaultButtonText(text: String?) {
        defaultButtonText = text
        button.text = text
    }

    fun enable(isEnabled: Boolean) {
        button.isEnabled = isEnabled
    }

    fun showSpinner(shouldShowSpinner: Boolean, shouldShowPostLoadingText: Boolean) {
        if (shouldShowSpinner) {
            // The text is cleared so that only the spinner shows. Clickability is turned off to
            // block repeat taps during loading.
            button.text = null
            progressBar.visibility = View.VISIBLE
            button.isClickable = false
        } else {
            progressBar.visibility = View.GONE
            button.isClickable = true

            // The temporary text is used only when asked for and when a non-empty post-loading
            // text is set. Otherwise the default text returns at once.
            if (shouldShowPostLoadingText && !postLoadingButtonText.isNullOrEmpty()) {
                button.text = postLoadingButtonText
                button.icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_white_check, context.theme)

                // Restore the default text after postLoadingTextDuration milliseconds
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    button.icon = null
                    button.text = defaultButtonText
                }, postLoadingTextDuration.toLong())
            } else {
                button.text = defaultButtonText
            }
        }
    }

    fun showSpinner(state: SpinnerButtonState) {
        when (state) {
            is SpinnerButtonState.LOAD -> {
                button.text = null
                progressBar.visibility = View.VISIBLE
                button.isClickable = false
            }

            is SpinnerButtonState.SUCCESS -> {
                progressBar.visibility = View.GONE
                button.isClickable = true
                // With a null finalText, the default text comes back without the check icon.
                button.text = state.finalText ?: defaultButtonText
                state.finalText?.let {
                    button.icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_check_alert, context.theme)
                }
            }

            is SpinnerButtonState.FAIL -> {
                progressBar.visibility = View.GONE
                button.isClickable = true
                // As in SUCCESS, a null finalText brings the default text back.
                button.text = state.finalText ?: defaultButtonText
            }
        }
    }

    /**
     * Losing window focus always ends the loading state and restores the default text, so the
     * button never stays stuck on the spinner.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            showSpinner(false, false)
        }
    }

    fun setButtonColor(btnColorID: Int) {
        button.setBackgroundColor(ContextCompat.getColor(context, btnColorID))
    }

    fun setButtonText(text: String?) {
        button.text = text
    }

    /**
     * Besides enabling, this sets clickability and dims the button to half alpha when it is
     * inactive.
     */
    fun setButtonActiveState(isActive: Boolean) {
        enable(isActive)
        button.isClickable = isActive
        button.alpha = if (isActive) 1f else 0.5f
    }

    fun setPostLoadingButtonText(text: String?) {
        postLoadingButtonText = text
    }

    fun getText(): String {
        // Returns an empty string while the spinner is shown, because the text is cleared during
        // loading.
        return button.text.toString()
    }

    /**
     * Listeners go to the inner button, so taps on the container's padding or on the spinner do
     * not reach them.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun onClick(v: View) {
        // Clicks on the progress bar are consumed without any action.
    }

    /**
     * States for showSpinner(state). SUCCESS and FAIL carry the text to show after loading.
     */
    sealed class SpinnerButtonState {
        class SUCCESS(val finalText: String?) : SpinnerButtonState()
        class FAIL(val finalText: String?) : SpinnerButtonState()
        object LOAD : SpinnerButtonState()
    }
}
