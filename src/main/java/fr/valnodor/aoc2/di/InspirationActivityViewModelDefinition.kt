/*
 * Supplies Koin with a factory for InspirationActivityViewModelImpl: it takes the Application from
 * the scope and resolves the coordinator by its concrete class InspirationCoordinatorImpl.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.inspiration.InspirationCoordinatorImpl
import fr.valnodor.aoc2.ui.inspiration.main.InspirationActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspirationActivityViewModelDefinition : Function2<Scope, ParametersHolder, InspirationActivityViewModelImpl> {
    /**
     * Every call constructs a new view model; whether Koin reuses it depends on how this
     * definition is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InspirationActivityViewModelImpl = InspirationActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<InspirationCoordinatorImpl>()
    )
}
