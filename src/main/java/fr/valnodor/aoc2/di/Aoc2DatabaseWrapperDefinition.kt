/*
 * Creates the database wrapper around the Application instance registered with Koin as its Android
 * context.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Aoc2DatabaseWrapperDefinition : (Scope, ParametersHolder) -> Aoc2DatabaseWrapper {
    /**
     * androidApplication() fails when Koin was started without an Android context, so startup must
     * register one before this runs.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Aoc2DatabaseWrapper =
        Aoc2DatabaseWrapper(
            scope.androidApplication()
        )
}
