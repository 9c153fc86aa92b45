/*
 * Declares the loyalty-program view-model type, a React Native activity view model that adds no
 * members.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram.main;

import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModel;

interface RNLoyaltyProgramActivityViewModel extends RNBaseActivityViewModel {
}
