/*
 * Caches bitmaps rendered from vector drawable resources, keyed by resource id, behind a lazily
 * created shared instance, so repeated requests for one resource reuse the first rendered bitmap.
 */
package fr.valnodor.aoc2.data

import android.content.Context
import android.graphics.Bitmap
import fr.valnodor.aoc2.utils.BitmapUtils

class BitmapRecyclingManager {

    private val bitmaps: HashMap<Int, Bitmap> = HashMap()

    fun getBitmapForRes(context: Context, res: Int): Bitmap {
        // On a miss the bitmap is rendered with the given context and stored before being
        // returned; nothing here ever evicts an entry.
        return bitmaps[res] ?: run {
            BitmapUtils.getBitmapFromVectorDrawable(context, res).apply {
                bitmaps[res] = this
            }
        }
    }

    companion object {
        private var instance: BitmapRecyclingManager? = null

        @JvmStatic
        fun getInstance(): BitmapRecyclingManager {
            if (instance == null) {
                instance = BitmapRecyclingManager()
            }
            return instance!!
        }
    }
}
