/*
 * Declares the suggestion search by term, answered through SuggestionSearchCallBack.
 */
package fr.valnodor.aoc2.data.suggestionsearch;

public interface SuggestionSearchRepositoryInterface {

    void searchSuggestionsForTerm(final SuggestionSearchRepository.SuggestionSearchCallBack callBack, final String term);
}
