/*
 * Wraps the category products service call in a flow that emits exactly one ResponseState per
 * collection: Success with the response, or Failure.
 */
package fr.valnodor.aoc2.ui.homecategories.repository

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.ui.homecategories.models.HomeCategoryResponse
import fr.valnodor.aoc2.ui.homecategories.servicecalls.HomeCategoryServiceCall
import fr.valnodor.aoc2.utils.ResponseState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeCategoryRepository(
    homeCategoryServiceCall: HomeCategoryServiceCall
) : BaseSodaSimpleRepository<HomeCategoryServiceCall>(homeCategoryServiceCall) {

    /**
     * The request runs only when the returned flow is collected, and again on each collection.
     */
    suspend fun getHomeCategoryProducts(
        categoryId: String
    ): Flow<ResponseState<HomeCategoryResponse>> = flow {
        val productResult = runCatching {
            serviceCall.getCategoryProducts(categoryId)
        }
        productResult.onSuccess { localMenuTitleResults ->
            emit(ResponseState.Success(localMenuTitleResults))
        }
        // Any exception is reduced to a Failure with both arguments null, so its cause is dropped.
        productResult.onFailure {
            emit(ResponseState.Failure(null, null))
        }
    }
}
