/*
 * Grid spacing decoration bound to CategoriesAdapter, which passes its column count and spacing on
 * to the base decoration.
 */
package fr.valnodor.aoc2.ui.shop.main.bycategories

import fr.valnodor.aoc2.ui.base.decorator.grid.BaseGridItemDecoration

class GridSpacingCategoryItemDecoration(
    nbColumns: Int,
    spacing: Int
) : BaseGridItemDecoration<CategoriesAdapter>(nbColumns, spacing)
