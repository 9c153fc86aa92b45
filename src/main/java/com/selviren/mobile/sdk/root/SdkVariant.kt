/*
 * Identifies which SDK product a component runs as. Each variant pairs a Name, whose string goes
 * into analytics payloads, handshake replies and the WebView user agent, with a display Label. The
 * three class variants carry a deprecated flag and compare by value, while the object variants are
 * single instances.
 */
package com.selviren.mobile.sdk.root

/**
 * [deprecated] is the deprecated flag. Objects Osm, PostPurchase and StandaloneWebView always
 * carry false.
 */
internal sealed class SdkVariant(
    private val name: Name,
    private val label: Label,
    private val deprecated: Boolean
) {

    class Payments(deprecated: Boolean) : SdkVariant(Name.PAYMENTS, Label.PAYMENTS, deprecated)
    class Hybrid(deprecated: Boolean) : SdkVariant(Name.HYBRID, Label.HYBRID, deprecated)
    class Checkout(deprecated: Boolean) : SdkVariant(Name.CHECKOUT, Label.CHECKOUT, deprecated)
    object Osm : SdkVariant(Name.OSM, Label.OSM, false)
    object PostPurchase : SdkVariant(Name.POST_PURCHASE, Label.POST_PURCHASE, false)
    object StandaloneWebView : SdkVariant(Name.STANDALONE_WEBVIEW, Label.STANDALONE_WEBVIEW, false)

    fun isDeprecated() = deprecated

    fun getName() = name

    fun getLabel() = label

    /**
     * Equal only if the other's class is this class or a supertype of it and all three fields
     * match. For example, Payments(true) equals Payments(true) but not Payments(false).
     */
    override fun equals(other: Any?): Boolean {
        // Example: Checkout(false) against Osm fails the class check, since Osm is not a Checkout,
        // and takes the else branch.
        return if (other is SdkVariant && other.javaClass.isAssignableFrom(this.javaClass)) {
            name == other.name &&
                label == other.label &&
                deprecated == other.deprecated
        } else {
            // Falls back to reference identity from Any.
            super.equals(other)
        }
    }

    /**
     * Uses the same three fields as equals, keeping equal instances at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + label.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so Payments(true) and
        // Payments(false) hash differently.
        result = 31 * result + deprecated.hashCode()
        return result
    }

    /**
     * toString returns the lowercase key rather than the constant name, for example POST_PURCHASE
     * gives "postPurchase".
     */
    enum class Name(private val value: String) {
        PAYMENTS("payments"),
        HYBRID("hybrid"),
        CHECKOUT("checkout"),
        OSM("osm"),
        POST_PURCHASE("postPurchase"),
        STANDALONE_WEBVIEW("webView");

        /**
         * The raw key, the same string toString returns.
         */
        fun getValue() = value

        override fun toString(): String {
            return value
        }
    }

    /**
     * toString returns the display label, for example OSM gives "OSM SDK".
     */
    enum class Label(private val value: String) {
        PAYMENTS("Payment SDK"),
        HYBRID("Hybrid SDK"),
        CHECKOUT("Checkout SDK"),
        OSM("OSM SDK"),
        POST_PURCHASE("Post Purchase SDK"),
        STANDALONE_WEBVIEW("Standalone WebView");

        fun getValue() = value

        override fun toString(): String {
            return value
        }
    }
}
