// Stand-in for the payments SDK's card scanner (camera preview and card recognition engine),
// which is not in the tree: it reads no card and tells the waiting payment page so at once.
package com.selviren.mobile.sdk.core.natives.cardscan

import android.app.Activity
import android.content.Context
import android.os.Bundle

internal class KlarnaCardScanStartActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CardScanningObservable.getInstance().notifyResult(null)
        finish()
    }

    companion object {
        /**
         * Prepares the scanner before it is shown; the stand-in has nothing to prepare.
         */
        fun warmUp(appContext: Context) {
        }
    }
}
