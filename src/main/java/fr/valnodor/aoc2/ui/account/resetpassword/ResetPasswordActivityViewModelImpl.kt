/*
 * View model for the reset-password screen, which sends the typed email to the repository when the
 * bottom button is pressed. The text field feeds userEmail through onEditTextChanged, and
 * onBottomButtonClicked later reads it. Each repository response updates two outputs:
 * spinnerState, a LiveData holding the spinner phase, and displayState, a flow of one-off results.
 * The back press is passed on to the coordinator.
 */
package fr.valnodor.aoc2.ui.account.resetpassword

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.valnodor.aoc2.data.account.resetpassword.ResetPasswordRepository
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ResetPasswordActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    private val resetPasswordRepository: ResetPasswordRepository
) : BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator),
    ResetPasswordActivityViewModel {

    /**
     * Holds the latest text from onEditTextChanged; it stays null until the field first changes,
     * and then the button click sends no request.
     */
    private var userEmail: String? = null
    val spinnerState = MutableLiveData<SpinnerState>()

    /**
     * The flow has no replay, so a result emitted while nothing is collecting displayState is
     * lost.
     */
    private val _displayState by lazy {
        MutableSharedFlow<ResponseState<Boolean>>()
    }
    val displayState: SharedFlow<ResponseState<Boolean>>
        get() = _displayState.asSharedFlow()

    /**
     * The spinner goes to LOADING before the email is checked. The request runs on the IO
     * dispatcher, which is why postValue is used rather than setValue.
     */
    override fun onBottomButtonClicked() {
        spinnerState.postValue(SpinnerState.LOADING)
        userEmail?.let { email ->
            viewModelScope.launch(Dispatchers.IO) {
                // Only Success and Failure responses act on the screen; any other ResponseState is
                // ignored.
                resetPasswordRepository.resetPassword(email).collect { response ->
                    if (response is ResponseState.Success) {
                        Aoc2Log.d(
                            TAG,
                            "onResetPasswordSuccessful"
                        )
                        spinnerState.postValue(SpinnerState.SUCCESS)
                        _displayState.emit(ResponseState.Success(true))
                    }
                    if (response is ResponseState.Failure) {
                        Aoc2Log.e(
                            TAG,
                            "onResetPasswordFailure ${response.statusMessage}"
                        )
                        spinnerState.postValue(SpinnerState.FAILED)
                        // The code and message are copied into a new Failure so the screen can
                        // show the server's reason.
                        _displayState.emit(
                            ResponseState.Failure(
                                response.statusCode,
                                response.statusMessage
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onEditTextChanged(value: String?) {
        userEmail = value
    }

    override fun onBackPressed() {
        coordinator.onBackPressed(this)

    }

    companion object {
        private const val TAG: String = "ResetPasswordActivityViewModelImpl"
    }

    enum class SpinnerState {
        LOADING, SUCCESS, FAILED
    }
}
