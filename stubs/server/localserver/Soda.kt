// Stand-in for the app's servers: the basket/checkout API (/login/v1, /basket/v1, /payment/v1,
// /order/v1, /customer/v1, /catalog/v1, /store/v1).
package localserver

internal class Soda(private val app: LocalServer, private val call: Call) {
    private val shop = app.shop
    private val cat = app.catalogue
    private val data = app.data

    /** The session of the shopper token (a retried call carries the new token in Authorization). */
    private val session: Session by lazy {
        val tokens = listOfNotNull(call.header("Authorization"), call.header("x-shopper-token")).filter { it.startsWith("Bearer ") }
        var failure: Fail = sodaError(401, "C-0", "A shopper token is required.")
        tokens.firstNotNullOfOrNull { token ->
            try {
                shop.session(token) { expired ->
                    if (expired) sodaError(401, "C-1", "The shopper token has expired.") else sodaError(401, "C-2", "Unknown shopper token.")
                }
            } catch (f: Fail) {
                failure = f; null
            }
        } ?: throw failure
    }

    private fun notFound(): Nothing = throw sodaError(404, "G-1", "No resource at ${call.url.encodedPath}.")

    fun handle(api: String, s: List<String>): Any? = when (api) {
        "login" -> token()
        "basket" -> basket(s)
        "payment" -> paymentAuthentication(s)
        "order" -> order(s)
        "customer" -> customer(s)
        "catalog" -> if (s.firstOrNull() == "products") cat.catalogProducts(call) else notFound()
        "store" -> stores(s)
        else -> notFound()
    }

    private fun token(): Any {
        val customer = when (call.q("type")) {
            "guest" -> shop.guest()
            "client_credentials" -> shop.signIn(call.body["login"]?.toString(), call.body["password"]?.toString())
                ?: throw sodaError(401, "C-3", "Invalid login or password.")
            "refresh_token" -> shop.customerOfRefresh(call.body["refreshToken"]?.toString())
                ?: throw sodaError(401, "C-2", "Unknown refresh token.")
            else -> throw sodaError(400, "G-1", "Unknown token type ${call.q("type")}.")
        }
        val id = customer["customer_id"].toString()
        return mapOf("token" to mapOf("accessToken" to shop.token(customer, commerce = false), "customerId" to id,
            "refreshToken" to shop.refreshToken(id), "type" to if (shop.isGuest(customer)) "guest" else "registered"))
    }

    /** A basket by id; the shopper's guest session is joined to the basket's owner. */
    private fun basketById(id: String?): Basket {
        val b = shop.baskets[id] ?: throw sodaError(404, "B-1", "No basket with id '$id'.")
        val me = session.customerId
        if (shop.resolve(me) != b.customerId) {
            if (shop.customers[me]?.let { shop.isGuest(it) } != true) throw sodaError(403, "C-3", "The basket belongs to another customer.")
            shop.link(me, b)
        }
        return b
    }

    // ---- addresses: stored in the commerce API's form, shown in this API's form ----

    private fun sodaAddress(a: Map<String, Any?>?) = a?.let {
        mapOf("id" to it["address_id"], "addressId" to it["address_id"], "type" to (it["type"] ?: "homedelivery"),
            "firstName" to it["first_name"], "lastName" to it["last_name"],
            "fullName" to listOfNotNull(it["first_name"], it["last_name"]).joinToString(" "), "address1" to it["address1"],
            "address2" to it["address2"], "city" to it["city"], "postalCode" to it["postal_code"], "countryCode" to it["country_code"],
            "phone" to it["phone"], "preferred" to (it["preferred"] == true), "storeId" to it["c_fromStoreId"],
            "errors" to mapOf("address1" to "address1", "city" to "city", "postal_code" to "postalCode", "country_code" to "countryCode").filterKeys { k -> it[k]?.toString().isNullOrBlank() }.map { (_, p) -> mapOf("property" to p, "errorMessage" to "$p is required") }.ifEmpty { null })
    }

    private fun commerceAddress(body: Map<String, Any?>): Json = linkedMapOf(
        "address_id" to (body["addressId"] ?: body["id"]), "type" to body["type"], "first_name" to body["firstName"],
        "last_name" to body["lastName"], "address1" to body["address1"], "address2" to (body["address2"] ?: body["addressLine2"]),
        "city" to body["city"], "postal_code" to body["postalCode"], "country_code" to body["countryCode"],
        "phone" to body["phone"], "preferred" to body["preferred"]
    )

    private fun checkAddress(a: Map<String, Any?>) {
        val missing = listOf("first_name" to "firstName", "last_name" to "lastName", "address1" to "address1", "city" to "city",
            "postal_code" to "postalCode", "country_code" to "countryCode").filter { (k, _) -> a[k]?.toString().isNullOrBlank() }
        if (missing.isNotEmpty()) throw Fail(400, mapOf("errors" to missing.map { (_, p) ->
            mapOf("errorCode" to "C-8", "property" to p, "errorMessage" to "$p is required")
        }))
    }

    /** An address the request names by id in the shopper's book, or the one it carries. */
    private fun addressFor(b: Basket): Map<String, Any?> {
        val id = call.body["addressId"] ?: call.body["id"]
        val book = shop.addresses(shop.customers[b.customerId]!!)
        call.body["storeId"]?.let { id -> // a click & collect store: its address, in the customer's name
            val s = cat.store(id.toString())
            return linkedMapOf("address_id" to "store-$id", "type" to call.body["type"], "first_name" to shop.customers[b.customerId]!!["first_name"],
                "last_name" to shop.customers[b.customerId]!!["last_name"], "address1" to s["address1"], "city" to s["city"],
                "postal_code" to s["postal_code"], "country_code" to s["country_code"], "c_fromStoreId" to id)
        }
        call.body["idLcuAddress"]?.let { id -> // a pick-up point of the partner: its address, in the customer's name
            val p = data["relayPoints"].objs().firstOrNull { it["id"] == id && it["partnerId"] == call.body["idPartnerAddress"] }
                ?: throw sodaError(400, "B-5", "Unknown pick-up point $id.")
            return linkedMapOf("address_id" to "point-$id", "type" to shop.shippingMethod(b)["group"], "first_name" to shop.customers[b.customerId]!!["first_name"],
                "last_name" to shop.customers[b.customerId]!!["last_name"], "address1" to p["address1"], "city" to p["city"],
                "postal_code" to p["zipCode"], "country_code" to p["countryCode"], "c_collectionPointID" to id)
        }
        return book.firstOrNull { id != null && it["address_id"] == id }?.let { it + ("type" to (call.body["type"] ?: it["type"])) }
            ?: commerceAddress(call.body).also { checkAddress(it) }
    }

    // ---- basket ----

    fun basketDoc(b: Basket, checkInventory: Boolean = false): Map<String, Any?> {
        val t = shop.totals(b)
        val method = shop.shippingMethod(b)
        return mapOf(
            "id" to b.id, "currency" to cat.currency, "productsCount" to b.items.sumOf { it.quantity },
            "products" to b.items.map { item ->
                val (p, v) = cat.find(item.productId)!!
                val variant = v ?: cat.defaultVariant(p)
                mapOf("id" to item.id, "productId" to item.productId, "name" to p.name, "brandName" to cat.brandName(p.brand),
                    "quantity" to item.quantity, "maxQuantity" to minOf(10, cat.stock[item.productId] ?: 0),
                    "price" to cat.listPrice(variant), "salesPrice" to cat.unitPrice(variant),
                    "discountPercentage" to cat.discount(variant)?.toInt())
            },
            "coupons" to b.coupons.map { (id, code) -> mapOf("id" to id, "code" to code, "status" to t.couponStatus[code]) },
            "billingAddress" to sodaAddress(b.billingAddress),
            "shipments" to listOf(mapOf(
                "id" to "me", "total" to t.total, "productTotal" to t.subTotal,
                "shippingMethod" to b.shippingMethod?.let { methodDoc(method, t.subTotal) },
                "shippingAddress" to sodaAddress(b.shippingAddress)
            )),
            "priceAdjustments" to t.adjustments.map { (code, amount) ->
                mapOf("description" to data["coupons"].objs().first { it["code"] == code }["description"], "price" to amount)
            },
            "paymentInstruments" to b.payments.map { sodaPayment(it) },
            "shippingTotal" to t.shipping, "totalDiscount" to t.discount, "totalBeforeDiscount" to money(t.subTotal + t.shipping),
            "total" to t.total,
            "messages" to if (!checkInventory) null else b.items.filter { it.quantity > (cat.stock[it.productId] ?: 0) }.map {
                mapOf("type" to "INVENTORY", "message" to "${cat.find(it.productId)!!.first.name} n'est plus disponible en quantité suffisante.")
            }.takeIf { it.isNotEmpty() }
        )
    }

    private fun sodaPayment(p: Map<String, Any?>) = mapOf("id" to p["payment_instrument_id"], "amount" to p["amount"],
        "paymentMethodId" to p["payment_method_id"], "paymentCard" to p["payment_card"])

    private fun methodDoc(m: Map<String, Any?>, subTotal: Double) = mapOf(
        "id" to m["id"], "name" to m["name"], "description" to m["description"], "currency" to cat.currency, "groupId" to m["group"],
        "price" to if (m["freeFrom"].num()?.let { subTotal >= it } == true) 0.0 else m["price"].num()
    )

    /** Products of the basket that no click & collect store holds. */
    private fun excluded(b: Basket, group: String) = if (group != "clickandcollect") emptyList() else b.items.filter { item ->
        data["stores"].objs().none { it["clickAndCollect"] == true && (it["stock"].obj()[item.productId].num() ?: 0.0) >= item.quantity }
    }.map { mapOf("id" to it.productId) }

    private fun basket(s: List<String>): Any? = when (s.firstOrNull()) {
        "baskets" -> {
            val b = basketById(s.getOrNull(1))
            when (s.drop(2).joinToString("/")) {
                "" -> Unit
                "shipments/me/shippingAddress" -> b.shippingAddress = addressFor(b)
                "shipments/me/shippingMethod" -> {
                    val method = data["shippingMethods"].objs().firstOrNull { it["id"] == call.body["shippingMethodId"] }
                        ?: throw sodaError(400, "B-2", "Unknown shipping method ${call.body["shippingMethodId"]}.")
                    b.shippingMethod = method["id"].toString()
                    b.shippingAddress?.let { b.shippingAddress = it + ("type" to method["group"]) }
                }
                "billingAddress" -> b.billingAddress = addressFor(b)
                "paymentInstruments" -> when (call.method) {
                    "POST" -> {
                        val method = call.body["paymentMethodId"]?.toString()
                        if (data["paymentMethods"].objs().none { it["id"] == method }) throw sodaError(400, "B-3", "Unknown payment method $method.")
                        b.payments.clear()
                        val card = call.body["paymentCard"] ?: call.body["token"]?.takeIf { method == "CREDIT_CARD" }
                            ?.let { tokenCard(it.toString()).filterKeys { k -> k != "billingAddress" } }
                        b.payments.add(linkedMapOf("payment_instrument_id" to "pi-${b.id}-1", "payment_method_id" to method,
                            "payment_card" to card, "token" to call.body["token"], "amount" to shop.totals(b).total))
                    }
                    "DELETE" -> b.payments.clear()
                }
                else -> notFound()
            }
            basketDoc(b, call.q("checkInventory") == "true")
        }
        "shippingGroups" -> {
            val b = basketById(call.q("basketId"))
            val subTotal = shop.totals(b).subTotal
            mapOf("shippingGroups" to data["shippingGroups"].objs().map { g ->
                mapOf("id" to g["id"], "name" to g["name"], "description" to g["description"], "currency" to cat.currency,
                    "price" to data["shippingMethods"].objs().filter { it["group"] == g["id"] }.minOfOrNull { methodDoc(it, subTotal)["price"].num() ?: 0.0 },
                    "excludedProducts" to excluded(b, g["id"].toString()))
            })
        }
        "shippingMethods" -> {
            val b = basketById(call.q("basketId"))
            val subTotal = shop.totals(b).subTotal
            mapOf("shippingMethods" to data["shippingMethods"].objs().filter { call.q("type") == null || it["group"] == call.q("type") }
                .map { methodDoc(it, subTotal) + ("excludedProducts" to excluded(b, it["group"].toString())) })
        }
        "paymentMethods" -> {
            basketById(call.q("basketId"))
            mapOf("paymentMethods" to data["paymentMethods"].objs().map {
                // flexKey is a fixed string built from the basket id, not a key issued by a card
                // tokeniser.
                mapOf("id" to it["id"], "name" to it["name"], "flexKey" to if (it["id"] == "CREDIT_CARD") "flex-${call.q("basketId")}" else null)
            })
        }
        else -> notFound()
    }

    /** Card authentication (3-D Secure) step: the stand-in asks for none; the payment itself is the order's payment step. */
    private fun paymentAuthentication(s: List<String>): Any {
        val b = basketById(call.q("basketId"))
        return when (s.lastOrNull()) {
            "initJWT" -> mapOf("jwt" to listOf(mapOf("alg" to "none"), mapOf("basketId" to b.id, "iat" to System.currentTimeMillis() / 1000))
                .joinToString(".") { LocalServer.b64(LocalServer.gson.toJson(it)) } + "." + LocalServer.b64("unsigned"))
            "requirements" -> if (data["threeDSecureV1Bins"].strs().none { b.payments.firstOrNull()?.get("payment_card").obj()["number"].toString().startsWith(it) })
                mapOf("requestId" to "req-${b.id}", "paymentAuthenticationState" to "PAYMENT_AUTHENTICATION_NOT_REQUIRED",
                    "paymentAuthenticationTransactionId" to call.q("transactionId"))
            // A card enrolled in 3-D Secure v1 is authenticated on its issuer's page.
            else mapOf("requestId" to "req-${b.id}", "paymentAuthenticationState" to "PAYMENT_AUTHENTICATION_REQUIRED",
                "paymentAuthenticationVersion" to "1.0.2", "paymentAuthenticationUrl" to "{{server}}/acs",
                "paymentAuthenticationRequest" to LocalServer.b64("pareq-${b.id}"))
            else -> notFound()
        }
    }

    // ---- orders ----

    private fun orderDoc(o: Order): Map<String, Any?> {
        val basket = o.basket
        return mapOf(
            "id" to o.no, "creationDate" to o.created, "status" to o.status.uppercase(), "state" to o.paymentStatus.uppercase(),
            "currency" to cat.currency, "total" to o.totals.total, "totalDiscount" to o.totals.discount, "shippingTotal" to o.totals.shipping,
            "totalBeforeDiscount" to money(o.totals.subTotal + o.totals.shipping), "isPartial" to false, "tva" to 0.0,
            "products" to o.lines.map {
                mapOf("id" to it["item_id"], "productId" to it["product_id"], "name" to it["product_name"], "quantity" to it["quantity"],
                    "price" to it["c_price"], "salesPrice" to it["c_salesPrice"], "brand" to it["c_brand"], "discountPercentage" to it["c_actualDiscount"])
            },
            "shipments" to basket["shipments"].objs().map { sh ->
                val m = sh["shipping_method"].obj()
                mapOf("id" to "me", "total" to o.totals.total, "productTotal" to o.totals.subTotal,
                    "shippingMethod" to mapOf("id" to m["id"], "name" to m["name"], "description" to m["description"], "price" to o.totals.shipping,
                        "currency" to cat.currency, "groupId" to m["c_deliveryGroupID"]),
                    "shippingAddress" to sodaAddress(sh["shipping_address"].obj().takeIf { it.isNotEmpty() }))
            },
            "paymentInstruments" to basket["payment_instruments"].objs().map { p ->
                sodaPayment(p) + ("payPal" to mapOf("redirectUrl" to Providers.payUrl("PayPal", o)).takeIf { p["payment_method_id"] == "PayPal" })
            }
        )
    }

    private fun order(s: List<String>): Any? {
        if (s == listOf("orders") && call.method == "POST") {
            val b = basketById(call.body["basketId"]?.toString())
            if (b.shippingAddress == null || b.shippingMethod == null) throw sodaError(400, "B-4", "The basket has no shipping address or method.")
            if (b.billingAddress == null) b.billingAddress = b.shippingAddress
            if (b.payments.isEmpty()) throw sodaError(400, "C-10", "The basket has no payment instrument.")
            return orderDoc(shop.placeOrder(b))
        }
        val o = shop.orders[s.getOrNull(1)] ?: throw sodaError(404, "O-1", "No order '${s.getOrNull(1)}'.")
        if (o.customerId != shop.resolve(session.customerId)) throw sodaError(403, "C-3", "The order belongs to another customer.")
        if (s.getOrNull(2) == "paymentInstruments" && call.method == "PATCH") {
            if (o.basket["payment_instruments"].objs().none { it["payment_instrument_id"] == s.getOrNull(3) })
                throw sodaError(404, "C-10", "No payment instrument '${s.getOrNull(3)}'.")
            if (s.getOrNull(4) == "cancel") shop.reopen(o)
            else if (!shop.authorise(o)) throw sodaError(402, "C-6", "Le paiement a été refusé.")
        }
        return orderDoc(o)
    }

    // ---- customer ----

    private fun customer(s: List<String>): Any? {
        val me = shop.resolve(session.customerId)
        if (s.getOrNull(1) != session.customerId && s.getOrNull(1) != me) throw sodaError(403, "C-3", "The customer does not match the shopper token.")
        val customer = shop.customers[me]!!
        val book = shop.addresses(customer)
        return when (s.getOrNull(2)) {
            "addresses" -> {
                val existing = s.getOrNull(3)?.let { id -> book.firstOrNull { it["address_id"] == id } ?: notFound() }
                when {
                    call.method == "POST" -> commerceAddress(call.body).also { a ->
                        checkAddress(a)
                        if (a["address_id"] == null) a["address_id"] = "adr${book.size + 1}"
                        if (book.any { it["address_id"] == a["address_id"] }) throw sodaError(400, "C-7", "Address id already in use.")
                        book.add(a)
                    }.let { sodaAddress(it) }
                    existing != null && call.method == "PATCH" -> {
                        existing.putAll(commerceAddress(call.body).filterValues { it != null } - "address_id")
                        sodaAddress(existing)
                    }
                    existing != null -> sodaAddress(existing)
                    else -> mapOf("addresses" to book.map { sodaAddress(it) })
                }
            }
            "paymentInstruments" -> {
                @Suppress("UNCHECKED_CAST")
                val cards = customer.getOrPut("payment_instruments") { ArrayList<Json>() } as MutableList<Json>
                if (call.method == "POST") {
                    val id = "card${cards.size + 1}"
                    val card: Json = linkedMapOf("id" to id, "paymentMethodId" to call.body["paymentMethodId"], "creditCardToken" to "tok-$me-$id",
                        "holder" to listOfNotNull(customer["first_name"], customer["last_name"]).joinToString(" "), "billingAddress" to call.body["billingAddress"])
                    card.putAll(tokenCard(call.body["token"]?.toString()))
                    cards.add(card); card
                } else mapOf("paymentInstruments" to cards.filter { call.q("type") == null || it["paymentMethodId"] == call.q("type") })
            }
            "wishlists" -> mapOf("wishlists" to customer["product_lists"].objs().map { mapOf("id" to it["id"], "items" to it["items"]) })
            else -> notFound()
        }
    }

    /** The card of a token: a card saved earlier, or the "data" claim (masked number, expiry) of a card tokeniser's transient token. */
    fun tokenCard(token: String?): Map<String, Any?> {
        shop.customers.values.flatMap { it["payment_instruments"].objs() }.firstOrNull { it["creditCardToken"] == token }?.let { return it }
        // The payload of the transient token is decoded without checking its signature or expiry.
        // Only its "data" claim is read.
        val data = runCatching { LocalServer.parse(String(java.util.Base64.getUrlDecoder().decode(token!!.split('.')[1]))).obj()["data"].obj() }
            .getOrNull()?.takeIf { it["number"] != null } ?: throw sodaError(400, "C-10", "The card token is not readable.")
        val month = data["expirationMonth"].num()?.toInt() ?: 12
        // A two-digit year is read as 20xx. A missing year becomes 0, so YearMonth.of(0, month)
        // makes the card count as expired.
        val year = data["expirationYear"].num()?.toInt()?.let { if (it < 100) 2000 + it else it } ?: 0
        val number = data["number"].toString()
        return mapOf("number" to number, "expirationMonth" to month, "expirationYear" to year,
            "type" to when (number.first()) { '4' -> "visa"; '5', '2' -> "mastercard"; '3' -> "amex"; else -> "cb" },
            "expired" to (java.time.YearMonth.now() > java.time.YearMonth.of(year, month)))
    }

    // ---- stores ----

    private fun stores(s: List<String>): Any = when (s.firstOrNull()) {
        "stores" -> {
            call.q("basketId")?.let { basketById(it) }
            mapOf("data" to cat.stores(call, clickAndCollectOnly = true)["data"].objs().map { store ->
                mapOf("id" to store["id"], "name" to store["name"], "address1" to store["address1"], "postalCode" to store["postal_code"],
                    "city" to store["city"], "distance" to store["distance"], "distanceUnit" to store["distance_unit"],
                    "schedule" to store["c_weeklyOpeningHours"].obj().map { (day, hours) ->
                        val time = hours.obj()["Time"].toString()
                        mapOf("day" to (day.toInt().takeIf { it != 0 } ?: 7), "workingHours" to listOf(mapOf("from" to time.substringBefore('-'), "to" to time.substringAfter('-')))) // days 1 (Monday) to 7 (Sunday)
                    })
            })
        }
        // pick-up points of the partners that have a pick-up point delivery, nearest first
        "pickupPoints" -> {
            basketById(call.q("basketId"))
            val (lat, lng) = listOf("latitude", "longitude").map { call.q(it)!!.toDouble() }
            val partners = data["shippingMethods"].objs().filter { it["group"] == "collectionpoint" }.map { it["id"] }
            mapOf("data" to data["relayPoints"].objs().filter { it["partnerId"] in partners }
                .map { it to cat.distanceKm(lat, lng, it["latitude"].num()!!, it["longitude"].num()!!) }.sortedBy { it.second }
                .drop(call.q("offset")?.toIntOrNull() ?: 0).take(call.q("limit")?.toIntOrNull() ?: 10).map { (p, distance) ->
                    mapOf("id" to p["id"], "name" to p["name"], "address1" to p["address1"], "zipCode" to p["zipCode"], "city" to p["city"],
                        "distance" to money(distance), "distanceUnit" to "km", "partnerId" to p["partnerId"],
                        "schedule" to p["pickupDayAndHours"].objs().map { d ->
                            mapOf("day" to d["day"].toString().toInt(), "workingHours" to d["slots"].objs().map { mapOf("from" to it["start"], "to" to it["end"]) })
                        })
                })
        }
        else -> notFound()
    }
}
