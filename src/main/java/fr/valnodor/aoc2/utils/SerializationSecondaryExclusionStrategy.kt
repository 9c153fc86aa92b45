package fr.valnodor.aoc2.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Leaves out of the serialised product details the preferences their helpers keep, so the product
 * data and the helpers that compute its values are written.
 */
class SerializationSecondaryExclusionStrategy : ExclusionStrategy {

    /**
     * Only a field whose declared type is exactly Aoc2SharedPreferences is skipped, in any class.
     * A field declared as a subclass is still written.
     */
    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.declaredClass == Aoc2SharedPreferences::class.java

    /**
     * No class is skipped as a whole.
     */
    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
}
