package fr.valnodor.aoc2.ui.shop.main.bycategories

import fr.valnodor.aoc2.data.categories.local.LocalCategory

/**
 * Implementers of this interface can listen to the click event on a category.
 */
interface OnCategoryClickListener {
    /**
     * Handle category selection.
     *
     * @param category Model object of the category that is clicked.
     */
    fun onCategoryClicked(category: LocalCategory)

    /**
     * Receives the deep link of the clicked banner rather than a model object.
     */
    fun onBannerClicked(bannerDeepLink: String)
}
