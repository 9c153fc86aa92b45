package fr.valnodor.aoc2.ui.base.activity

import android.os.Bundle
import android.widget.Button
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log

/**
 * An extension of the BaseWithToolbarActivity with a button included in the bottom of the layout
 *
 * @param VM An implementation of androidx.lifecycle.ViewModel implementing the BaseBottomButtonActivityViewModel interface
 *
 * @constructor Create a new instance of BaseBottomButtonActivity
 */
open class BaseBottomButtonActivity<VM : BaseBottomButtonActivityViewModelImpl<out AppCoordinatorImpl>> :
    BaseWithToolbarActivity<VM>() {

    /**
     * Stays null unless a subclass assigns it, so every use is null-safe and silently does nothing
     * without a button.
     */
    protected var bottomBtn: Button? = null
    private val TAG = "BaseBottomButtonActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Aoc2Log.d(TAG, "In onCreate")
    }

    override fun setObservers() {
        super.setObservers()

        // Binds the click only if bottomBtn was assigned before setObservers runs; a button set
        // later gets no listener here.
        bottomBtn?.setOnClickListener {
            onBottomButtonClicked()
        }

        // Observing with the activity as lifecycle owner stops updates once it is destroyed; each
        // value is a string resource id, not text.
        viewModel?.bottomButtonText?.observe(this) { stringId: Int ->
            Aoc2Log.d(TAG, "String changed")
            setBottomButtonText(resources.getString(stringId))
        }
    }

    /**
     * Defines the text of the bottom fixed button
     * @param text Input text
     */
    protected fun setBottomButtonText(text: String?) {
        // A null text clears the button label.
        bottomBtn?.let {
            it.text = text
        }
    }

    /**
     * Defines the text of the bottom fixed button
     * @param textRes The string ID
     */
    protected fun setBottomButtonText(@StringRes textRes: Int) {
        bottomBtn?.let {
            it.text = resources.getString(textRes)
        }
    }

    /**
     * Allows to "enable" or disable the bottom fixed button
     * @param enable Whether the button should be enabled or not
     */
    protected fun enableBottomButton(enable: Boolean) {
        bottomBtn?.let {
            it.isEnabled = enable
        }
    }

    /**
     * Handles the click event to the "bottom btn" and passes the action to
     * the corresponding view model
     * Can be overridden to perform additional operations,
     * but a "super." call has to be included
     */
    @CallSuper
    open fun onBottomButtonClicked() {
        // Subclasses that override this must call super, or the view model never learns of the
        // click.
        viewModel?.onBottomButtonClicked()
    }
}
