/*
 * Listener for category results: one method each for inspiration categories, the banner, main
 * categories and errors, plus a general onAny hook.
 */
package fr.valnodor.aoc2.data.categories

import fr.valnodor.aoc2.data.categories.local.LocalBanner
import fr.valnodor.aoc2.data.categories.local.LocalCategory

interface CallbackCategoriesRepository {


    fun onInspirationCategories(inspirationCategories: List<LocalCategory>?)

    fun onCategoriesBannerUrl(categoriesBannerUrl: LocalBanner?)

    fun onMainCategories(mainCategories: List<LocalCategory>?)

    fun onErrorCategories(e: Throwable)

    fun onAny()
}
