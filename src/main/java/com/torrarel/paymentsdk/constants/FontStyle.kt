/*
 * Closed set of three text styles: bold, italic and normal.
 */
package com.torrarel.paymentsdk.constants

sealed class FontStyle {
    object Bold: FontStyle()
    object Italic: FontStyle()
    object Normal: FontStyle()
}
