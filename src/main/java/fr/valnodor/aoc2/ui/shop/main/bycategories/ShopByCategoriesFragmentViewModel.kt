package fr.valnodor.aoc2.ui.shop.main.bycategories

import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModel

/**
 * Interface that defines the ViewModel for [ShopByCategoriesFragment].
 *
 */
interface ShopByCategoriesFragmentViewModel : BaseFragmentViewModel {
}
