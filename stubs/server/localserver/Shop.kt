// Stand-in for the app's servers: customers and their sign-in tokens, the one basket store that both
// the commerce API and the basket/checkout API use, coupons and orders.
package localserver

import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class Basket(val id: String, var customerId: String) {
    class Item(val id: String, val productId: String, var quantity: Int, var engraving: Any?)

    val items = mutableListOf<Item>()
    val coupons = mutableListOf<Pair<String, String>>()
    var shippingMethod: String? = null
    var shippingAddress: Map<String, Any?>? = null
    var billingAddress: Map<String, Any?>? = null
    val custom: Json = linkedMapOf()
    val payments = mutableListOf<Json>()
    val created: String = now()
    var modified: String = created
}

internal class Order(val no: String, val customerId: String, val lines: List<Json>, val totals: Totals, val basket: Json) {
    var status = "created"
    var paymentStatus = "not_paid"
    val created: String = now()

    /** The basket the order was placed from, until the order is paid. */
    var source: Basket? = null
}

internal class Totals(
    val subTotal: Double, val discount: Double, val shipping: Double, val total: Double,
    val adjustments: List<Pair<String, Double>>, val couponStatus: Map<String, String>
)

internal class Session(val customerId: String, val expires: Long)

internal fun now(at: Long = System.currentTimeMillis()): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(at))

internal class Shop(private val app: LocalServer) {
    private val catalogue get() = app.catalogue
    private val data get() = app.data
    private var counter = 1000
    private fun next(prefix: String) = "$prefix${++counter}"

    @Suppress("UNCHECKED_CAST")
    val customers: MutableMap<String, Json> = data["customers"].objs()
        .associateTo(LinkedHashMap()) { it["customer_id"].toString() to LocalServer.copy(it) as Json }
    val baskets = LinkedHashMap<String, Basket>()
    val orders = LinkedHashMap<String, Order>()
    private val sessions = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, String>()

    /** Guest sessions of the checkout API joined to the commerce customer whose basket they used. */
    private val links = HashMap<String, String>()

    // ---- customers and tokens ----

    fun guest(): Json = linkedMapOf<String, Any?>("customer_id" to next("guest"), "guest" to true).also { customers[it["customer_id"].toString()] = it }

    fun isGuest(c: Map<String, Any?>) = c["guest"] == true

    fun byEmail(email: String?) = customers.values.firstOrNull { !isGuest(it) && it["email"].toString().equals(email, true) }

    /** The customer of an "email:password" pair, or null. */
    fun signIn(login: String?, password: String?) = byEmail(login)?.takeIf { it["password"] == password }

    fun basicCredentials(header: String?): Pair<String, String>? = header?.takeIf { it.startsWith("Basic ", true) }
        ?.let { String(Base64.getDecoder().decode(it.substring(6).trim())) }?.let { it.substringBefore(':') to it.substringAfter(':') }

    /** An unsigned JWT for a customer; the commerce API's form carries customer_info as a JSON string in "sub". */
    fun token(customer: Map<String, Any?>, commerce: Boolean): String {
        val id = customer["customer_id"].toString()
        val expires = System.currentTimeMillis() / 1000 + TOKEN_SECONDS
        val sub = if (commerce) LocalServer.gson.toJson(mapOf("customer_info" to mapOf("customer_id" to id, "guest" to isGuest(customer)))) else id
        val token = listOf(
            mapOf("alg" to "none", "typ" to "JWT"),
            mapOf("sub" to sub, "exp" to expires, "iat" to expires - TOKEN_SECONDS, "iss" to "localserver", "jti" to next("t"))
        ).joinToString(".") { LocalServer.b64(LocalServer.gson.toJson(it)) } + "." + LocalServer.b64("unsigned")
        sessions[token] = Session(id, expires * 1000)
        return token
    }

    fun refreshToken(customerId: String) = next("refresh-").also { refreshTokens[it] = customerId }
    fun customerOfRefresh(token: String?) = refreshTokens[token]?.let { customers[it] }

    /** Session of a bearer token: null when absent, [Fail] (code given) when unknown or expired. */
    fun session(bearer: String?, fail: (expired: Boolean) -> Fail): Session? {
        val token = bearer?.takeIf { it.startsWith("Bearer ") }?.substring(7)?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val session = sessions[token] ?: throw fail(false)
        if (session.expires < System.currentTimeMillis()) throw fail(true)
        return session
    }

    fun link(sessionCustomer: String, basket: Basket) {
        if (sessionCustomer != basket.customerId && customers[sessionCustomer]?.let { isGuest(it) } == true) links[sessionCustomer] = basket.customerId
    }

    fun resolve(customerId: String) = links[customerId] ?: customerId

    fun customerDoc(c: Map<String, Any?>): Map<String, Any?> =
        mapOf("_v" to "18.3", "_type" to "customer", "auth_type" to if (isGuest(c)) "guest" else "registered",
            "preferred_locale" to "fr-FR", "c_sfccOrders" to orders.values.any { it.customerId == c["customer_id"] },
            "c_lastOrderDate" to orders.values.lastOrNull { it.customerId == c["customer_id"] }?.created,
            "c_encryptedEmail" to c["email"]?.let { encrypt(it.toString()) }) +
            c.filterKeys { it !in setOf("password", "addresses", "offers", "guest", "product_lists", "instoreSales", "payment_instruments") }

    /** The customer whose customer document gives this encrypted e-mail. */
    fun customerOfEncryptedEmail(encrypted: Any?) =
        customers.values.firstOrNull { it["email"] != null && customerDoc(it)["c_encryptedEmail"] == encrypted }

    @Suppress("UNCHECKED_CAST")
    fun addresses(c: Map<String, Any?>): MutableList<Json> = (c as Json).getOrPut("addresses") { ArrayList<Json>() } as MutableList<Json>

    // ---- baskets ----

    fun basketOfCustomer(customerId: String) = baskets.values.firstOrNull { it.customerId == customerId }

    fun newBasket(customerId: String) = Basket(next("bsk"), customerId).also { baskets[it.id] = it }

    fun shippingMethod(b: Basket) = data["shippingMethods"].objs().let { methods ->
        methods.firstOrNull { it["id"] == b.shippingMethod } ?: methods.first()
    }

    fun unitPrice(item: Basket.Item) = catalogue.find(item.productId)?.let { (p, v) -> catalogue.unitPrice(v ?: catalogue.defaultVariant(p)) } ?: 0.0

    fun totals(b: Basket): Totals {
        val subTotal = money(b.items.sumOf { unitPrice(it) * it.quantity })
        val status = LinkedHashMap<String, String>()
        val applied = b.coupons.mapNotNull { (_, code) ->
            val coupon = data["coupons"].objs().first { it["code"] == code }
            val ok = subTotal >= (coupon["minTotal"].num() ?: 0.0) && b.items.isNotEmpty()
            status[code] = if (ok) "applied" else "no_applicable_promotion"
            coupon.takeIf { ok }
        }
        val adjustments = applied.filter { it["percent"] != null }
            .map { it["code"].toString() to -money(subTotal * it["percent"].num()!! / 100) }
        val discount = -adjustments.sumOf { it.second }
        val method = shippingMethod(b)
        val free = applied.any { it["freeShipping"] == true } || (method["freeFrom"].num()?.let { subTotal >= it } ?: false)
        val shipping = if (b.items.isEmpty() || free) 0.0 else method["price"].num() ?: 0.0
        return Totals(subTotal, money(discount), shipping, money(subTotal - discount + shipping), adjustments, status)
    }

    /** Adds a quantity of a variant, checking that it exists and that stock covers the basket's total. */
    fun addItem(b: Basket, productId: String, quantity: Int, engraving: Any?) {
        val (p, v) = catalogue.find(productId) ?: throw fault(400, "ProductNotFoundException", "No product with id '$productId'.")
        val variantId = (v ?: p.variants.singleOrNull())?.get("id")?.toString()
            ?: throw fault(400, "ProductItemNotAvailableException", "'$productId' is a master product; choose a variant.", "ProductItemNotAvailable")
        val engravingText = engraving as? String ?: engraving?.let { LocalServer.gson.toJson(it) }
        val existing = b.items.firstOrNull { it.productId == variantId && it.engraving == engravingText }
        checkStock(variantId, (existing?.quantity ?: 0) + quantity)
        if (existing != null) existing.quantity += quantity else b.items.add(Basket.Item(next("itm"), variantId, quantity, engravingText))
        b.modified = now()
    }

    fun checkStock(variantId: String, quantity: Int) {
        if (quantity > (catalogue.stock[variantId] ?: 0))
            throw fault(400, "ProductItemNotAvailableException", "Only ${catalogue.stock[variantId] ?: 0} of '$variantId' available.", "ProductItemNotAvailable")
    }

    fun addCoupon(b: Basket, code: String?) {
        val coupon = data["coupons"].objs().firstOrNull { it["code"].toString().equals(code?.trim(), true) }
            ?: throw fault(400, "InvalidCouponItemException", "Le code promo $code n'existe pas.", "coupon_code_unknown")
        if (b.coupons.any { it.second == coupon["code"] })
            throw fault(400, "InvalidCouponItemException", "Le code promo $code est déjà appliqué.", "coupon_code_already_in_basket")
        b.coupons.add(next("cpn") to coupon["code"].toString())
        b.modified = now()
    }

    // ---- commerce API documents ----

    fun itemDoc(item: Basket.Item, unitDiscount: Double = 0.0): Map<String, Any?> {
        val (p, v) = catalogue.find(item.productId)!!
        val variant = v ?: catalogue.defaultVariant(p)
        val unit = catalogue.unitPrice(variant)
        return mapOf(
            "_type" to "product_item", "item_id" to item.id, "product_id" to item.productId, "product_name" to p.name,
            "item_text" to p.name, "quantity" to item.quantity, "base_price" to unit, "price" to money(unit * item.quantity),
            "price_after_item_discount" to money(unit * item.quantity),
            "price_after_order_discount" to money((unit - unitDiscount) * item.quantity),
            "currency" to catalogue.currency, "c_price" to catalogue.listPrice(variant), "c_salesPrice" to unit,
            "c_actualDiscount" to catalogue.discount(variant), "c_brand" to mapOf("id" to p.brand, "name" to catalogue.brandName(p.brand)),
            "c_skuName" to variant["label"], "c_variation" to variant["label"], "c_pid" to p.id,
            "c_variationTemplate" to p.raw["template"], "c_variantsCount" to p.variants.size, "c_item_category" to catalogue.itemCategory(p),
            "inventory" to mapOf("stock_level" to (catalogue.stock[item.productId] ?: 0)), "c_engrave" to (p.raw["engrave"] == true),
            "c_engrave_details" to item.engraving, "min_order_quantity" to 1, "c_limitSkuNumber" to 10, "bonus_product_line_item" to false
        )
    }

    private fun shippingMethodDoc(m: Map<String, Any?>) = mapOf(
        "_type" to "shipping_method", "id" to m["id"], "name" to m["name"], "description" to m["description"],
        "price" to m["price"], "c_freeShippingThreshold" to m["freeFrom"], "c_deliveryGroupID" to m["group"],
        "c_storePickupEnabled" to (m["group"] == "clickandcollect")
    )

    fun basketDoc(b: Basket): Map<String, Any?> {
        val t = totals(b)
        val customer = customers[b.customerId]
        val orderDiscountRate = if (t.subTotal > 0) t.discount / t.subTotal else 0.0
        // Unlike a real commerce basket, this one never computes tax: taxation is always "gross"
        // and tax_total is always 0.0.
        return linkedMapOf<String, Any?>(
            "_v" to "18.3", "_type" to "basket", "basket_id" to b.id, "currency" to catalogue.currency,
            "creation_date" to b.created, "last_modified" to b.modified, "taxation" to "gross",
            "customer_info" to mapOf("customer_id" to b.customerId, "email" to customer?.get("email")),
            "product_items" to b.items.map { itemDoc(it, unitPrice(it) * orderDiscountRate) },
            "coupon_items" to b.coupons.map { (id, code) ->
                mapOf("_type" to "coupon_item", "coupon_item_id" to id, "code" to code, "status_code" to t.couponStatus[code],
                    "valid" to (t.couponStatus[code] == "applied"))
            },
            "order_price_adjustments" to t.adjustments.map { (code, amount) ->
                val coupon = data["coupons"].objs().first { it["code"] == code }
                mapOf("_type" to "price_adjustment", "price_adjustment_id" to "adj-$code", "promotion_id" to "promo-$code",
                    "coupon_code" to code, "item_text" to coupon["description"], "price" to amount,
                    "applied_discount" to mapOf("type" to "percentage", "percentage" to coupon["percent"], "amount" to -amount))
            },
            "product_sub_total" to t.subTotal, "product_total" to money(t.subTotal - t.discount), "c_product_sub_total" to t.subTotal,
            "shipping_total" to t.shipping, "tax_total" to 0.0, "order_total" to t.total,
            "shipments" to listOf(mapOf(
                "_type" to "shipment", "shipment_id" to "me", "shipping_method" to shippingMethodDoc(shippingMethod(b)),
                "shipping_address" to b.shippingAddress, "c_fromStoreId" to b.custom["c_fromStoreId"],
                "product_sub_total" to t.subTotal, "shipping_total" to t.shipping, "shipment_total" to t.total
            )),
            "billing_address" to b.billingAddress,
            "payment_instruments" to b.payments.map { it + ("_type" to "basket_payment_instrument") },
            "c_paRes" to paRes(b),
            "c_loyaltyPointPotentiallyGained" to customer?.get("c_valnodorCard")?.let { Math.floor(t.total) },
            "c_loyaltyInfo" to customer?.get("c_valnodorCard")?.let { mapOf("c_isFID" to true, "c_loyaltyPoints" to customer["c_loyaltyPoints"]) }
        ).apply { putAll(b.custom) }
    }

    /**
     * The card processor's 3-D Secure enrolment check of the basket's card, kept on the basket: a
     * card enrolled in v1 (reason 475) is authenticated on its issuer's page with this request.
     */
    fun paRes(b: Basket): Json? = b.payments.firstOrNull()?.let { p ->
        // the number, masked in the card's transient token when the card was tokenised
        p["payment_card"].obj()["number"] ?: p["c_transientTokenPayload"]?.toString()?.split('.')?.getOrNull(1)
            ?.let { LocalServer.parse(String(Base64.getUrlDecoder().decode(it))).obj()["data"].obj()["number"] }
    }?.toString()?.takeIf { number -> data["threeDSecureV1Bins"].strs().any { number.startsWith(it) } }
        ?.let { linkedMapOf<String, Any?>("ReasonCode" to 475, "VeresEnrolled" to "Y", "SpecificationVersion" to "1.0.2",
            "AcsURL" to "{{server}}/acs", "PAReq" to LocalServer.b64("pareq-${b.id}")) }

    // shipping_status and export_status never change here, so an order stays "not_shipped" and
    // "not_exported" whatever happens to it.
    fun orderDoc(o: Order): Map<String, Any?> = linkedMapOf<String, Any?>(
        "_type" to "order", "order_no" to o.no, "creation_date" to o.created, "status" to o.status,
        "payment_status" to o.paymentStatus, "confirmation_status" to if (o.paymentStatus == "paid") "confirmed" else "not_confirmed",
        "shipping_status" to "not_shipped", "export_status" to "not_exported", "channel_type" to "storefront",
        "customer_name" to customers[o.customerId]?.let { "${it["first_name"] ?: ""} ${it["last_name"] ?: ""}".trim() },
        "order_total" to o.totals.total, "product_items" to o.lines
    ) + o.basket.filterKeys { it !in setOf("_type", "product_items", "creation_date", "last_modified", "basket_id") } + ("c_device" to "android")

    /** Turns a basket into an order: the basket must have items, the stock must cover them; stock is taken. */
    fun placeOrder(b: Basket): Order {
        if (b.items.isEmpty()) throw fault(400, "EmptyBasketException", "The basket is empty.")
        b.items.forEach { checkStock(it.productId, it.quantity) }
        val doc = basketDoc(b)
        @Suppress("UNCHECKED_CAST")
        val order = Order(next("ORD"), b.customerId, doc["product_items"] as List<Json>, totals(b), LinkedHashMap(doc))
        b.items.forEach { catalogue.stock[it.productId] = (catalogue.stock[it.productId] ?: 0) - it.quantity }
        order.basket["payment_instruments"] = b.payments.mapIndexed { i, pi -> pi + mapOf("payment_instrument_id" to (pi["payment_instrument_id"] ?: "pi-$i"), "amount" to order.totals.total) }
        order.source = b
        orders[order.no] = order
        baskets.remove(b.id)
        return order
    }

    /** A cancelled payment fails the order and gives its basket back (stock returned), to be paid again. */
    fun reopen(o: Order) {
        o.status = "cancelled"
        val b = o.source?.takeIf { basketOfCustomer(it.customerId) == null } ?: return
        b.items.forEach { catalogue.stock[it.productId] = (catalogue.stock[it.productId] ?: 0) + it.quantity }
        baskets[b.id] = b
        o.source = null
    }

    /** A payment step of an order: authorised only when the tests allow payments; a refused one fails the order as a cancelled one. */
    fun authorise(o: Order): Boolean {
        // No card is charged or checked. The outcome depends on app.approvePayments alone.
        if (!app.approvePayments) {
            reopen(o)
            o.status = "failed"
            return false
        }
        o.paymentStatus = "paid"
        o.source = null
        o.status = "new"
        return true
    }

    companion object {
        const val TOKEN_SECONDS = 1800L

        /** The e-mail as the recommendation service knows it: its SHA-256, in hexadecimal. */
        fun encrypt(email: String) = java.security.MessageDigest.getInstance("SHA-256")
            .digest(email.lowercase().toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
