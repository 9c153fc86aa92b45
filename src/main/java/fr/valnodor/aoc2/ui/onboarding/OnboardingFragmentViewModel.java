/*
 * Marker interface for the onboarding page view model; it adds nothing to the base fragment view
 * model.
 */
package fr.valnodor.aoc2.ui.onboarding;

import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModel;

public interface OnboardingFragmentViewModel extends BaseFragmentViewModel {

}
