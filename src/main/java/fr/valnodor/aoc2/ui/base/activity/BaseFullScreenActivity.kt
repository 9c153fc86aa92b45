package fr.valnodor.aoc2.ui.base.activity

import android.os.Bundle
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl

/**
 * An activity whose layout fills the whole window: no action bar, the layouts draw their own
 * toolbar if any.
 */
open class BaseFullScreenActivity<VM : BaseActivityViewModelImpl<out BaseCoordinatorImpl>> : BaseActivity<VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the action bar exists; the safe call covers themes without
        // one.
        supportActionBar?.hide()
    }
}
