package fr.valnodor.aoc2.utils

/**
 * Runs closure with the elements, in argument order, only when none of them is null; returns its
 * result, or null when an element is null.
 */
inline fun <T : Any, R> letIfAllNotNull(vararg elements: T?, closure: (List<T>) -> R): R? =
    if (elements.all { it != null }) closure(elements.filterNotNull()) else null

/**
 * Same as letIfAllNotNull(vararg) on the elements of this array.
 */
@JvmName("letIfAllNotNullArray")
inline fun <T : Any, R> Array<out T?>.letIfAllNotNull(closure: (List<T>) -> R): R? =
    if (all { it != null }) closure(filterNotNull()) else null

/**
 * False for null and for an empty string, collection, map or array; true for any other object.
 */
fun isObjectNotNullNorEmpty(value: Any?): Boolean = when (value) {
    // Primitive arrays such as IntArray are not Array<*>, so an empty one falls to else and counts
    // as not empty. A blank string " " is not empty either.
    null -> false
    is CharSequence -> value.isNotEmpty()
    is Collection<*> -> value.isNotEmpty()
    is Map<*, *> -> value.isNotEmpty()
    is Array<*> -> value.isNotEmpty()
    else -> true
}
