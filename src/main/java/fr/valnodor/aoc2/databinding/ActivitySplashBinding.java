/*
 * Holds the three views of the splash layout and a bindable splash view model, and leaves
 * rebinding to a concrete subclass. The view fields are final and set once by the constructor.
 * Only the view model changes afterwards, through the abstract setViewModel. inflate and bind
 * create or attach the binding for activity_splash through the data binding library's default
 * component.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.forceUpdateView.ForceUpdateView;
import fr.valnodor.aoc2.ui.splash.SplashActivityViewModelImpl;

/**
 * Binding for the splash activity: the animation, the force-update view and the root that hosts
 * the React Native view.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * A custom view type; its behaviour lives in its own class, and this field only holds the
   * instance.
   */
  @NonNull
  public final ForceUpdateView forceUpdateLayout;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * A Lottie animation view; playback is controlled by whoever holds the binding.
   */
  @NonNull
  public final LottieAnimationView splashAnimationView;

  @Bindable
  protected SplashActivityViewModelImpl mViewModel;

  /**
   * Each view is stored as passed; _localFieldCount tells the base class how many observable
   * fields the subclass tracks.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ForceUpdateView forceUpdateLayout, ConstraintLayout rootConstraintLayout,
      LottieAnimationView splashAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forceUpdateLayout = forceUpdateLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.splashAnimationView = splashAnimationView;
  }

  public abstract void setViewModel(@Nullable SplashActivityViewModelImpl viewModel);

  @Nullable
  public SplashActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root view.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_splash; the cast relies on the library's mapping
    // for that layout id.
    return (ActivitySplashBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash);
  }
}
