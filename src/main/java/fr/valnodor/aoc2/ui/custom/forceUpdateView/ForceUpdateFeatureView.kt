/*
 * Feature list view that inflates an empty container on creation and grows by one line layout per
 * addFeature call, in call order. Nothing removes lines, so adding the same text twice shows it
 * twice.
 */
package fr.valnodor.aoc2.ui.custom.forceUpdateView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import fr.valnodor.aoc2.databinding.ForceUpdateFeatureLayoutBinding
import fr.valnodor.aoc2.databinding.ForceUpdateFeatureTextLayoutBinding

/**
 * List of the new features of the version to install, one checked line each.
 */
class ForceUpdateFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ForceUpdateFeatureLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun addFeature(feature: String) {
        // Attached straight to featureRootLayout, so each call appends one line after the lines
        // already added.
        ForceUpdateFeatureTextLayoutBinding.inflate(LayoutInflater.from(context), binding.featureRootLayout, true)
            .featureTextView.text = feature
    }
}
