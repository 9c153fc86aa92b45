/*
 * Builds a RegisterWithoutCardRepository from a RegisterUserServiceCall, Aoc2SharedPreferences,
 * SFCCLoginServiceCall and SodaAuthServiceCall, each resolved by type from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.RegisterUserServiceCall
import fr.valnodor.aoc2.data.account.RegisterWithoutCardRepository
import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails as a whole if any of the four types lacks a Koin definition; injection
 * parameters are ignored.
 */
internal val RegisterWithoutCardRepositoryFactory: (Scope, ParametersHolder) -> RegisterWithoutCardRepository = { scope, _ ->
    RegisterWithoutCardRepository(
        scope.get<RegisterUserServiceCall>(),
        scope.get<Aoc2SharedPreferences>(),
        scope.get<SFCCLoginServiceCall>(),
        scope.get<SodaAuthServiceCall>(),
    )
}
