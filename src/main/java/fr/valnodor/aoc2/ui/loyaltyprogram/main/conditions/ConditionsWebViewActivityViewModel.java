/*
 * Declares the conditions screen's view-model type, a web-view view model that adds no members.
 */
package fr.valnodor.aoc2.ui.loyaltyprogram.main.conditions;

import fr.valnodor.aoc2.ui.base.activity.BaseWebViewActivityViewModel;

interface ConditionsWebViewActivityViewModel extends BaseWebViewActivityViewModel {
}
