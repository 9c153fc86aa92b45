/*
 * Keeps one process-wide PianoAnalytics object, created and configured with a collect domain and
 * site on the first setInstance call and read back by getInstance.
 */
package fr.valnodor.aoc2.ui.base

import android.app.Application
import io.piano.analytics.Configuration
import io.piano.analytics.PianoAnalytics

class PianoInstanceSingleton {

    companion object {

        @Volatile
        private lateinit var instance : PianoAnalytics

        fun setInstance(application: Application) {
            // Later calls leave the existing configured instance untouched.
            if (::instance.isInitialized.not()) {
                instance = PianoAnalytics.getInstance(application)
                instance.setConfiguration(
                    Configuration.Builder()
                        .withCollectDomain("logs1412.xiti.com")
                        .withSite(0)
                        .build()
                )
            }
        }

        /**
         * Throws UninitializedPropertyAccessException if setInstance has not run first.
         */
        fun getInstance() = instance

    }

}
