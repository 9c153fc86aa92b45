package fr.valnodor.aoc2.ui.placessuggestion

import androidx.recyclerview.widget.DiffUtil
import fr.valnodor.aoc2.data.woosmap.adress.Prediction

/**
 * Two suggestions are the same place when they share their public id.
 */
class PredictionDiffCallback : DiffUtil.ItemCallback<Prediction>() {
    /**
     * Only the public id is compared, so a suggestion whose text changes keeps its row.
     */
    override fun areItemsTheSame(oldItem: Prediction, newItem: Prediction): Boolean =
        oldItem.publicId == newItem.publicId

    /**
     * Uses equals, so any changed field redraws the row even when the public id is the same.
     */
    override fun areContentsTheSame(oldItem: Prediction, newItem: Prediction): Boolean =
        oldItem == newItem
}
