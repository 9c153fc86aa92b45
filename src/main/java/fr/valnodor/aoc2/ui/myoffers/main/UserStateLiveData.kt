/*
 * Plain holder of two read-only flags, isUserLoggedIn and isUserFid.
 */
package fr.valnodor.aoc2.ui.myoffers.main

class UserStateLiveData(
    val isUserLoggedIn: Boolean,
    val isUserFid: Boolean
)
