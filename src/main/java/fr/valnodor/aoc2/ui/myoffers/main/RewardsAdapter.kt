/*
 * Shows a mixed list in which each CustomerOffer becomes a selectable reward card and every other
 * entry becomes a warning row that is never bound. Selection is single-choice and tracked by
 * lastSelectedIndex. Tapping an unselected card clears isApplied on the previous offer and sets it
 * on the new one. It then notifies both positions so that the rebind redraws them, and reports the
 * pick through OnCapsuleClickListener. When the second entry is a RewardBasketEmptyWarning,
 * non-charity cards are dimmed and disabled.
 */
package fr.valnodor.aoc2.ui.myoffers.main

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffer
import fr.valnodor.aoc2.data.myOffers.remote.RewardType
import fr.valnodor.aoc2.databinding.RewardItemBinding
import fr.valnodor.aoc2.databinding.RewardItemWarningBinding
import fr.valnodor.aoc2.utils.DateUtils

/**
 * items holds CustomerOffer and warning objects together. The adapter changes
 * CustomerOffer.isApplied on these shared objects in place, so callers see the selection in their
 * own list.
 */
class RewardsAdapter(
    val context: Context,
    var items: List<Any>,
    val onCapsuleClickListener: OnCapsuleClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position in items of the applied offer, or -1 when none is applied. The value is always read
     * back through a CustomerOffer cast.
     */
    var lastSelectedIndex: Int = -1

    override fun getItemViewType(position: Int): Int {
        // Positions past the end yield -1. Any entry that is not a CustomerOffer, the warning
        // included, maps to the warning type.
        return if (position < items.size) when (items[position]) {
            is CustomerOffer -> RewardsViewTypes.VIEW_TYPE_REWARD.type

            else -> RewardsViewTypes.VIEW_TYPE_WARNING.type
        } else -1
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any view type other than reward, including -1, gets a warning holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RewardsViewTypes.VIEW_TYPE_REWARD.type -> {
                val mCartItemBinding =
                    RewardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RewardViewHolder(mCartItemBinding)
            }

            else -> {
                val rewardItemWarningBinding =
                    RewardItemWarningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RewardWarningViewHolder(rewardItemWarningBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when {
            // Only reward rows are bound, because warning rows have a fixed layout. The two casts
            // rely on getItemViewType and onCreateViewHolder agreeing on the type.
            getItemViewType(position) == RewardsViewTypes.VIEW_TYPE_REWARD.type -> {
                val myRewardViewHolder = holder as RewardViewHolder
                val rewardItemData = items[position] as CustomerOffer
                myRewardViewHolder.bind(rewardItemData, position)
            }
        }

    }

    /**
     * Holds the warning layout only and has no binding logic.
     */
    inner class RewardWarningViewHolder(binding: RewardItemWarningBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so that it can read and write the adapter's items and lastSelectedIndex and
     * call notifyItemChanged.
     */
    inner class RewardViewHolder(binding: RewardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val mainHolder = binding.llRewardMainHolder
        private val mainImage = binding.ivReward
        private val radioButton = binding.ivRadioReward

        private val mainTitleText = binding.tvRewardTile
        private val mainDescriptionText = binding.tvRewardDescription
        private val conditionsText = binding.tvRewardConditions
        private val dateText = binding.tvRewardDate

        fun bind(reward: CustomerOffer, position: Int) {
            //region radio button & container
            if (reward.isApplied) {
                // An applied offer claims the selection while it is being bound. The listener is
                // then called on every bind of that row, not only after a tap, so a row scrolled
                // back into view reports it again.
                lastSelectedIndex = position
                AppCompatResources.getDrawable(context, R.drawable.myoffer_reward_background_selected)
                radioButton.setImageResource(R.drawable.ic_reward_radio_checked)
                // Tapping the card that is already selected does nothing.
                mainHolder.setOnClickListener(null)
                onCapsuleClickListener.onRewardRadioButtonClicked(reward)
            } else {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.myoffer_reward_background_unselected
                )
                radioButton.setImageResource(R.drawable.ic_reward_radio_unchecked)
                // Example: card 2 is selected and card 5 is tapped. Offer 2 gets isApplied = false
                // and position 2 is notified. The index then becomes 5, offer 5 gets isApplied =
                // true, position 5 is notified, and the listener receives offer 5.
                mainHolder.setOnClickListener {
                    if (lastSelectedIndex != -1) {
                        (items[lastSelectedIndex] as CustomerOffer).isApplied = false
                        notifyItemChanged(lastSelectedIndex)
                    }
                    lastSelectedIndex = position
                    (items[lastSelectedIndex] as CustomerOffer).isApplied = true
                    notifyItemChanged(lastSelectedIndex)
                    onCapsuleClickListener.onRewardRadioButtonClicked(reward)
                }
            }
            // Background and radio icon follow lastSelectedIndex, which the branch above has just
            // updated for an applied offer.
            mainHolder.background = if (position == lastSelectedIndex) {
                AppCompatResources.getDrawable(context, R.drawable.myoffer_reward_background_selected)
            } else {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.myoffer_reward_background_unselected
                )
            }
            if (position == lastSelectedIndex) radioButton.setImageResource(R.drawable.ic_reward_radio_checked)
            else radioButton.setImageResource(R.drawable.ic_reward_radio_unchecked)
            //endregion radio button
            conditionsText.setOnClickListener {
                onCapsuleClickListener.onRewardConditionsClicked(reward)
            }
            // Assigning the flag replaces any other paint flags with the underline flag alone.
            conditionsText.paintFlags = Paint.UNDERLINE_TEXT_FLAG

            // Only spaces in the image URL are percent-encoded. Every other character passes
            // through unchanged.
            Glide.with(context)
                .load(reward.image?.replace(" ", "%20"))
                .placeholder(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.src_assets_images_product_placeholder
                    )
                )
                .into(mainImage)

            val titleText = reward.mainTitle
            // A null title hides the view, while an empty string still leaves it visible.
            if (titleText != null) {
                mainTitleText.visibility = View.VISIBLE
                mainTitleText.text = titleText
            } else mainTitleText.visibility = View.GONE

            val descriptionText = reward.mainDescription
            if (descriptionText != null) {
                mainDescriptionText.visibility = View.VISIBLE
                mainDescriptionText.text = descriptionText
            } else mainDescriptionText.visibility = View.GONE

            val enddate = reward.endDate
            // The end date is reformatted from the US date-time pattern to the French date
            // pattern. A null endDate, or a null result from the conversion, hides the date line.
            val endDateToDisplay = if (enddate != null) DateUtils.transformToSpecificDateFormat(
                enddate,
                DateUtils.usDateTimePatternFormat,
                DateUtils.frDatePatternFormat
            ) else null
            if (endDateToDisplay != null) {
                dateText.visibility = View.VISIBLE
                // The resource string carries a {{date}} placeholder that is filled with the
                // formatted date.
                dateText.text = context.getString(R.string.my_offer_date_end)
                    .replace("{{date}}", endDateToDisplay)
            } else dateText.visibility = View.GONE

            // Only index 1 is checked for the empty-basket warning; a shorter list has no
            // warning. When it applies, non-charity rewards are greyed to half alpha and made
            // unclickable, while charity rewards stay selectable.
            if (items.getOrNull(1) is RewardBasketEmptyWarning && reward.type != RewardType.CHARITY.type) {
                // Hiding the radio button and disabling the holder together block selection of the
                // card.
                radioButton.visibility = View.GONE
                mainHolder.apply {
                    isEnabled = false
                    isClickable = false
                    alpha = 0.5F
                }
            } else {
                // Holders are recycled, so every property changed in the disabled branch is
                // restored here. Without this, a reused holder would stay dimmed.
                radioButton.visibility = View.VISIBLE
                mainHolder.apply {
                    alpha = 1F
                    isEnabled = true
                    isClickable = true
                }
            }
        }
    }
}
