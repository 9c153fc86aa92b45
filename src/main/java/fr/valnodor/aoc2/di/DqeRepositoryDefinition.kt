/*
 * Creates a DQERepositoryImpl from the Application and the DQEServiceCall registered in the Koin
 * scope, so both must be resolvable whenever this definition runs.
 */
package fr.valnodor.aoc2.di

import android.app.Application
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.data.network.dqe.DQEServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DqeRepositoryDefinition : Function2<Scope, ParametersHolder, DQERepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): DQERepositoryImpl = DQERepositoryImpl(
        scope.get<Application>(),
        scope.get<DQEServiceCall>()
    )
}
