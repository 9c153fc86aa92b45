/*
 * Inflates the carousel layout into itself when created; setAdapter and setBlocTitle then fill it.
 */
package fr.valnodor.aoc2.ui.custom.pdprecommandations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import fr.valnodor.aoc2.databinding.CustomRecomendationCarousselBinding
import fr.valnodor.aoc2.ui.recommendation.RecommendationsViewPagerAdapter

/**
 * Carousel of recommended products of the product page, with its title and page dots.
 */
class CustomPdpRecommendation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = CustomRecomendationCarousselBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The dots are synced right after the adapter is set because syncIndicators reads the page
     * count from the pager's adapter. Syncing first would count the previous adapter's pages.
     */
    fun setAdapter(adapter: RecommendationsViewPagerAdapter) {
        binding.vpProductSuggestions.adapter = adapter
        binding.dotIndicatorSuggestions.syncIndicators()
    }

    fun setBlocTitle(@StringRes titleResId: Int) {
        binding.tvTextVariantRecommendation.setText(titleResId)
    }
}
