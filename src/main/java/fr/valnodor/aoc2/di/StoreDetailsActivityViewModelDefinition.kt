/*
 * Wires StoreDetailsActivityViewModelImpl for Koin from the Android Application and five
 * scope-resolved dependencies: the store coordinator, the stores repository, shared preferences,
 * the customer repository and the user view model.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.store.StoreCoordinatorImpl
import fr.valnodor.aoc2.ui.store.details.StoreDetailsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreDetailsActivityViewModelDefinition :
  Function2<Scope, ParametersHolder, StoreDetailsActivityViewModelImpl> {
    /**
     * StoreCoordinatorImpl, CustomerRepositoryImpl and UserViewModelImpl are requested by their
     * implementation types, so Koin definitions must exist under exactly those types for this call
     * to succeed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = StoreDetailsActivityViewModelImpl(
      scope.androidApplication(),
      scope.get<StoreCoordinatorImpl>(),
      scope.get<StoresRepository>(),
      scope.get<Aoc2SharedPreferences>(),
      scope.get<CustomerRepositoryImpl>(),
      scope.get<UserViewModelImpl>()
    )
  }
