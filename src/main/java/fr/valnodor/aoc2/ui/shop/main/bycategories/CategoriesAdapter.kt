/*
 * Adapts one mixed list of categories, banners and section titles for a RecyclerView, picking each
 * row's view type from the runtime class of its item. onCreateViewHolder builds the matching
 * holder, and onBindViewHolder binds it by position, while each holder reads straight from the
 * shared items list. Category holders get this adapter as their click listener, so onClick turns
 * the tagged position back into a category; banner holders get the external listener directly.
 * getNbFullSpansBeforePosition feeds the grid decoration by counting the rows that are not
 * categories.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.categories.local.LocalCategory
import fr.valnodor.aoc2.databinding.CategoryItemTextBinding
import fr.valnodor.aoc2.databinding.ItemBannerBinding
import fr.valnodor.aoc2.databinding.ItemCategoryBinding
import fr.valnodor.aoc2.ui.base.decorator.grid.BaseGridDecorationAdapter
import fr.valnodor.aoc2.ui.shop.main.bycategories.viewholder.BannerViewHolder
import fr.valnodor.aoc2.ui.shop.main.bycategories.viewholder.CategoryViewHolder
import fr.valnodor.aoc2.ui.shop.main.bycategories.viewholder.TextViewHolder

/**
 * This adapter is for Category RecyclerView of [ShopByCategoriesFragment] screen.
 */
class CategoriesAdapter(
    private val items: List<Any>,
    private val onCategoryClickListener: OnCategoryClickListener
) : BaseGridDecorationAdapter(), View.OnClickListener {

    /**
     * View type codes returned by getItemViewType; any item that is neither a LocalCategory nor a
     * LocalBanner, such as a title String, maps to VIEW_TYPE_TITLE.
     */
    companion object {
        const val VIEW_TYPE_CATEGORY = 1
        const val VIEW_TYPE_TITLE = 2
        const val VIEW_TYPE_BANNER = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> {
                val categoriesBinding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryViewHolder(categoriesBinding, items, this)
            }
            VIEW_TYPE_BANNER -> {
                val bannerBinding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(bannerBinding, items, onCategoryClickListener)
            }
            else -> {
                val textBinding = CategoryItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextViewHolder(textBinding, items)
            }
        }
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is LocalCategory -> VIEW_TYPE_CATEGORY
        is LocalBanner -> VIEW_TYPE_BANNER
        else -> VIEW_TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_CATEGORY -> {
                (holder as CategoryViewHolder).bind(position)
            }
            VIEW_TYPE_TITLE -> {
                (holder as TextViewHolder).bind(position)
            }
            VIEW_TYPE_BANNER -> (holder as BannerViewHolder).bind(position)
        }
    }

    /**
     * Ids are positions, so inserting an item at the front changes the id of every item after it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = items.size

    /**
     * Counts banner and title rows before position; for example, items [banner, category,
     * category, title, category] at position 4 give 2.
     */
    override fun getNbFullSpansBeforePosition(position: Int): Int {
        var count = 0
        for (i in 0 until position) {
            val itemViewType = getItemViewType(i)
            if (itemViewType != VIEW_TYPE_CATEGORY) {
                count++
            }
        }
        return count
    }

    /**
     * Relies on the view's tag holding an Int position; clicks on rows that are not categories are
     * ignored.
     */
    override fun onClick(view: View) {
        val position = view.tag as Int
        if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            onCategoryClickListener.onCategoryClicked(items[position] as LocalCategory)
        }
    }
}
