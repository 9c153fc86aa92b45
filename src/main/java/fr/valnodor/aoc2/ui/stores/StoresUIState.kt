/*
 * Bundles loading flags, store results and place suggestions into one read-only value.
 */
package fr.valnodor.aoc2.ui.stores

import fr.valnodor.aoc2.data.woosmap.adress.Prediction
import fr.valnodor.aoc2.ui.stores.model.StoreListItem

/**
 * All defaults are idle or empty, so StoresUIState() gives a blank starting state.
 */
data class StoresUIState(
    val isLoadingStores: Boolean = false,
    val isValidateButtonLoading: Boolean = false,
    val noResultState: NoResultState? = null,
    val stores: List<StoreListItem> = emptyList(),
    val placesSuggestion: List<Prediction> = emptyList(),
)
