/*
 * Supplies Koin with a notify-me coordinator built from its no-argument constructor.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.productdetails.notifyme.RNNotifyMeCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNNotifyMeCoordinatorDefinition : (Scope, ParametersHolder) -> RNNotifyMeCoordinatorImpl {
    /**
     * No scope lookups happen, so this never fails on a missing definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = RNNotifyMeCoordinatorImpl()
}
