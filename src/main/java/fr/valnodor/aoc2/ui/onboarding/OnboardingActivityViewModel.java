/*
 * Actions the onboarding screen sends to its view model: connect, skip for later, login success,
 * an already logged-in user, and locale configuration clicks.
 */
package fr.valnodor.aoc2.ui.onboarding;

import android.app.Activity;
import android.view.View;

import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;

interface OnboardingActivityViewModel extends BaseActivityViewModel {

	void onClickOnConnection(View view);

	void onClickOnLater(Activity activity);

	void loginSuccess(Activity activity);

	void userIsLoggedIn(Activity activity);

	void onLocaleConfigClicked();
}
