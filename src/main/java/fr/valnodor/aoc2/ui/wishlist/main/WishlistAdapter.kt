package fr.valnodor.aoc2.ui.wishlist.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.databinding.ProductsListItemLoaderBinding
import fr.valnodor.aoc2.databinding.ShareWishlistItemBinding
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton

/**
 * The wish list tiles, followed by a loader row while more pages remain. [currentItemButton] is
 * the add-to-basket button last tapped, whose spinner follows the basket call. With the
 * "wishlist_share" scope the tiles carry a selection box instead of their actions.
 */
class WishlistAdapter(
    private val wishlistItemListener: WishlistItemListener,
    private val scope: String = "wishlist"
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    /**
     * When set, each tile is shown checked when its product is in this list, unchecked otherwise.
     */
    var selectedItems: List<LocalProductMainDetails>? = null

    private val items: MutableList<LocalProductMainDetails?> = mutableListOf()

    var currentItemButton: CustomSpinnerTextButton? = null
        private set

    /**
     * Replaces the tiles with the given list; the loader row, if any, must be removed first.
     */
    fun addNewWishlistItems(newItems: MutableList<LocalProductMainDetails>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addLoading() {
        items.add(null)
        notifyItemInserted(items.size - 1)
    }

    fun removeLoading() {
        val position = items.lastIndexOf(null)
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Removes the tile whose product, variant or default variant has this id.
     */
    fun removeItem(id: String) {
        val position = items.indexOfFirst {
            it != null && (it.productId == id || it.variantId == id || it.defaultVariantId == id)
        }
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LOADING) {
            LoadingViewHolder(ProductsListItemLoaderBinding.inflate(inflater, parent, false))
        } else {
            WishlistItemViewHolder(ShareWishlistItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position] ?: return
        val tile = (holder as WishlistItemViewHolder).binding.shareWishlistItem
        tile.setWishlistItemListener(wishlistItemListener)
        tile.setData(product, scope)
        selectedItems?.let { if (product in it) tile.setAllItemsSelected() else tile.setAllItemsUnselected() }
        tile.findViewById<CustomSpinnerTextButton>(R.id.btn_add_to_basket)?.let { button ->
            button.setOnClickListener {
                currentItemButton = button
                wishlistItemListener.onAddToBasketClicked(product)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class WishlistItemViewHolder(val binding: ShareWishlistItemBinding) : RecyclerView.ViewHolder(binding.root)

    class LoadingViewHolder(binding: ProductsListItemLoaderBinding) : RecyclerView.ViewHolder(binding.root)
}
