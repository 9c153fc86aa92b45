/*
 * Shows one onboarding page from its arguments: title and subtitle string resources, plus an
 * optional background image URL loaded with Glide. The view model is created in onCreate, before
 * any view exists.
 */
package fr.valnodor.aoc2.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.databinding.FragmentOnboardingBinding;
import fr.valnodor.aoc2.ui.base.fragment.BaseFragment;

import org.koin.android.compat.ViewModelCompat;

/**
 * One onboarding page: title, subtitle and background image given in its arguments.
 */
public class OnboardingFragment extends BaseFragment<OnboardingFragmentViewModelImpl> {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = ViewModelCompat.getViewModel(this, OnboardingFragmentViewModelImpl.class);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		FragmentOnboardingBinding binding = FragmentOnboardingBinding.inflate(inflater, container, false);
		// requireArguments throws if the fragment was created without arguments; title and
		// subtitle are read with getInt as string resource ids.
		Bundle arguments = requireArguments();
		binding.tvOnboardingTitle.setText(arguments.getInt("key:title"));
		binding.tvOnboardingSubtitle.setText(arguments.getInt("key:subtitle"));
		String backgroundUrl = arguments.getString("key:backgroundUrl");
		// Without a URL no image is loaded and the layout's own background stays; Glide.with(this)
		// ties the load to this fragment's lifecycle.
		if (backgroundUrl != null) {
			Glide.with(this).load(backgroundUrl).into(binding.ivBackgroundImage);
		}
		return binding.getRoot();
	}
}
