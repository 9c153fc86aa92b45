/*
 * Maps account route keys to activity parameters once, at construction, and exposes navigation
 * calls that hand off to the inherited coordinator helpers. goToResetPassword depends on the key
 * registered in init, and the phone-validation route sends its data as a Gson JSON string.
 */
package fr.valnodor.aoc2.ui.account

import fr.valnodor.aoc2.data.account.phonevalidation.RNPhoneValidationData
import fr.valnodor.aoc2.ui.account.register.withoutcard.RNRegisterWithoutCardActivity
import fr.valnodor.aoc2.ui.account.resetpassword.ResetPasswordActivity
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParams
import fr.valnodor.aoc2.ui.base.coordinator.ActivityParamsSingleTop
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

class AccountCoordinatorImpl : AppCoordinatorImpl() {
    companion object {
        const val REGISTER_WITHOUT_CARD = "account.registerWithoutCard"
        const val REGISTER_WITH_CARD = "account.registerWithCard"
        const val RESET_PASSWORD_ACTIVITY = "ResetPasswordActivity"
    }

    init {
        // The JSON text is registered with the activity class under this route key.
        register(REGISTER_WITHOUT_CARD, ActivityParams(RNRegisterWithoutCardActivity::class.java, "{\"pageID\": \"creation form\", \"template\": \"my account\" }"))
        // Uses the single-top parameter type, unlike the route registered above.
        register(RESET_PASSWORD_ACTIVITY, ActivityParamsSingleTop(ResetPasswordActivity::class.java))
    }

    fun finishLoginScreen(viewModel: BaseActivityViewModel) {
        finishCurrentActivity(viewModel)
    }

    /**
     * Same call as finishLoginScreen; both close the activity tied to the given view model.
     */
    fun finishRegisterScreen(viewModel: BaseActivityViewModel) {
        finishCurrentActivity(viewModel)
    }

    fun goToPhoneValidationForm(routeName: String?, rnPhoneValidationData: RNPhoneValidationData?) {
        // Gson serializes a null rnPhoneValidationData as the text "null".
        pushReactNativeRoute(routeName, gson.toJson(rnPhoneValidationData))
    }

    fun goToResetPassword() {
        pushNewActivity(RESET_PASSWORD_ACTIVITY)
    }
}
