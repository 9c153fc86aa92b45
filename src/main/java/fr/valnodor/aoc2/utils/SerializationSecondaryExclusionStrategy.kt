package fr.valnodor.aoc2.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

/**
 * Leaves out of the serialised product details the helpers they keep to compute their values
 * (the secondary details utils and the preferences), so only the product data is written.
 */
class SerializationSecondaryExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.declaredClass == ProductSecondaryDetailsUtils::class.java ||
            f.declaredClass == Aoc2SharedPreferences::class.java

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
}
