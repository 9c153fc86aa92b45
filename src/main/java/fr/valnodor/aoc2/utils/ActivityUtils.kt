/*
 * Helpers for activity UI: one chooses which bottom navigation entry a market shows, and one tests
 * whether a context can still host UI work.
 */
package fr.valnodor.aoc2.utils

import android.app.Activity
import android.content.Context
import android.view.View

import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.custom.bottomnav.BottomNavItemView

/**
 * Every listed market code shows the wishlist item and hides the inspiration item. Any other
 * market does the opposite, so exactly one of the two is visible. A null viewToSelect leaves the
 * selection unchanged.
 */
fun configureBottomMenu(wishListItem: View, inspirationItem: View, viewToSelect: BottomNavItemView?) {

    when(MarketConfig.market) {
        "CZ" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "DE" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "DK" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "ES" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "FR" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "GR" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "IT" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "PT" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "RO" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "SE" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        "TR" -> {
            wishListItem.visibility = View.VISIBLE
            inspirationItem.visibility = View.GONE
        }
        else -> {
            wishListItem.visibility = View.GONE
            inspirationItem.visibility = View.VISIBLE
        }
    }
    // Selection is applied after the visibility changes, so the chosen item is marked even if it
    // was just shown.
    viewToSelect?.setSelected()
}

/**
 * A context that is not an activity always counts as available; an activity counts only while it
 * is neither finishing nor destroyed.
 */
fun Context.isAvailable() : Boolean =
        if(this is Activity) !(this.isDestroyed || this.isFinishing) else true
