package fr.valnodor.aoc2.ui.base.activity

import fr.valnodor.aoc2.data.user.UserViewModel

/**
 * Lets a fragment reach the user view model of its host activity.
 */
interface FragmentActivityUserAccess {
    /**
     * For fragments whose host activity implements this interface.
     */
    fun getUserViewModel(): UserViewModel
}
