/*
 * Declares the typed view handles and the bindable view model for the preferred-brand layout, and
 * leaves rebinding to a concrete subclass. The static inflate and bind methods go through the data
 * binding library with its default component and the activity_preferred_brand layout id. Every
 * view field is final and set once by the constructor. Only the view model can change afterwards,
 * through the abstract setViewModel.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller;
import fr.valnodor.aoc2.ui.myoffers.preferedbrand.PreferredBrandActivityViewModelImpl;

/**
 * Data binding of activity_preferred_brand, holding its views and its view model.
 */
public abstract class ActivityPreferredBrandBinding extends ViewDataBinding {
  /**
   * The included bottom button layout, reached through its own binding object rather than as a
   * plain view.
   */
  @NonNull
  public final BottomBlackButtonLayoutBinding include;

  @NonNull
  public final LetterScroller lsBrandLetterScroller;

  @NonNull
  public final RecyclerView rvBrandsList;

  @NonNull
  public final TextView tvPreferredbrandHeader;

  @Bindable
  protected PreferredBrandActivityViewModelImpl mViewModel;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * the four views are stored exactly as passed.
   */
  protected ActivityPreferredBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomBlackButtonLayoutBinding include, LetterScroller lsBrandLetterScroller, RecyclerView rvBrandsList, TextView tvPreferredbrandHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.lsBrandLetterScroller = lsBrandLetterScroller;
    this.rvBrandsList = rvBrandsList;
    this.tvPreferredbrandHeader = tvPreferredbrandHeader;
  }

  public abstract void setViewModel(@Nullable PreferredBrandActivityViewModelImpl viewModel);

  @Nullable
  public PreferredBrandActivityViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPreferredBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPreferredBrandBinding>inflateInternal(inflater, R.layout.activity_preferred_brand, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreferredBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // the returned root view itself.
    return ViewDataBinding.<ActivityPreferredBrandBinding>inflateInternal(inflater, R.layout.activity_preferred_brand, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPreferredBrandBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast relies on the library returning a
    // binding of this type for that layout id.
    return (ActivityPreferredBrandBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_preferred_brand);
  }
}
