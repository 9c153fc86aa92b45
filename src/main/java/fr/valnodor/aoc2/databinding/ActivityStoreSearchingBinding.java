/*
 * Declares the abstract binding for the activity_store_searching layout. Six final fields expose
 * its views, mViewModel holds the bindable store view model, and a subclass supplies setViewModel.
 * The static inflate and bind helpers either take a component or fill in
 * DataBindingUtil.getDefaultComponent(). They then pass the layout id to ViewDataBinding, which
 * builds the concrete binding for that layout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager;
import fr.valnodor.aoc2.ui.store.main.StoreActivityViewModelImpl;

public abstract class ActivityStoreSearchingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clStoreActivityContent;
    @NonNull
    public final RecyclerView rvPlacesSuggestions;
    @NonNull
    public final LinearLayout searchBarContainer;
    @NonNull
    public final CustomViewPager storePager;
    @NonNull
    public final SearchBarView svSearchBar;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The subclass passes the views in already resolved; _localFieldCount sizes the superclass's
     * table of observed fields.
     */
    protected ActivityStoreSearchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clStoreActivityContent, RecyclerView rvPlacesSuggestions,
        LinearLayout searchBarContainer, CustomViewPager storePager, SearchBarView svSearchBar,
        TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clStoreActivityContent = clStoreActivityContent;
        this.rvPlacesSuggestions = rvPlacesSuggestions;
        this.searchBarContainer = searchBarContainer;
        this.storePager = storePager;
        this.svSearchBar = svSearchBar;
        this.tabLayout = tabLayout;
    }

    /**
     * How the value is stored, and whether storing it triggers a rebind, is left to the subclass.
     */
    public abstract void setViewModel(
        @Nullable StoreActivityViewModelImpl viewModel);

    @Nullable
    public StoreActivityViewModelImpl getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass's setViewModel writes this field, and getViewModel reads it.
     */
    @Bindable
    @Nullable
    protected StoreActivityViewModelImpl mViewModel;

    @NonNull
    public static ActivityStoreSearchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; attachToRoot decides whether the inflated tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStoreSearchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStoreSearchingBinding>inflateInternal(inflater, fr.valnodor.aoc2.R.layout.activity_store_searching, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStoreSearchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStoreSearchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses no parent and no attachment, so the caller must add getRoot() to a view hierarchy
        // itself.
        return ViewDataBinding.<ActivityStoreSearchingBinding>inflateInternal(inflater, fr.valnodor.aoc2.R.layout.activity_store_searching, null, false, component);
    }

    public static ActivityStoreSearchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStoreSearchingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Builds the binding for activity_store_searching over a view that is already inflated.
        return (ActivityStoreSearchingBinding)bind(component, view, fr.valnodor.aoc2.R.layout.activity_store_searching);
    }
}
