/*
 * Builds a BasketEmptyFragmentViewModelImpl by resolving six dependencies from the Koin scope and
 * passing them positionally to its constructor.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.empty.BasketEmptyFragmentViewModelImpl
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasketEmptyFragmentViewModelFactory : Factory<BasketEmptyFragmentViewModelImpl>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BasketEmptyFragmentViewModelImpl {
        // Lookups use the Impl classes rather than interfaces, so the module must register each
        // one under that exact type or resolution throws. The argument order must follow the
        // constructor's parameter order.
        return BasketEmptyFragmentViewModelImpl(scope.get<BasketViewModelImpl>(),scope.get<RecommendationViewModelImpl>(),scope.get<Aoc2SharedPreferences>(),scope.get<UserViewModelImpl>(),scope.get<BasketCoordinatorImpl>(),scope.get<WishListViewModelImpl>())
    }
}
