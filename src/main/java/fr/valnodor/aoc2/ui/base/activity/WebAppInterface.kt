/*
 * Lets JavaScript in a WebView open the system share chooser with a title and text.
 */
package fr.valnodor.aoc2.ui.base.activity

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat

/** Instantiate the interface and set the context  */
class WebAppInterface(private val mContext: Context) {

    @JavascriptInterface
    fun nativeShare(title: String, text: String, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TITLE, title)
        // Text and URL go into one text extra, separated by a space.
        intent.putExtra(Intent.EXTRA_TEXT, "$text $url")
        intent.type = "text/plain"
        val chooserIntent = Intent.createChooser(intent, null)
        ContextCompat.startActivity(mContext, chooserIntent, null)
    }
}
