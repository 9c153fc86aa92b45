/*
 * View model for an onboarding page; it adds no state or behavior beyond the base fragment view
 * model.
 */
package fr.valnodor.aoc2.ui.onboarding;

import fr.valnodor.aoc2.ui.base.fragment.BaseFragmentViewModelImpl;

public class OnboardingFragmentViewModelImpl extends BaseFragmentViewModelImpl implements OnboardingFragmentViewModel {

	private static final String TAG = OnboardingFragmentViewModelImpl.class.getSimpleName();

	public OnboardingFragmentViewModelImpl() {
	}
}
