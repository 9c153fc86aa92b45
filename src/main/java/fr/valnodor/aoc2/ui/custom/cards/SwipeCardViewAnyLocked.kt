package fr.valnodor.aoc2.ui.custom.cards

import android.content.Context

/**
 * Locked card of any template: the card content under the locked overlay until revealed.
 */
class SwipeCardViewAnyLocked(context: Context, data: HomeCard) : SwipeCardViewALocked(context, data)
