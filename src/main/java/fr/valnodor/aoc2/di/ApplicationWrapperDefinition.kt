/*
 * Wraps the Android Application that Koin was started with in a new ApplicationWrapper.
 * androidApplication() throws if Koin was started without an Android context.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.app.ApplicationWrapper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationWrapperDefinition :
    Function2<Scope, ParametersHolder, ApplicationWrapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ApplicationWrapper {
        return ApplicationWrapper(scope.androidApplication())
    }
}
