/*
 * Keeps a most-recent-first list of searched products and free-text searches, capped at six
 * entries, and writes it as JSON to shared preferences after every addition.
 * loadPreviousSearchHistory must run before any addition, because each add persists only the
 * in-memory list and would replace what was stored.
 */
package fr.valnodor.aoc2.data.suggestionsearch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.suggestionsearch.local.SearchHistoryModel;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SearchHistorySingleton {

    private final Aoc2SharedPreferences aoc2SharedPreferences;

    /**
     * Maximum number of entries kept, so the seventh distinct addition drops the oldest.
     */
    private final int HISTORY_DEPTH = 6;

    private List<SearchHistoryModel> searchHistoryList;

    public SearchHistorySingleton(final Aoc2SharedPreferences aoc2SharedPreferences) {
        this.aoc2SharedPreferences = aoc2SharedPreferences;
        searchHistoryList = new ArrayList<>();
    }

    public void reset() {
        searchHistoryList = new ArrayList<>();
    }

    public void addProductToHistory(final String productId, final String productName, final Boolean isProductSet) {
        final SearchHistoryModel searchHistoryModel = new SearchHistoryModel(productId, productName, isProductSet);
        // First removes any entry that SearchHistoryModel.equals treats as equal, so a repeated
        // search moves to the front instead of appearing twice.
        searchHistoryList.remove(searchHistoryModel);
        searchHistoryList.add(0, searchHistoryModel);

        // With six entries, adding a new one gives seven, and the last (oldest) entry is removed,
        // leaving six.
        if (searchHistoryList.size() > HISTORY_DEPTH) {
            searchHistoryList.remove(searchHistoryList.get(searchHistoryList.size() - 1));
        }

        persistHistory();
    }

    public void addFreeSearchToHistory(final String relevantResearch) {
        final SearchHistoryModel searchHistoryModel = new SearchHistoryModel(relevantResearch);
        searchHistoryList.remove(searchHistoryModel);
        searchHistoryList.add(0, searchHistoryModel);

        if (searchHistoryList.size() > HISTORY_DEPTH) {
            searchHistoryList.remove(searchHistoryList.get(searchHistoryList.size() - 1));
        }

        persistHistory();
    }

    public List<SearchHistoryModel> loadPreviousSearchHistory() {
        List<SearchHistoryModel> historyList = new Gson().fromJson(aoc2SharedPreferences.getSearchHistory(), new TypeToken<ArrayList<SearchHistoryModel>>() {}.getType());
        // Gson yields null when nothing is stored; the in-memory list is then kept and null is
        // returned to the caller.
        if (historyList != null) {
            searchHistoryList = historyList;
        }
        return historyList;
    }

    public void removeHistory() {
        aoc2SharedPreferences.setSearchHistory(null);
        // reset only clears memory, so storage has to be cleared separately here.
        reset();
    }

    private void persistHistory() {
        final String jsonHistoryList = new Gson().toJson(searchHistoryList);
        aoc2SharedPreferences.setSearchHistory(jsonHistoryList);
    }
}
