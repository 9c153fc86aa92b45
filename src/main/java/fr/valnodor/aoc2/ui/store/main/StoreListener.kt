package fr.valnodor.aoc2.ui.store.main

import fr.valnodor.aoc2.data.newstores.local.LocalStore

/**
 * Clicks in a stores list.
 */
interface StoreListener {
    fun onStoreClicked(store: LocalStore)
    fun onMoreClicked()
}
