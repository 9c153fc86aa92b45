/*
 * Shows each HomeCard as a page built from ItemHomeCardBinding, with titles, descriptions, call to
 * action text and an image; a tap passes the card to onCardClick. setCards replaces the whole list
 * and redraws every page.
 */
package fr.valnodor.aoc2.ui.homecards.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import fr.valnodor.aoc2.databinding.ItemHomeCardBinding
import fr.valnodor.aoc2.ui.custom.cards.HomeCard

/**
 * Pages of the home cards on the new home page; a tap hands the card to the listener.
 */
class HomePageCardsAdapter(
    private var cards: List<HomeCard>,
    private val onCardClick: (HomeCard) -> Unit
) : RecyclerView.Adapter<HomePageCardsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemHomeCardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setCards(cards: List<HomeCard>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The countdown, locked and product tile parts of the layout are hidden once, at creation;
        // binding never shows them, so recycled holders keep them hidden.
        binding.countDownLayout.root.visibility = View.GONE
        binding.lockedLayout.root.visibility = View.GONE
        binding.productTileView.visibility = View.GONE
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        with(holder.binding) {
            cardTitleTextView.text = card.title
            cardSubtitleTextView.text = card.subTitle
            cardTitleDescription.text = card.titleDescription
            cardDescription.text = card.textDescription
            callToActionTextView.text = card.callToActionContent
            // The call to action text is hidden when it is null or empty, and shown again on
            // rebind when present.
            callToActionTextView.visibility = if (card.callToActionContent.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The background url is the fallback when the card has no main image; if both are
            // null, Glide is given null.
            Glide.with(cardImageView).load(card.mainImageUrl ?: card.backgroundSource?.backgroundUrl).into(cardImageView)
            // The listener captures the card bound at this position; a rebind installs a new
            // listener for the new card.
            root.setOnClickListener { onCardClick(card) }
        }
    }
}
