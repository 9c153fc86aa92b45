/*
 * Declares the scan, refinement-listing and reset operations that ProductsListRepository
 * implements. Results come back through its callback interfaces, not through return values.
 */
package fr.valnodor.aoc2.data.productslist;

import java.util.Map;

public interface ProductsListRepositoryInterface {

	void loadScannedProduct(ProductsListRepository.ScanCallBack scanCallBack, String barCode);

	void getProductsListAfterRefinement(ProductsListRepository.LoadProductsCallBack loadProductsCallBack, String category, String sort, String query, Map<String, String> refinements);

	void resetSortAndRefinement();

	void clearSearchCache();
}
