/*
 * Prepares the data for the onboarding screen and forwards its actions to the app coordinator. The
 * constructor builds exactly NB_PAGES background URLs from the local config's "ONBOARDING" entry.
 * Each path is prefixed with the hub base URL, and the list is padded with null, then published
 * once through backgroundImageUrls. userLoggedIn starts false and then follows onUserChanged,
 * which lets the activity hand a logged-in user back to loginSuccess. Both the connect and later
 * actions record that onboarding has been shown before they navigate.
 */
package fr.valnodor.aoc2.ui.onboarding;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import fr.valnodor.aoc2.data.configuration.local.LocalConfigResponse;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.SingleLiveEvent;
import fr.valnodor.aoc2.utils.tracking.treestructure.OnBoardingScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OnboardingActivityViewModelImpl extends BaseActivityViewModelImpl<AppCoordinatorImpl> implements OnboardingActivityViewModel {

	/**
	 * Matches the three slides that the pager adapter defines.
	 */
	private static final int NB_PAGES = 3;
	public MutableLiveData<Boolean> userLoggedIn;
	private final Aoc2SharedPreferences sharedPreferences;
	public MutableLiveData<List<String>> backgroundImageUrls = new SingleLiveEvent<>();

	public OnboardingActivityViewModelImpl(Application application, AppCoordinatorImpl coordinator, Aoc2SharedPreferences sharedPreferences) {
		super(application, coordinator);
		// Starts false, so the activity's observer does nothing until a user is set.
		userLoggedIn = new MutableLiveData<>(false);
		this.sharedPreferences = sharedPreferences;
		LocalConfigResponse data = sharedPreferences.getLocalConfig();
		Map<String, String> keys = new HashMap<>();
		if (data!=null) {
			keys = data.getKeys();
		}
		String[] urls = null;
		if (CollectionUtils.isNotEmpty(keys) && keys.get("ONBOARDING") != null) {
			// Skipped when the keys exist but hold no "ONBOARDING" entry; the value is a
			// "|"-separated list of relative paths.
			String hubUrls = Objects.requireNonNull(keys.get("ONBOARDING")).toString();
			urls = hubUrls.split("\\|");
		}
		List<String> done = new ArrayList<>();
		String hubUrlBase = sharedPreferences.getHubUrlBase();
		// A trailing slash is added when missing. For example, base "h/img" with entries
		// "a.jpg|b.jpg" gives "h/img/a.jpg", "h/img/b.jpg" and null.
		if (hubUrlBase!=null && !hubUrlBase.endsWith("/")) {
			hubUrlBase += "/";
		}
		if (urls!=null) {
			// Configured entries beyond the third are ignored.
			for (int i = 0; i < Math.min(NB_PAGES, urls.length); ++i) {
				done.add(hubUrlBase+urls[i]);
			}
		}
		// The list is padded to NB_PAGES because the pager reads one URL for each of its three
		// pages.
		for(int i = done.size(); i < NB_PAGES; ++i ) {
			done.add(null);
		}
		backgroundImageUrls.setValue(done);
	}



	@Override
	public void onViewReady() {
		super.onViewReady();
		trackAnalyticsTreeStructureInfo(new OnBoardingScreenData(TreeStructure.OnBoarding));
	}



    @Override
	public void onClickOnConnection(View view) {
		// The flag is saved before navigating; loginSuccess does not set it.
		sharedPreferences.setOnBoardingShown(true);
		coordinator.onConnectionClicked();
	}

	@Override
	public void onClickOnLater(Activity activity) {
		sharedPreferences.setOnBoardingShown(true);
		coordinator.gotoHomeCard(this, true);
	}

	@Override
	public void loginSuccess(Activity activity) {
		coordinator.onBoardingLoginSuccess(this, activity);
	}

	@Override
	protected void onUserChanged(@Nullable User user) {
		super.onUserChanged(user);
		// True exactly when a user is present, and false after sign-out.
		userLoggedIn.setValue(user != null);
	}

	@Override
	public void userIsLoggedIn(Activity activity) {
		loginSuccess(activity);
	}

	@Override
	public void onLocaleConfigClicked() {
		coordinator.onLocaleConfigClicked();
	}

}
