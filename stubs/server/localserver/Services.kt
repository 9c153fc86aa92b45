// Stand-in for the app's servers: the order tracking service (the packages of an order), the
// recommendation service's customer ranking (user/indexes), the same-day lockers (Ecocea), the
// Centiro collection points and the catalogue's pictures.
package localserver

internal class Services(private val app: LocalServer, private val call: Call) {
    private val shop = app.shop

    /** The packages of the order named in the body, with their state from the order's payment. */
    fun tracking(): Any {
        val o = shop.orders[call.body["order"]?.toString()]
            ?: throw Fail(404, mapOf("message" to "No order ${call.body["order"]}"))
        val status = when {
            o.status == "cancelled" || o.status == "failed" -> "CANCELLED"
            o.paymentStatus == "paid" -> "IN_PREPARATION"
            else -> "WAITING_FOR_PAYMENT"
        }
        return mapOf("order" to o.no, "packages" to listOf(mapOf(
            "number" to "${o.no}-1", "carrier" to o.basket["shipments"].objs().firstOrNull()?.get("shipping_method").obj()["name"],
            "status" to status, "products" to o.lines.map { mapOf("id" to it["product_id"], "quantity" to it["quantity"]) })))
    }

    /** The ranking of the customer of an encrypted e-mail (as her customer document gives it): the number of her purchases, online and in store. */
    fun ranking(): Any {
        val c = shop.customerOfEncryptedEmail(call.q("uEM")) ?: return emptyMap<String, String>()
        return mapOf("rank" to "${shop.orders.values.count { it.customerId == c["customer_id"] } + c["instoreSales"].objs().size}")
    }

    /** Same-day lockers: the relay points of those types of the market's country, searched by address as relay points are. */
    fun lockers(): Any = mapOf("lockers" to (Content(app).relayPoints(call) as Map<*, *>)["pickups"].objs().map {
        it - "pickupDayAndHours" + ("lockerDayAndHours" to it["pickupDayAndHours"])
    })

    /**
     * Centiro: the points of the asked networks in the country of the address, within maxDistance km of
     * its position, nearest first, at most maxCollectionPoints, each with its distance in metres.
     */
    fun centiro(): Any {
        val at = call.body["address"].obj()
        val points = app.data["centiroPoints"].objs().filter { it["network"] in call.body["networks"].strs() && it["address"].obj()["isoCountry"] == at["isoCountry"] }
            .map { it + ("distance" to 1000 * app.catalogue.distanceKm(at["latitude"].num()!!, at["longitude"].num()!!,
                it["geoPoint"].obj()["latitude"].num()!!, it["geoPoint"].obj()["longitude"].num()!!)) }
            .filter { it["distance"].num()!! <= 1000 * call.body["maxDistance"].num()!! }.sortedBy { it["distance"].num() }
        return mapOf("collectionPoints" to points.take(call.body["maxCollectionPoints"].num()!!.toInt()))
    }

    /** A picture of the catalogue: a square of one colour, taken from its name. */
    fun picture(name: String): ByteArray {
        // Every picture is a 64×64 PNG of one colour taken from the name's hash, whatever product
        // or size is asked. The same name always gives the same colour.
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(name.hashCode() and 0xFFFFFF); fillRect(0, 0, 64, 64) }
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }
}
