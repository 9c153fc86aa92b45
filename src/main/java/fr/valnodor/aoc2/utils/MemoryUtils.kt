package fr.valnodor.aoc2.utils

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.Glide

object MemoryUtils {

    /**
     * Empties Glide's memory cache.
     */
    @JvmStatic
    fun clearGlideMemory(context: Context) {
        // Glide requires clearMemory to run on the main thread and throws otherwise.
        Glide.get(context).clearMemory()
    }

    /**
     * Empties Glide's memory cache only when the system reports low memory.
     */
    @JvmStatic
    fun clearGlideIfLowMemory(context: Context) {
        // getMemoryInfo fills this object in place. lowMemory is the system's state at this call.
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        if (memoryInfo.lowMemory) {
            clearGlideMemory(context)
        }
    }
}
