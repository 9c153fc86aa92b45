/*
 * Shows the onboarding screen and runs its opening animation. onCreate inflates the binding, gets
 * the view model through Koin, wires the two buttons, and reads the animation duration and
 * starting zoom from resources. When the view model publishes the background URLs, the observer
 * builds the pager, loads the first image into a full-screen background view and posts the zoom
 * animation. The animation shrinks that view from startScale to 1 while fading it in. At the end
 * it hides the view and the opaque blocker, moves the layout to its button-showing constraints,
 * and shows the location and language controls for the Middle East market. A true userLoggedIn
 * value is passed back to the view model.
 */
package fr.valnodor.aoc2.ui.onboarding;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityOnboardingBinding;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.ui.base.activity.BaseFullScreenActivity;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.ImageViewUtils;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.SystemUtils;
import fr.valnodor.aoc2.utils.ViewUtilsKt;

import java.util.Locale;

import org.koin.android.compat.ViewModelCompat;

public class OnboardingActivity extends BaseFullScreenActivity<OnboardingActivityViewModelImpl> implements
		ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, View.OnClickListener {

	public static final int LOGIN_CODE = 123;
	private ActivityOnboardingBinding activityOnboardingBinding;
	OnboardingPagerAdapter adapter;
	/**
	 * Placeholder values that onCreate replaces from resources before any animation can start.
	 */
	private long animDuration = 0;
	private float startScale = 1.0f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityOnboardingBinding = ActivityOnboardingBinding.inflate(getLayoutInflater());
		setContentView(activityOnboardingBinding.getRoot());
		viewModel = ViewModelCompat.getViewModel(this, OnboardingActivityViewModelImpl.class);
		bindCoordinator(viewModel);

		activityOnboardingBinding.setViewModel(viewModel);
		activityOnboardingBinding.buttonNotNow.setOnClickListener(v -> {
			viewModel.onClickOnLater(this);
		});
		activityOnboardingBinding.buttonConnection.setOnClickListener(viewModel::onClickOnConnection);

		animDuration = getResources().getInteger(R.integer.animation_duration);
		TypedValue zoomValue = new TypedValue();
		// Passing true resolves resource references, and the dimen is then read as a plain float,
		// for example 1.2 for a 20 percent zoom.
		getResources().getValue(R.dimen.starting_zoom, zoomValue, true);
		startScale = zoomValue.getFloat();

		setObservers();
		// Called after the observers are registered.
		viewReady();

	}

	public void setObservers() {
		super.setObservers();
		viewModel.backgroundImageUrls.observe(this, strings -> {
			adapter = new OnboardingPagerAdapter(getSupportFragmentManager(), strings, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
			activityOnboardingBinding.pager.setAdapter(adapter);
			// Resynced after each new adapter so the dots match its page count.
			activityOnboardingBinding.dotIndicator.syncIndicators();
			// The view model pads missing URLs with null, so the first slot is null when no
			// onboarding images are configured.
			if (strings.get(0) != null) {
				Glide.with(this).load(strings.get(0)).skipMemoryCache(true).into(activityOnboardingBinding.onboardingImageBackground);
			}
			// Posted to the main thread's queue so the animation starts on a later message, after
			// this observer has returned.
			new Handler().post(this::animateBackgroundAndMoveLogo);
		});

		viewModel.userLoggedIn.observe(this, this::userIsLoggedIn);
	}

	private void animateBackgroundAndMoveLogo() {

		// Animated values run from startScale down to 1.0; each frame reaches onAnimationUpdate,
		// and the end reaches onAnimationEnd.
		ValueAnimator zoomInAnimator = ValueAnimator.ofFloat(startScale, 1.0f);
		zoomInAnimator.setDuration(animDuration);
		zoomInAnimator.addUpdateListener(this);
		zoomInAnimator.addListener(this);
		zoomInAnimator.start();
	}

	@SuppressWarnings("ConstantConditions")
	private void animateButtons() {
		ConstraintLayout constraintLayout = findViewById(R.id.onboarding_content);
		ConstraintSet newConstraintSet = new ConstraintSet();
		newConstraintSet.clone(this, R.layout.activity_onboarding_showing_buttons);
		Transition transition = new ChangeBounds();
		transition.setInterpolator(new DecelerateInterpolator());
		// The transition takes half of the zoom animation's duration.
		transition.setDuration(animDuration / 2);
		// This must come before applyTo so that the constraint change is animated instead of
		// jumping.
		TransitionManager.beginDelayedTransition(constraintLayout, transition);
		newConstraintSet.applyTo(constraintLayout);
		showLocationAndLanguageConfig();
	}

	@Override
	public void onAnimationUpdate(@NonNull ValueAnimator animation) {
		float factor = (float)animation.getAnimatedValue();
		activityOnboardingBinding.onboardingImageBackground.setScaleX(factor);
		activityOnboardingBinding.onboardingImageBackground.setScaleY(factor);
		// Alpha rises from 0 to 1 as the scale falls. With startScale 1.2, a factor of 1.2 gives
		// alpha 0, 1.1 gives 0.5, and 1.0 gives 1.
		activityOnboardingBinding.onboardingImageBackground.setAlpha((startScale - factor)/(startScale-1.0f ));
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Hiding the background and the blocker reveals the pager underneath before the buttons
		// move in.
		activityOnboardingBinding.onboardingImageBackground.setVisibility(View.GONE);
		activityOnboardingBinding.onboardingPagerOpaqueBlocker.setVisibility(View.GONE);
		animateButtons();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}


	@Override
	public void onBackPressed() {
		// setPackage limits the broadcast to receivers in this app; it is sent before the default
		// back handling runs.
		Intent intent = new Intent("close_application");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		super.onBackPressed();
	}

	private void userIsLoggedIn(boolean isLoggedIn) {
		// A false value, including the initial one, leaves the screen unchanged.
		if (isLoggedIn) {
			viewModel.userIsLoggedIn(this);
		}
	}

	private void showLocationAndLanguageConfig() {
		// All five locale views are shown only for the Middle East market and hidden for any other
		// market.
		boolean isLocaleConfigVisible = MarketConfig.isMiddleEastMarket();
		ViewUtilsKt.visibleOrGone(activityOnboardingBinding.tvLocale, isLocaleConfigVisible);
		ViewUtilsKt.visibleOrGone(activityOnboardingBinding.tvCountry, isLocaleConfigVisible);
		ViewUtilsKt.visibleOrGone(activityOnboardingBinding.ivCountry, isLocaleConfigVisible);
		ViewUtilsKt.visibleOrGone(activityOnboardingBinding.ivArrow, isLocaleConfigVisible);
		ViewUtilsKt.visibleOrGone(activityOnboardingBinding.tvChangeLocationAndLocale, isLocaleConfigVisible);
		if (isLocaleConfigVisible) {
			activityOnboardingBinding.tvLocale.setText(LocaleUtils.getLocaleName());
			String siteId = MarketConfig.market;
			if (aoc2SharedPreferences.getWordingConfig() != null) {
				// The country label comes from the wording key "country-" plus the market. For
				// example, market "ab" reads "country-ab" and the flag drawable "ic_country_ab".
				activityOnboardingBinding.tvCountry.setText(aoc2SharedPreferences.getWordingConfig().getValue("country-" + siteId));
			}
			int flagID = SystemUtils.getDrawableIdByName("ic_country_" + siteId.toLowerCase(Locale.ROOT));
			// A result of 0 leaves the flag image unchanged.
			if (flagID != 0) {
				ImageViewUtils.setImageDrawableResource(activityOnboardingBinding.ivCountry, this, flagID);

			}
			try {

				// Every view in the group gets this activity as its click listener. If an
				// exception occurs, it is logged and the remaining views stay unwired.
				int[] viewIDs = activityOnboardingBinding.groupLocaleConfig.getReferencedIds();
				for (int viewID : viewIDs) {
					findViewById(viewID).setOnClickListener(this);
				}
			} catch (Exception e) {
				Aoc2Log.e(tag, e.getMessage());
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The clicked view is ignored; any view in the locale group leads to the same view-model
		// call.
		viewModel.onLocaleConfigClicked();

	}
}
