package com.selviren.mobile.sdk.osm.params

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.selviren.mobile.R
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.io.osm.configuration.PlacementConfigContent
import com.selviren.mobile.sdk.ui.render.CustomTypefaceSpan
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * [LinearLayout] representing a branded Klarna placement block.
 * Supports badge, main and legal text, optional action links.
 * Binds business logic via [OsmViewModel].
 */
internal class PlacementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    parentComponent: SdkComponent
) : LinearLayout(context, attrs, defStyleAttr), SdkComponent {

    /**
     * The parent is held weakly so this view does not keep the SDK component tree alive after the
     * host drops it.
     */
    private val parentComponentDelegate = WeakDelegate(parentComponent)

    /**
     * The badge [AppCompatImageView] that displays the Klarna badge.
     */
    private val badgeView: AppCompatImageView =
        AppCompatImageView(context).apply { id = R.id.osm_badge_image_klarna_inapp_sdk }

    /**
     * The [TextView] for rendering placement text (main text, links and legal text)
     */
    private val textView: TextView =
        TextView(context).apply { id = R.id.osm_main_text_klarna_inapp_sdk }

    /**
     * The [OsmViewModel] containing logic for rendering and interactions.
     */
    private var viewModel: OsmViewModel? = null

    override var parentComponent: SdkComponent? by parentComponentDelegate


    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        badgeView.scaleType = ImageView.ScaleType.FIT_CENTER
        badgeView.minimumHeight =
            context.resources.getDimensionPixelSize(R.dimen.osm_badge_min_height_klarna_inapp_sdk)

        addChildViews()
    }


    /**
     * Binds the view model and updates the view contents.
     */
    fun bind(osmViewModel: OsmViewModel) {
        viewModel = osmViewModel
        val content = osmViewModel.placementConfig
            ?.content

        // A config without content hides every child, badge and text alike, instead of leaving
        // stale text from an earlier bind.
        if (content == null) {
            hideAll()
            return
        }

        // Style is applied before the text is built so the background matches the theme resolved
        // from the view model just assigned.
        applyStyle()
        applyBadge(content)
        renderContent(content)
    }

    /**
     * Hides all the views.
     */
    private fun hideAll() {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = View.GONE
        }
    }

    private fun logError(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Applies appropriate background color based on Klarna theme.
     *
     */
    private fun applyStyle() {
        val style = getCurrentStyle()
        val backgroundColor = style.getBackgroundColor(context)
        setBackgroundColor(backgroundColor)
    }

    /**
     * Hides the TextView if the text is empty.
     * Otherwise, makes it visible.
     */
    private fun updateTextVisibility(view: TextView) {
        val text = view.text
        if (text.isEmpty()) {
            view.visibility = GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Applies style to the badge based on the [PlacementConfigContent].
     */
    private fun applyBadge(content: PlacementConfigContent) {
        if (content.klarnaBadge != null) {
            badgeView.visibility = View.VISIBLE
            badgeView.setImageResource(R.drawable.badge_klarna_inapp_sdk)
        } else {
            hideBadge()
        }
    }

    /**
     * Builds the legal text from the given [content].
     *
     */
    private fun buildLegalText(content: PlacementConfigContent): CharSequence {
        val builder = SpannableStringBuilder()
        content.textLegal?.let {
            val value = it.value
            if (!value.isNullOrBlank()) {
                builder.append(it.value)
            }
        }
        return builder
    }

    /**
     * Builds the main text followed by the Klarna logo from the given [content].
     *
     */
    private fun buildMainText(content: PlacementConfigContent): CharSequence {
        val builder = SpannableStringBuilder()
        val value = content.textMain?.value
        // Append main text
        if (!value.isNullOrBlank()) {
            builder.append(SpannableString(content.textMain?.value))
        }

        // Append Klarna logo, if configured
        if (content.klarnaLogo != null) {
            // The logo is rendered as text in the headline font at 16sp, slightly larger than the
            // 14sp body text set in styleText.
            val logoText = SpannableString("Klarna.")
            val basicStyle = getCurrentStyle()
            val logoFont = basicStyle.getHeadlineFont(context)
            val logoSpan = CustomTypefaceSpan(logoFont).also {
                it.setTextSize(
                    context,
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
            }
            logoText.setSpan(
                logoSpan,
                0,
                logoText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Add space if there is text already
            if (builder.isNotEmpty()) {
                builder.append(" ")
            }
            builder.append(logoText)
        }
        return builder
    }

    /**
     * Displays the provided [content] in the correct layout.
     * Links and legal text are only appended after existing text.
     */
    private fun renderContent(content: PlacementConfigContent) {
        val builder = SpannableStringBuilder()

        val mainText = buildMainText(content)
        builder.append(mainText)

        val links = buildLinks(content)
        // Links are only added after existing main text; if main text and logo are both empty,
        // links are dropped entirely even when present.
        if (builder.isNotEmpty() && links.isNotEmpty()) {
            // Add new line
            builder.append("\n")
            builder.append(links)
        }

        val legalText = buildLegalText(content)
        // Legal text likewise needs something before it, so with no main text and no links it is
        // never shown.
        if (builder.isNotEmpty() && legalText.isNotEmpty()) {
            // Add new line
            builder.append("\n")
            builder.append(legalText)
        }

        // Apply style to the text view and display the text
        styleText(textView)
        textView.text = builder
        // An empty result hides the text view, so a placement with only a badge shows just the
        // badge.
        updateTextVisibility(textView)
    }

    /**
     * Returns the currently resolved [OsmStyle] based on theme and system state.
     */
    private fun getCurrentStyle(): OsmStyle {
        val theme = viewModel?.params?.getThemeValue()
        return OsmStyle.resolve(context, theme)
    }

    /**
     * Builds the clickable links section (Learn more, Prequalify).
     * Omits links if label or URL is missing.
     *
     * @return [SpannableStringBuilder] containing the links section
     */
    private fun buildLinks(content: PlacementConfigContent): CharSequence {
        val builder = SpannableStringBuilder()

        // Append Learn more link
        content.actionLearnMore?.let notNullLearnMore@{ learnMore ->
            val label = learnMore.label
            // A link needs both a non-blank label and a non-blank URL; missing either silently
            // skips that link only.
            if (label.isNullOrBlank()) {
                return@notNullLearnMore
            }
            val url = learnMore.url
            if (url.isNullOrBlank()) {
                return@notNullLearnMore
            }
            val learnMoreButton =
                createLink(label = learnMore.label, url = learnMore.url)
            builder.append(learnMoreButton)
        }

        // Append Prequalify link
        content.actionPrequalify?.let notNullPrequalify@{ prequalify ->
            val label = prequalify.label
            if (label.isNullOrBlank()) {
                return@notNullPrequalify
            }
            val url = prequalify.url
            if (url.isNullOrBlank()) {
                return@notNullPrequalify
            }
            val prequalifyButton =
                createLink(label = prequalify.label, url = prequalify.url)
            // Add space if there is already text appended
            if (builder.isNotEmpty()) {
                builder.append(" ")
            }
            builder.append(prequalifyButton)
        }
        return builder
    }

    /**
     * Hides the Klarna badge view.
     */
    private fun hideBadge() {
        badgeView.visibility = GONE
    }

    /**
     * Adds the badge and text views to the layout.
     */
    private fun addChildViews() {
        // Add badge
        if (indexOfChild(badgeView) == -1) {
            val badgeWidth =
                context.resources.getDimensionPixelSize(R.dimen.osm_badge_width_klarna_inapp_sdk)
            // The badge gets a fixed width so the text column starts at the same offset whatever
            // the image size.
            val badgeParams = LayoutParams(badgeWidth, LayoutParams.WRAP_CONTENT)
            badgeParams.marginEnd = context.resources.getDimensionPixelSize(R.dimen.osm_padding_klarna_inapp_sdk)
            addView(badgeView, badgeParams)
        }

        // Add text
        if (indexOfChild(textView) == -1) {
            // The text takes the remaining width of the horizontal row, to the right of the badge.
            val textParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(textView, textParams)
        }
    }

    /**
     * Opens a given URL via the ViewModel.
     *
     * This method triggers [OsmViewModel.onUrlClicked]; a missing URL or
     * view model is logged instead.
     */
    private fun openUrl(url: String?) {
        // A click can arrive with no URL or before any bind; both cases are logged and reported
        // rather than thrown.
        if (url != null) {
            val viewModel = viewModel ?: run {
                logError("OSMViewModel can not be null")
                ComponentLogging.logEvent(
                    component = this,
                    eventBuilder = ComponentLogging.newEventBuilderWithValue(
                        component = this,
                        action = "osmFailedToOpenUrl",
                        value = "OSM tried to open a url but the OSMViewModel was null."
                    )
                )
                return
            }
            viewModel.onUrlClicked(url)
        } else {
            logError("placement parameters can not be null")
            ComponentLogging.logEvent(
                component = this,
                eventBuilder = ComponentLogging.newEventBuilderWithValue(
                    component = this,
                    action = "osmFailedToOpenUrl",
                    value = "OSM tried to open a url which was null."
                )
            )
        }
    }

    /**
     * Applies visual styling to a provided [textView], including
     * font, text color, size, and link handling.
     */
    private fun styleText(textView: TextView) {
        val style = getCurrentStyle()
        val textFont = style.getTextFont(context)
        val textColor = style.getForegroundColor(context)

        textView.typeface = textFont
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        // LinkMovementMethod is required for the ClickableSpan links to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Links use the foreground color so they stay readable on both light and dark backgrounds.
        textView.setLinkTextColor(textColor)
    }

    /**
     * Creates a clickable [SpannableString] for use in placement view
     * that opens [url] when clicked.
     */
    private fun createLink(
        label: String?,
        url: String?
    ): SpannableString {
        val text = SpannableString(label)
        val style = getCurrentStyle()
        val textFont = style.getTextFont(context)

        // The click handler captures the URL at build time; a later rebind creates new spans with
        // the new URL.
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keep the same typeface as the rest of the text
                ds.typeface = textFont
            }
        }
        text.setSpan(clickable, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    companion object {
        const val TAG = "KlarnaOSM"
    }
}
