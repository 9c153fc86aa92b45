/*
 * Turns a suggestion-search response into four local lists (brands, categories, products and
 * relevant-research terms) and a flag saying whether the response had any results. Each private
 * converter returns an empty list for null or empty input, so the getters return null only if
 * setProductSuggestions is given null. Each converter also ORs its own input's non-emptiness into
 * resultsExists, so the order in which the constructor calls them does not affect the flag.
 */
package fr.valnodor.aoc2.data.suggestionsearch.local;

import fr.valnodor.aoc2.data.suggestionsearch.remote.CBrandsDetail;
import fr.valnodor.aoc2.data.suggestionsearch.remote.Category;
import fr.valnodor.aoc2.data.suggestionsearch.remote.Product;
import fr.valnodor.aoc2.data.suggestionsearch.remote.SuggestionSearchResponse;
import fr.valnodor.aoc2.data.suggestionsearch.remote.Term;

import java.util.ArrayList;
import java.util.List;

public class LocalSuggestionSearchResult {

    private final List<LocalBrandSuggestion> brandSuggestionList;
    private final List<LocalCategorySuggestion> categoriesSuggestionList;
    /**
     * Not final, unlike the other lists, because setProductSuggestions may replace it after
     * construction.
     */
    private List<LocalProductSuggestion> productSuggestions;
    private final List<RelevantResearch> relevantResearch;
    /**
     * True when at least one of the four response lists was non-empty before any filtering.
     * setResultsExists can override it later.
     */
    private boolean resultsExists = false;

    public LocalSuggestionSearchResult(final SuggestionSearchResponse suggestionSearchResponse) {
        brandSuggestionList = getBrandsListSuggestions(suggestionSearchResponse.getBrands());
        categoriesSuggestionList = getCategoriesListSuggestions(suggestionSearchResponse.getCategories());
        productSuggestions = getProductsListSuggestions(suggestionSearchResponse.getProducts());
        relevantResearch = getRelevantResearch(suggestionSearchResponse.getRelevantResearch());
    }

    public boolean isResultsExists() {
        return resultsExists;
    }

    public void setResultsExists(final boolean isResultsExists) {
        resultsExists = isResultsExists;
    }

    public List<LocalBrandSuggestion> getBrandSuggestionList() {
        return brandSuggestionList;
    }

    public List<LocalCategorySuggestion> getCategoriesSuggestionList() {
        return categoriesSuggestionList;
    }

    public List<LocalProductSuggestion> getProductSuggestions() {
        return productSuggestions;
    }

    public void setProductSuggestions(final List<LocalProductSuggestion> productSuggestions) {
        this.productSuggestions = productSuggestions;
    }

    public List<RelevantResearch> getRelevantResearch() {
        return relevantResearch;
    }

    private List<RelevantResearch> getRelevantResearch(final List<Term> relevantResearch) {
        final List<RelevantResearch> relevantResearchList = new ArrayList<>();
        // The OR keeps a true value set by an earlier converter; a plain assignment would let an
        // empty later list clear it.
        resultsExists = resultsExists || (relevantResearch != null && !relevantResearch.isEmpty());
        if (relevantResearch != null && !relevantResearch.isEmpty()) {
            for (final Term result : relevantResearch) {
                relevantResearchList.add(new RelevantResearch(result));
            }
        }
        return relevantResearchList;
    }

    private List<LocalProductSuggestion> getProductsListSuggestions(final List<Product> productSuggestions) {
        final List<LocalProductSuggestion> productsSuggestionList = new ArrayList<>();
        resultsExists = resultsExists || (productSuggestions != null && !productSuggestions.isEmpty());
        if (productSuggestions != null && !productSuggestions.isEmpty()) {
            for (final Product productSuggestion : productSuggestions) {
                productsSuggestionList.add(new LocalProductSuggestion(productSuggestion));
            }
        }
        return productsSuggestionList;
    }

    private List<LocalCategorySuggestion> getCategoriesListSuggestions(final List<Category> categoriesList) {
        final List<LocalCategorySuggestion> categoriesSuggestionList = new ArrayList<>();
        resultsExists = resultsExists || (categoriesList != null && !categoriesList.isEmpty());
        if (categoriesList != null && !categoriesList.isEmpty()) {
            for (final Category category : categoriesList) {
                categoriesSuggestionList.add(new LocalCategorySuggestion(category));
            }
        }
        return categoriesSuggestionList;
    }

    private List<LocalBrandSuggestion> getBrandsListSuggestions(final List<CBrandsDetail> brandSuggestions) {
        final List<LocalBrandSuggestion> brandsSuggestionList = new ArrayList<>();
        // Tests the raw input, so a response whose only brand has a product count of 0 leaves
        // brandSuggestionList empty but still sets resultsExists to true.
        resultsExists = resultsExists || (brandSuggestions != null && !brandSuggestions.isEmpty());
        if (brandSuggestions != null && !brandSuggestions.isEmpty()) {
            for (final CBrandsDetail brandSuggestion : brandSuggestions) {
                // Null brands and brands with no products are skipped; a brand with count 0 never
                // appears, while one whose count is absent is kept.
                final Integer productsCount = brandSuggestion != null ? brandSuggestion.getProductsCount() : null;
                if (brandSuggestion != null && (productsCount == null || productsCount > 0)) {
                    brandsSuggestionList.add(new LocalBrandSuggestion(brandSuggestion));
                }
            }
        }
        return brandsSuggestionList;
    }
}
