package fr.valnodor.aoc2.data.network

import java.net.URLEncoder
import java.util.Locale

class RealtimeUrlBuilder {

    /**
     * Builds the tracking url from the base url, the path segments and the query parameters.
     */
    fun trackEvent(baseURl: String, pathList: List<String>, queryMap: Map<String, String>):String{
        return build(baseURl,pathList, queryMap)
    }

    /**
     * Joins the path segments to the base url and appends the encoded query parameters.
     */
    fun build(baseUrl: String, pathList: List<String>, queryMap: Map<String, String>? = null): String {
        return baseUrl + pathList.joinToString("/", "/") + addQueryParams(queryMap)
    }

    private fun addQueryParams(queryItems: Map<String, String>?): String {
        // The builder starts with "?" and every pair appends a trailing "&"; the last character is
        // dropped at the end.
        val encodedQueryItems: StringBuilder = StringBuilder("?")
        if (queryItems != null) {
            for ((key, value) in queryItems) {
                if (key != null && value != null) {
                    val encodedKey: String = URLEncoder.encode(key, "utf-8")
                    // Spaces are turned from "+" into "%20", and the whole value is lowercased,
                    // which includes its percent escapes.
                    val encodedValue: String = URLEncoder.encode(value, "utf-8").replace("+", "%20").lowercase(Locale.ROOT)
                    encodedQueryItems.append("$encodedKey=$encodedValue&")
                }
            } // remove useless '&'
        }
        // With an empty or null map only the leading "?" remains, and dropping the last character
        // leaves an empty string.
        return encodedQueryItems.toString().substring(0, encodedQueryItems.length-1)
    }
}
