package fr.valnodor.aoc2.ui.wishlist.main

/**
 * Whether the wish list screen shows its sign-in invitation (guest) or the list (logged in).
 */
enum class WishlistConnectionState {
    /**
     * Show and Hide refer to the sign-in invitation, not to the list.
     */
    Show,
    Hide
}
