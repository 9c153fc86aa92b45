package fr.valnodor.aoc2.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CBrand

/**
 * Each call builds a new Gson instance with the brand adapter registered.
 */
object ProductBrandUtils {

    /**
     * Gson reading the product brand either as plain text or as an object (BrandDeserializer).
     */
    @JvmStatic
    fun getCustomGsonAdapter(): Gson =
        GsonBuilder().registerTypeAdapter(CBrand::class.java, BrandDeserializer()).create()
}
