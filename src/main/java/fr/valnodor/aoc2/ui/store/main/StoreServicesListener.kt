/*
 * Callback for when the user swipes to another service picture, giving the new page index.
 */
package fr.valnodor.aoc2.ui.store.main

interface StoreServicesListener {
    fun onSwipeOnServicePicture(pageIndex: Int)
}
