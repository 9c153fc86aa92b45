/*
 * Declares the view model contract for searchable screens: back button handling given the hosting
 * activity, plus resume.
 */
package fr.valnodor.aoc2.ui.shop.main.search

import android.app.Activity
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel

interface SearchableActivityViewModel : BaseBottomNavigationActivityViewModel {
    fun onBackButtonClicked(activity: Activity)
    override fun onResume()
}
