/*
 * Exposes the repository's store-fetch error flag, or null without a repository.
 */
package fr.valnodor.aoc2.ui.base.fragment.store;

import androidx.lifecycle.MutableLiveData;

public interface BaseStoreFragmentViewModel {
    MutableLiveData<Boolean> repositoryErrorFetchingStores();
}
