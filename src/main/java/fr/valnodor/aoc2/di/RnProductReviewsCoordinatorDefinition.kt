/*
 * Creates an RNProductReviewsCoordinatorImpl with a no-argument constructor, so this definition
 * reads nothing from the Koin scope or the parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RnProductReviewsCoordinatorDefinition : Function2<Scope, ParametersHolder, RNProductReviewsCoordinatorImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): RNProductReviewsCoordinatorImpl {
    return RNProductReviewsCoordinatorImpl()
  }
}
