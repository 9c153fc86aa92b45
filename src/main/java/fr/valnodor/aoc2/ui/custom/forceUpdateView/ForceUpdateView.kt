/*
 * Turns a remote country configuration into an update prompt shown over the screen. Init inflates
 * the layout into this view and wires the dismiss and download controls. SetData then fills or
 * hides each text, button and the changelog, and show reveals the root with a slide-up animation.
 * Tapping the later button or close icon hides the root and runs the callback passed to
 * setOnCallFetchRemoteConfig, so that callback must be set before either control can be tapped.
 */
package fr.valnodor.aoc2.ui.custom.forceUpdateView

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.remoteconfig.CountryConfig
import fr.valnodor.aoc2.databinding.ForceUpdateLayoutBinding

class ForceUpdateView : ConstraintLayout {
    private lateinit var binding: ForceUpdateLayoutBinding
    private lateinit var laterButton: Button
    private lateinit var downloadButton: Button
    private lateinit var forceUpdateRootCl: ConstraintLayout
    private lateinit var closeImg: ImageView
    private lateinit var descriptionTv: TextView
    private lateinit var titleTv: TextView
    /**
     * Set only by setOnCallFetchRemoteConfig and invoked only from close; being lateinit, reading
     * it before it is set throws.
     */
    private lateinit var callFetchRemoteConfig: () -> Unit
    private lateinit var featureView: ForceUpdateFeatureView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    /**
     * Every constructor routes here; inflating with attachToRoot true adds the layout as this
     * view's child, and the cached child references all come from that binding.
     */
    private fun init(context: Context) {
        binding = ForceUpdateLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        laterButton = binding.btnLater
        downloadButton = binding.btnDownload
        forceUpdateRootCl = binding.clForceUpdateRoot
        closeImg = binding.ivClose
        titleTv = binding.tvTitle
        descriptionTv = binding.tvDescription
        featureView = binding.featureTextView

        laterButton.setOnClickListener { close() }
        closeImg.setOnClickListener { close() }
        // Opens the app's store listing
        downloadButton.setOnClickListener {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=fr.valnodor.sephorafrance")
                )
            )
        }
    }

    /**
     * Each nullable field decides between filling its view and hiding it, so a null description
     * sets the description view GONE while the other parts still show.
     */
    fun setData(countryConfig: CountryConfig) {
        if (countryConfig.title != null){
            titleTv.text = countryConfig.title
        } else {
            titleTv.visibility = GONE
        }
        if (countryConfig.description != null){
            descriptionTv.text = countryConfig.description
        } else {
            descriptionTv.visibility = GONE
        }

        if (countryConfig.mainButtonLabel != null){
            downloadButton.text = countryConfig.mainButtonLabel
        } else {
            downloadButton.visibility = GONE
        }

        if (countryConfig.secondaryButtonLabel != null){
            laterButton.text = countryConfig.secondaryButtonLabel
        } else {
            laterButton.visibility = GONE
        }

        // An empty changelog is handled like a null one and hides the feature list.
        if (countryConfig.changeLog != null && countryConfig.changeLog.size > 0) {
            handleFeatures(countryConfig.changeLog)
        } else {
            featureView.visibility = GONE
        }

        // An obsolete version cannot be dismissed
        if (countryConfig.isObsolete) {
            laterButton.visibility = GONE
            closeImg.visibility = GONE
        }
    }

    /**
     * Appends one entry per item in list order; setData only calls this with a non-empty list.
     */
    private fun handleFeatures(changeLog: List<String>?) {
        changeLog?.forEach {
            featureView.addFeature(it)
        }
    }

    fun show() {
        // The root is made visible before the slide-up starts so the animation is drawn.
        forceUpdateRootCl.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.catalyst_slide_up)
        forceUpdateRootCl.startAnimation(animation)
    }

    private fun close() {
        // Only hides the root; the view stays attached, so show can reveal it again.
        forceUpdateRootCl.visibility = View.GONE
        callFetchRemoteConfig()
    }

    fun setOnCallFetchRemoteConfig(callFetchRemoteConfig: () -> Unit) {
        this.callFetchRemoteConfig = callFetchRemoteConfig
    }
}
