package fr.valnodor.aoc2.utils

import android.content.Context
import android.util.TypedValue

/**
 * Convert `sp` (scale-independent pixels) to pixels
 */
fun Float.spToPx(context: Context) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this, context.resources.displayMetrics
    ).toInt()

/**
 * Convert `dp` (device independent pixels) to pixels
 */
fun Float.dpToPx(context: Context) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this, context.resources.displayMetrics
    ).toInt()

/**
 * Convert `dp` (device independent pixels) to pixels; same as [Float.dpToPx]. The JVM name
 * differs because both functions would otherwise compile to dpToPx(float, Context).
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Float, context: Context) = dp.dpToPx(context)
