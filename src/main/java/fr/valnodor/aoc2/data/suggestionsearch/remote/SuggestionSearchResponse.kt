/*
 * Models a suggestion search reply read from JSON through Gson's SerializedName keys; every field
 * is nullable and defaults to null. The derived properties below reach into the nested suggestion
 * groups and give null when any link is missing.
 */
package fr.valnodor.aoc2.data.suggestionsearch.remote

import com.google.gson.annotations.SerializedName

data class SuggestionSearchResponse (
	@SerializedName("brand_suggestions")
	var brandSuggestions: BrandSuggestions? = null,
	@SerializedName("category_suggestions")
	var categorySuggestions: CategorySuggestions? = null,
	@SerializedName("content_suggestions")
	var contentSuggestions: ContentSuggestions? = null,
	@SerializedName("custom_suggestions")
	var customSuggestions: CustomSuggestions? = null,
	@SerializedName("product_suggestions")
	var productSuggestions: ProductSuggestions? = null,
	@SerializedName("query")
	var query: String? = null,
	@SerializedName("_type")
	var type: String? = null,
	@SerializedName("_v")
	var v: String? = null
){
	val brands : List<CBrandsDetail>?
		get() = brandSuggestions?.cBrandsDetails

	val categories : List<Category>?
		get() = categorySuggestions?.categories

	val products : List<Product>?
		get() = productSuggestions?.products

	/**
	 * Only the first suggested-terms entry is read; an absent or empty list yields null, not an
	 * empty list.
	 */
	val relevantResearch : List<Term>?
		get() = productSuggestions?.suggestedTerms?.firstOrNull()?.terms
}
