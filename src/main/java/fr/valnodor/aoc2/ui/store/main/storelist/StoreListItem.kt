package fr.valnodor.aoc2.ui.store.main.storelist

import fr.valnodor.aoc2.data.newstores.local.LocalStore

/**
 * A row of a stores list: a section title, a store, or the button loading more stores.
 */
class StoreListItem(val store: LocalStore?, val type: Type) {

    /**
     * The ordinals serve as the adapter's view types. Title and button rows carry a null store.
     */
    enum class Type {
        TITLE_FAVORITE,
        TITLE_ALL_STORES,
        ITEM_STORE,
        ITEM_STORE_CLICK_AND_COLLECT,
        BUTTON_MORE
    }
}
