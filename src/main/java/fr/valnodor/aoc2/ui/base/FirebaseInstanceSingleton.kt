package fr.valnodor.aoc2.ui.base

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds one app-wide FirebaseAnalytics instance; setInstance must run before any getInstance call.
 */
class FirebaseInstanceSingleton {

    companion object {

        /**
         * Volatile so an instance set on one thread is seen by getInstance on others.
         */
        @Volatile
        private lateinit var instance : FirebaseAnalytics

        /**
         * Only the first call creates the instance; later calls keep it.
         */
        fun setInstance(application: Application) {
            if (::instance.isInitialized.not()) {
                instance = FirebaseAnalytics.getInstance(application)
            }
        }

        /**
         * Calling this before setInstance throws UninitializedPropertyAccessException.
         */
        fun getInstance() = instance

    }

}
