/*
 * Shows the sub-categories of one category in a divided list under a toolbar with a back-arrow
 * icon, plus the shop search bar, its suggestions and the bottom navigation. onCreate sets the
 * content from the binding first, because every later step and the search view getters read it. It
 * then gets the view model, binds it to the coordinator, builds the adapter, wires search and
 * navigation, and registers observers. Only then does it pass the screen params to viewReady.
 * Title, banner and filtered list each arrive through their own LiveData and go to the toolbar or
 * the adapter; null values are ignored.
 */
package fr.valnodor.aoc2.ui.shop.main.bysubcategories;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivitySubCategoriesBinding;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.shop.main.search.SearchableActivity;

import org.koin.android.compat.ViewModelCompat;

/**
 * Sub-categories of a category (params: a BaseCategory JSON), with the shop's search bar.
 */
public class SubCategoriesActivity extends SearchableActivity<SubCategoriesViewModelImpl> {

    private ActivitySubCategoriesBinding activitySubCategoriesBinding;
    private SubCategoriesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activitySubCategoriesBinding = ActivitySubCategoriesBinding.inflate(getLayoutInflater());
        setContentView(activitySubCategoriesBinding.getRoot());

        viewModel = ViewModelCompat.getViewModel(this, SubCategoriesViewModelImpl.class);
        bindCoordinator(viewModel);

        // The adapter takes the view model, so it is created only after getViewModel.
        adapter = new SubCategoriesAdapter(this, viewModel);
        RecyclerView recyclerView = activitySubCategoriesBinding.rvSubCategoriesRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SubCategoriesItemsDividerDecoration(this));
        recyclerView.setAdapter(adapter);

        setupSearchViewBindings();
        initSearchSuggestions();
        setupSearchAnimationsIds(R.id.subcategories_container, R.id.onSearch, R.id.endSearch, R.id.onScrollUp);

        configureBottomNavigation(activitySubCategoriesBinding.inBottomNavigationLayout.avShopBottomMenuItem, activitySubCategoriesBinding.inBottomNavigationLayout);
        setToolbarStartIcon(R.drawable.ic_left_arrow);
        toolbarShowStartIcon(true);

        setObservers();
        setListeners();

        // Called last, so the observers above are already registered when the view model receives
        // the params.
        viewReady(params);
    }

    @Override
    protected void setObservers() {
        super.setObservers();
        viewModel.subCategoryTitle.observe(this, title -> {
            if (title != null) {
                setToolbarTitleString(title);
            }
        });
        viewModel.subCategoryBanner.observe(this, banner -> {
            if (banner != null) {
                adapter.setBanner(banner);
            }
        });
        viewModel.filteredSubCategoriesList.observe(this, subCategories -> {
            if (subCategories != null) {
                adapter.setSubCategories(subCategories);
            }
        });
    }

    /**
     * These three getters read the binding, so they only work once onCreate has inflated it.
     */
    @Override
    public SearchBarView initSearchBarView() {
        return activitySubCategoriesBinding.mainSearchBar.svSearchBar;
    }

    @Override
    public RecyclerView initSearchSuggestionsListView() {
        return activitySubCategoriesBinding.inSearchSuggestionLayout.rvSuggestionSearchList;
    }

    @Override
    public LinearLayout initBackButtonView() {
        return activitySubCategoriesBinding.mainSearchBar.backButtonContainer;
    }
}
