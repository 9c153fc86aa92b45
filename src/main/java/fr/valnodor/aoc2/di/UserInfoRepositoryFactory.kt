/*
 * Creates the analytics user info repository from the Aoc2SharedPreferences in the scope, returned
 * as the UserInfoRepository interface so callers resolve the abstraction.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.analytics.domain.repository.UserInfoRepository
import fr.valnodor.aoc2.data.analytics.UserInfoRepositoryImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInfoRepositoryFactory : Function2<Scope, ParametersHolder, UserInfoRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserInfoRepository {
        return UserInfoRepositoryImpl(p1.get<Aoc2SharedPreferences>())
    }
}
