// Stand-in for Reword's RewordInterceptor (Reword 4, not served by any registry): a ViewPump
// interceptor that gives each inflated TextView the downloaded text of the string resource its
// android:text names, when Restring holds one.
package dev.b3nedikt.reword

import android.widget.TextView
import dev.b3nedikt.restring.Restring
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object RewordInterceptor : Interceptor {

    private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        // Only android:text is read here, while the library also rewords hints.
        val textId = result.attrs?.getAttributeResourceValue(ANDROID_NAMESPACE, "text", 0) ?: 0
        if (view is TextView && textId != 0) {
            Restring.downloadedText(view.resources, textId)?.let { view.text = it }
        }
        return result
    }
}
