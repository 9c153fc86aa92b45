/*
 * Builds a BannersRepositoryImpl around a BannersServiceCall resolved from the calling Koin scope,
 * ignoring injection parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.banners.BannersRepositoryImpl
import fr.valnodor.aoc2.data.network.banners.BannersServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BannersRepositoryFactory: (Scope, ParametersHolder) -> BannersRepositoryImpl = { scope, _ ->
    BannersRepositoryImpl(scope.get<BannersServiceCall>())
}
