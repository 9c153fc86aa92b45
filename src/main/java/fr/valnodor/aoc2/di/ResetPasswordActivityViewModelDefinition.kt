/*
 * Builds a ResetPasswordActivityViewModelImpl from a Koin scope. It needs only the application,
 * the app coordinator and the reset-password repository, passed by name, and creates a new
 * instance per call.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.resetpassword.ResetPasswordRepository
import fr.valnodor.aoc2.ui.account.resetpassword.ResetPasswordActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResetPasswordActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, ResetPasswordActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ResetPasswordActivityViewModelImpl {
        // Each get resolves the exact implementation class requested. The scope therefore needs a
        // definition for that class, and a binding under an interface alone will not match.
        return ResetPasswordActivityViewModelImpl(
            application = scope.androidApplication(),
            coordinator = scope.get<AppCoordinatorImpl>(),
            resetPasswordRepository = scope.get<ResetPasswordRepository>()
        )
    }
}
