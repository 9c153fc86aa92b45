/*
 * Supplies the three onboarding pages. Each page is a new OnboardingFragment whose argument bundle
 * holds a title resource, a content resource and the background URL for its position. The page
 * count comes from the titles array, so urls must hold at least three entries, which the
 * onboarding view model guarantees by padding with null.
 */
package fr.valnodor.aoc2.ui.onboarding;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fr.valnodor.aoc2.R;

import java.util.List;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {
	private static final int[] titles = {
			R.string.onBoarding_slide_0_title,
			R.string.onBoarding_slide_1_title,
			R.string.onBoarding_slide_2_title,
	};

	private static final int[] contents = {
			R.string.onBoarding_slide_0_content,
			R.string.onBoarding_slide_1_content,
			R.string.onBoarding_slide_2_content,
	};

	private final List<String> urls;

    OnboardingPagerAdapter(FragmentManager fm, List<String> urls, int behavior) {
        super(fm, behavior);
        this.urls = urls;
    }

	@Override
	public OnboardingFragment getItem(int position) {
		OnboardingFragment fragment = new OnboardingFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("key:title", titles[position]);
		arguments.putInt("key:subtitle", contents[position]);
		// The URL can be null for pages that have no configured image.
		arguments.putString("key:backgroundUrl", urls.get(position));
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		// The pages have no titles.
		return null;
	}
}
