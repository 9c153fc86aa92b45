/*
 * Koin definition for the collection point repository. invoke resolves a
 * CollectionPointServiceCall from the given scope and passes it as the repository's serviceCall.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.collectionpoint.CollectionPointRepositoryImpl
import fr.valnodor.aoc2.data.network.collectionpoint.CollectionPointServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionPointRepositoryDefinition :
    (Scope, ParametersHolder) -> CollectionPointRepositoryImpl {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CollectionPointRepositoryImpl {
        // The service call must be resolvable in this scope, or scope.get fails when this
        // definition runs.
        return CollectionPointRepositoryImpl(
            serviceCall = scope.get<CollectionPointServiceCall>()
        )
    }
}
