package com.selviren.mobile.sdk.a

/**
 * c_3 is the deprecated flag. Objects e, g and h always carry false.
 */
internal sealed class b(
    private val a: c,
    private val b_3: d,
    private val c_3: Boolean
) {

    class f(deprecated: Boolean) : b(c.PAYMENTS, d.PAYMENTS, deprecated)
    class b_2(deprecated: Boolean) : b(c.HYBRID, d.HYBRID, deprecated)
    class a_2(deprecated: Boolean) : b(c.CHECKOUT, d.CHECKOUT, deprecated)
    object e : b(c.OSM, d.OSM, false)
    object g : b(c.POST_PURCHASE, d.POST_PURCHASE, false)
    object h : b(c.STANDALONE_WEBVIEW, d.STANDALONE_WEBVIEW, false)

    fun a() = c_3

    fun b() = a

    fun c() = b_3

    /**
     * Equal only if the other's class is this class or a supertype of it and all three fields
     * match. For example, f(true) equals f(true) but not f(false).
     */
    override fun equals(other: Any?): Boolean {
        return if (other is b && other.javaClass.isAssignableFrom(this.javaClass)) {
            a == other.a &&
                b_3 == other.b_3 &&
                c_3 == other.c_3
        } else {
            super.equals(other)
        }
    }

    /**
     * Uses the same three fields as equals, keeping equal instances at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b_3.hashCode()
        result = 31 * result + c_3.hashCode()
        return result
    }

    /**
     * toString returns the lowercase key rather than the constant name, for example POST_PURCHASE
     * gives "postPurchase".
     */
    enum class c(private val h: String) {
        PAYMENTS("payments"),
        HYBRID("hybrid"),
        CHECKOUT("checkout"),
        OSM("osm"),
        POST_PURCHASE("postPurchase"),
        STANDALONE_WEBVIEW("webView");

        fun b() = h

        override fun toString(): String {
            return h
        }
    }

    /**
     * toString returns the display label, for example OSM gives "OSM SDK".
     */
    enum class d(private val h: String) {
        PAYMENTS("Payment SDK"),
        HYBRID("Hybrid SDK"),
        CHECKOUT("Checkout SDK"),
        OSM("OSM SDK"),
        POST_PURCHASE("Post Purchase SDK"),
        STANDALONE_WEBVIEW("Standalone WebView");

        fun b() = h

        override fun toString(): String {
            return h
        }
    }
}
