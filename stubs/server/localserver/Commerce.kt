// Stand-in for the app's servers: the commerce API (customers and sign-in, baskets, orders,
// products, search, categories, stores, custom objects, content) under /s/<site>/dw/shop/<version>.
package localserver

internal class Commerce(private val app: LocalServer, private val call: Call) {
    private val shop = app.shop
    private val cat = app.catalogue
    private val data = app.data

    /** A call through the basket/checkout API's address (its shopper token, its basket form). */
    private val viaSoda = call.header("Authorization") == null && call.header("x-shopper-token") != null

    private val session: Session? by lazy {
        shop.session(call.header("Authorization") ?: call.header("x-shopper-token")) { expired ->
            fault(401, if (expired) "ExpiredTokenException" else "InvalidAccessTokenException", "The access token is not valid.")
        }
    }

    private fun me(): Json = session?.let { shop.customers[it.customerId] }
        ?: throw fault(401, "InvalidAccessTokenException", "An access token is required.")

    private fun notFound(): Nothing = throw fault(404, "NotFoundException", "No resource at ${call.url.encodedPath}.")

    /**
     * Each reply built here also gives a fixed "_v", so the version in the request path never
     * shows in what comes back, unlike the commerce API, whose replies report the version that was
     * called.
     */
    fun handle(s: List<String>): Any? = when (s.firstOrNull()) {
        "customers" -> customers(s.drop(1))
        "baskets" -> baskets(s.drop(1))
        "orders" -> orders(s.drop(1))
        "products" -> products(s.drop(1))
        "product_search" -> cat.search(call)
        "search_suggestion" -> suggestions()
        "categories" -> cat.category(s.getOrElse(1) { "root" }, call.q("levels")?.toIntOrNull() ?: 1)
        "stores" -> if (s.size > 1) cat.storeWithServices(cat.store(s[1]), call.q("productlist")?.split(',') ?: emptyList())
        else cat.stores(call)
        "folders" -> cat.storeServices()
        "custom_objects" -> customObject(s.drop(1))
        "content" -> data["contents"].obj()[s.getOrNull(1)]?.let { it.obj() + mapOf("_type" to "content", "id" to s[1]) } ?: notFound()
        "sessions" -> Reply(null, 204)
        else -> notFound()
    }

    // ---- customers ----

    private fun tokenReply(c: Json, body: Any?): Reply {
        val token = shop.token(c, commerce = true)
        return Reply(body, headers = mapOf("Authorization" to "Bearer $token", "X-SF-CC-Gateway-Authorization" to token))
    }

    private fun customers(s: List<String>): Any? {
        if (s.firstOrNull() == "auth" && call.method == "POST") return auth()
        if (s.isEmpty() && call.method == "POST") return register()
        if (s.firstOrNull() == "password_reset") {
            val email = call.body["email"] ?: call.body["identification"]
            shop.byEmail(email?.toString()) ?: throw fault(400, "CustomerNotFoundException", "No customer with e-mail $email.", "CustomerNotFound")
            return Reply(null, 204)
        }
        val me = me()
        if (s.firstOrNull() != me["customer_id"]) throw fault(403, "InvalidCustomerException", "The customer does not match the access token.")
        return when (s.getOrNull(1)) {
            null -> when (call.method) {
                "PATCH" -> {
                    me.putAll(call.body.filterKeys { it !in setOf("customer_id", "customer_no", "password", "guest", "addresses") })
                    call.body["email"]?.let { me["login"] = it }
                    shop.customerDoc(me)
                }
                else -> if (call.q("action") == "getoffers") offers(me) else shop.customerDoc(me)
            }
            "password" -> {
                if (me["password"] != call.body["current_password"])
                    throw fault(400, "InvalidPasswordException", "The current password is not correct.", "AuthenticationFailed")
                me["password"] = call.body["password"]
                Reply(null, 204)
            }
            "addresses" -> addresses(me, s.getOrNull(2))
            "baskets" -> shop.basketOfCustomer(me["customer_id"].toString()).let { b ->
                mapOf("_v" to "18.3", "_type" to "basket_result", "total" to if (b == null) 0 else 1,
                    "baskets" to b?.let { listOf(shop.basketDoc(it)) })
            }
            "orders" -> {
                val all = shop.orders.values.filter { it.customerId == me["customer_id"] }.reversed()
                val start = call.q("start")?.toIntOrNull() ?: 0
                val count = call.q("count")?.toIntOrNull() ?: 10
                mapOf("_v" to "18.3", "type" to "customer_order_result", "start" to start, "total" to all.size,
                    "count" to all.drop(start).take(count).size, "data" to all.drop(start).take(count).map { shop.orderDoc(it) })
            }
            "product_lists" -> WishLists(app, call).handle(me, s.drop(2))
            "payment_instruments" -> savedCards(me, s.getOrNull(2))
            else -> notFound()
        }
    }

    private fun auth(): Any? = when (call.body["type"]) {
        "guest" -> shop.guest().let { c ->
            tokenReply(c, mapOf("_v" to "18.3", "_type" to "customer", "auth_type" to "guest", "customer_id" to c["customer_id"],
                "preferred_locale" to "fr-FR"))
        }
        "credentials" -> {
            val (login, password) = shop.basicCredentials(call.header("Authorization")) ?: (null to null)
            val c = shop.signIn(login, password)
                ?: throw fault(401, "AuthenticationFailedException", "Invalid login or password.", "AuthenticationFailedException")
            tokenReply(c, shop.customerDoc(c))
        }
        "refresh", "session" -> tokenReply(me(), shop.customerDoc(me()))
        else -> throw fault(400, "InvalidAuthTypeException", "Unknown authentication type ${call.body["type"]}.")
    }

    private fun register(): Any? {
        val customer = call.body["customer"].obj()
        val email = (customer["email"] ?: customer["login"])?.toString()
            ?: throw fault(400, "InvalidCustomerInformationException", "An e-mail is required.", "InvalidCustomerInformationException")
        if (shop.byEmail(email) != null) throw fault(400, "LoginAlreadyInUseException", "The login is already in use.", "CustomerAlreadyExists")
        val id = "000" + (20000 + shop.customers.size)
        val c: Json = linkedMapOf("customer_id" to id, "customer_no" to id, "login" to email, "email" to email)
        c.putAll(customer.filterKeys { it !in c.keys })
        c["password"] = call.body["password"]
        shop.customers[id] = c
        return shop.customerDoc(c)
    }

    private fun offers(me: Json): Any {
        val basketCodes = shop.basketOfCustomer(me["customer_id"].toString())?.coupons?.map { it.second } ?: emptyList()
        val offers = me["offers"].strs().mapNotNull { code -> data["coupons"].objs().firstOrNull { it["code"] == code } }.map {
            mapOf("id" to it["code"], "_type" to "promotion", "c_couponCode" to it["code"], "couponCode" to it["code"],
                "c_promotionTitle" to it["description"], "title" to it["description"], "c_promotionDescription" to it["description"],
                "c_promotionLegals" to it["legals"], "isApplied" to (it["code"] in basketCodes))
        }
        // The preferred-brand offer, with the brand the customer chose (none yet: empty); the app reads every key of it.
        val brand = me["c_preferredBrand"]?.toString().orEmpty()
        val preferredBrand = data["preferredBrandOffer"].obj() + mapOf("preferredBrandId" to brand,
            "preferredBrandName" to if (brand.isEmpty()) "" else cat.brandName(brand), "nextPossibleUpdateDate" to "",
            "displayLoyaltyProgramLogo" to false, "loyaltyProgramLogo" to "", "promotionImage" to "{{server}}/images/${data["preferredBrandOffer"].obj()["id"]}.png")
        return mapOf("_v" to "18.3", "_type" to "customer", "c_offers" to offers, "c_preferredBrand" to preferredBrand,
            "c_loyaltyInfo" to mapOf("c_loyaltyPoints" to me["c_loyaltyPoints"], "c_isFID" to (me["c_valnodorCard"] != null)))
    }

    private fun addresses(me: Json, id: String?): Any? {
        val list = shop.addresses(me)
        val existing = id?.let { a -> list.firstOrNull { it["address_id"] == a } ?: notFound() }
        return when {
            call.method == "POST" -> {
                val address: Json = LinkedHashMap(call.body)
                address.putIfAbsent("address_id", "adr${list.size + 1}")
                if (list.any { it["address_id"] == address["address_id"] })
                    throw fault(400, "CustomerAddressAlreadyExistsException", "An address with this name already exists.")
                list.add(address); address
            }
            existing == null -> mapOf("_v" to "18.3", "_type" to "customer_address_result", "count" to list.size, "total" to list.size,
                "data" to list.drop(call.q("start")?.toIntOrNull() ?: 0).take(call.q("count")?.toIntOrNull() ?: 50))
            call.method == "PATCH" -> existing.apply { putAll(call.body - "address_id") }
            call.method == "DELETE" -> { list.remove(existing); Reply(null, 204) }
            else -> existing
        }
    }

    /** Cards saved on the account (kept in the basket/checkout API's form), in the commerce API's form. */
    @Suppress("UNCHECKED_CAST")
    private fun savedCards(me: Json, id: String?): Any? {
        val cards = me.getOrPut("payment_instruments") { ArrayList<Json>() } as MutableList<Json>
        if (id != null && call.method == "DELETE") {
            if (!cards.removeIf { it["id"] == id }) throw fault(404, "PaymentInstrumentNotFoundException", "No payment instrument '$id'.")
            return Reply(null, 204)
        }
        if (call.method == "POST") { // the card of the card tokeniser's token, saved as the basket/checkout API saves it
            val cardId = "card${cards.size + 1}"
            cards.add(linkedMapOf<String, Any?>("id" to cardId, "paymentMethodId" to call.body["payment_method_id"], "creditCardToken" to "tok-${me["customer_id"]}-$cardId",
                "holder" to listOfNotNull(me["first_name"], me["last_name"]).joinToString(" "), "billingAddress" to call.body["c_billingAddress"])
                .apply { putAll(Soda(app, call).tokenCard(call.body["c_transientTokenPayload"]?.toString())) })
        }
        val docs = cards.map {
            mapOf("_type" to "customer_payment_instrument", "payment_instrument_id" to it["id"], "payment_method_id" to it["paymentMethodId"],
                "payment_card" to mapOf("card_type" to it["type"], "holder" to it["holder"], "expiration_month" to it["expirationMonth"],
                    "expiration_year" to it["expirationYear"], "masked_number" to "************" + it["number"].toString().takeLast(4),
                    "number_last_digits" to it["number"].toString().takeLast(4)))
        }
        if (call.method == "POST") return docs.last() + ("_v" to "18.3")
        return mapOf("_v" to "18.3", "_type" to "customer_payment_instrument_result", "count" to docs.size, "total" to docs.size, "data" to docs)
    }

    /** The amount a gift card of the data pays: an unknown card or a wrong PIN is refused. */
    private fun giftCardAmount(code: Any?, pin: Any?, total: Double): Double {
        val card = data["giftCards"].objs().firstOrNull { it["code"] == code && it["pin"] == pin }
            ?: throw fault(400, "InvalidGiftCertificateException", "Carte cadeau inconnue.", "GiftCertificateNotFound")
        return minOf(card["balance"].num() ?: 0.0, total)
    }

    // ---- baskets ----

    private fun basket(id: String): Basket {
        val b = shop.baskets[id] ?: throw fault(404, "BasketNotFoundException", "No basket with id '$id'.")
        val me = me()["customer_id"].toString()
        if (viaSoda) shop.link(me, b)
        if (b.customerId != shop.resolve(me)) throw fault(403, "InvalidCustomerException", "The basket belongs to another customer.")
        return b
    }

    private fun address(b: Basket): Map<String, Any?> = call.q("customer_address_id")?.let { id ->
        shop.addresses(shop.customers[b.customerId]!!).firstOrNull { it["address_id"] == id }
            ?: throw fault(400, "CustomerAddressNotFoundException", "No address '$id'.")
    } ?: call.body

    private fun baskets(s: List<String>): Any? {
        if (s.isEmpty()) {
            val customerId = me()["customer_id"].toString()
            return shop.basketDoc(shop.basketOfCustomer(customerId) ?: shop.newBasket(customerId))
        }
        val b = basket(s[0])
        when (s.getOrNull(1)) {
            null -> when (call.method) {
                "PATCH" -> {
                    if (call.body["c_checkOMSInventory"] == true) b.items.forEach { shop.checkStock(it.productId, it.quantity) }
                    b.custom.putAll(call.body.filterKeys { it.startsWith("c_") })
                }
                "DELETE" -> { shop.baskets.remove(b.id); return Reply(null, 204) }
            }
            "items" -> {
                val item = s.getOrNull(2)?.let { id -> b.items.firstOrNull { it.id == id } ?: throw fault(404, "ProductItemNotFoundException", "No item '$id'.") }
                when {
                    call.method == "POST" -> (call.json as? List<*> ?: listOf(call.body)).forEach {
                        val line = it.obj()
                        shop.addItem(b, line["product_id"].toString(), line["quantity"].num()?.toInt() ?: 1, line["c_engrave_details"])
                    }
                    item != null && call.method == "DELETE" -> b.items.remove(item)
                    item != null && call.method == "PATCH" -> {
                        val quantity = call.body["quantity"].num()?.toInt() ?: item.quantity
                        if (quantity <= 0) b.items.remove(item) else {
                            shop.checkStock(item.productId, quantity); item.quantity = quantity
                        }
                        if (call.body.containsKey("c_engrave_details"))
                            item.engraving = call.body["c_engrave_details"].let { it as? String ?: it?.let { v -> LocalServer.gson.toJson(v) } }
                                ?.let { if (it.startsWith("[")) "{\"engraves\":$it}" else it.ifEmpty { null } }
                    }
                }
            }
            "coupons" -> when (call.method) {
                "POST" -> shop.addCoupon(b, call.body["code"]?.toString())
                "DELETE" -> if (!b.coupons.removeIf { it.first == s.getOrNull(2) || it.second == s.getOrNull(2) })
                    throw fault(404, "CouponItemNotFoundException", "No coupon '${s.getOrNull(2)}'.")
            }
            "shipments" -> when (s.getOrNull(3)) {
                "shipping_method" -> b.shippingMethod = data["shippingMethods"].objs().firstOrNull { it["id"] == call.body["id"] }?.get("id")?.toString()
                    ?: throw fault(400, "InvalidShippingMethodIdException", "No shipping method '${call.body["id"]}'.")
                "shipping_address" -> address(b).let { a ->
                    b.shippingAddress = a
                    a["c_fromStoreId"]?.let { store ->
                        b.custom["c_fromStoreId"] = store
                        b.shippingAddress = a + ("type" to "clickandcollect")
                        b.shippingMethod = data["shippingMethods"].objs().first { it["group"] == "clickandcollect" }["id"].toString()
                    }
                    if (call.q("use_as_billing") == "1" || call.q("use_as_billing") == "true") b.billingAddress = a
                }
                else -> {
                    b.custom.putAll(call.body)
                    call.q("wrapID")?.let { b.custom["c_giftWrapId"] = it }
                }
            }
            "billing_address" -> b.billingAddress = address(b)
            "payment_methods" -> return mapOf("_v" to "18.3", "_type" to "payment_method_result",
                "applicable_payment_methods" to data["paymentMethods"].objs().map { it + ("_type" to "payment_method") + ("c_flexKey" to "flex-${b.id}".takeIf { _ -> it["id"] == "CREDIT_CARD" }) })
            "payment_instruments" -> when (call.method) {
                "POST" -> b.payments.add(LinkedHashMap(call.body).apply {
                    put("payment_instrument_id", "pi${b.payments.size + 1}"); put("amount", shop.totals(b).total)
                    if (get("payment_method_id") == "GIFT_CERTIFICATE") put("amount", giftCardAmount(get("gift_certificate_code"), get("c_giftCardPinNo"), shop.totals(b).total))
                })
                "DELETE" -> b.payments.removeIf { it["payment_instrument_id"] == s.getOrNull(2) }
            }
            else -> notFound()
        }
        b.modified = now()
        return if (viaSoda) Soda(app, call).basketDoc(b) else shop.basketDoc(b)
    }

    // ---- orders ----

    private fun orders(s: List<String>): Any? {
        if (s.isEmpty() && call.method == "POST") {
            val b = basket(call.body["basket_id"].toString())
            // a card enrolled in 3-D Secure v1 pays only with the PaRes its issuer signed for the basket's request
            shop.paRes(b)?.let { if (call.header("signedpares") != LocalServer.b64("Y:${it["PAReq"]}"))
                throw fault(400, "PaymentAuthorizationException", "Le paiement n'a pas été authentifié.", "PaymentRefused") }
            return shop.orderDoc(shop.placeOrder(b).also { app.torrarel.pay(it) })
        }
        val o = shop.orders[s.firstOrNull()] ?: throw fault(404, "OrderNotFoundException", "No order '${s.firstOrNull()}'.")
        if (o.customerId != me()["customer_id"]) throw fault(403, "InvalidCustomerException", "The order belongs to another customer.")
        if (call.method == "PATCH" && s.getOrNull(1) == "payment_instruments") {
            // Redirection payments first get their provider's page (Klarna its session), then are
            // authorised with the token the provider gave back, or cancelled.
            val method = call.body["payment_method_id"]?.toString()
            val token = call.body["c_payPalToken"] ?: call.body["c_orderToken"] ?: call.body["c_preapprovalToken"]
            val redirections = mapOf("PayPal" to "c_payPalRedirectUrl", "Sofort" to "c_sofortRedirectUrl", "FIT" to "c_fitRedirectUrl")
            when {
                call.body.keys.any { it.lowercase().endsWith("cancel") } -> shop.reopen(o)
                token == null && method in redirections -> o.basket[redirections[method]!!] = Providers.payUrl(method!!, o)
                token == null && method == "KLARNA-SSL" -> o.basket["c_klarnaClientToken"] = "klarna-${o.no}"
                !shop.authorise(o) -> throw fault(400, "PaymentAuthorizationException", "Le paiement a été refusé.", "PaymentRefused")
            }
        } else if (call.method == "PATCH") {
            o.basket.putAll(call.body.filterKeys { it.startsWith("c_") })
        }
        return shop.orderDoc(o)
    }

    // ---- catalogue ----

    private fun products(s: List<String>): Any {
        val id = s.firstOrNull() ?: notFound()
        if (id.startsWith("(")) return cat.productsDoc(id)
        val (p, v) = cat.find(id) ?: throw fault(404, "ProductNotFoundException", "No product with id '$id'.")
        return cat.productDoc(p, v?.get("id")?.toString(), call.q("storeid"))
    }

    private fun customObject(s: List<String>): Any = when {
        s == listOf("OcapiConfigs", "SiteConfigs") -> data["siteConfig"].obj() +
            mapOf("_type" to "custom_object", "object_type" to "OcapiConfigs", "key_property" to "SiteConfigs")
        s == listOf("OcapiConfigs", "PopularSearches") -> mapOf("_type" to "custom_object", "available" to true,
            "phrases" to data["suggestions"].obj()["popular"].strs().map { mapOf("text" to it) })
        s == listOf("OcapiConfigs", "Samples") -> mapOf("_type" to "custom_object", "object_type" to "OcapiConfigs", "key_property" to "Samples",
            "c_samples" to cat.products.filter { it.raw["sample"] == true }.map { p ->
                val v = cat.defaultVariant(p)
                mapOf("id" to v["id"], "name" to p.name, "c_displayName" to p.name, "c_isSampleProduct" to true,
                    "in_stock" to cat.inStock(p), "ats" to cat.stock[v["id"]], "online_flag" to true, "searchable" to false)
            }.let { mapOf("count" to it.size, "hits" to it) })
        s.firstOrNull() == "PreferredBrands" -> mapOf("_type" to "custom_object", "object_type" to "PreferredBrands",
            "key_property" to s.getOrNull(1), "c_preferredBrands" to data["brands"].objs().map { mapOf("code" to it["id"], "label" to it["name"]) })
        // other objects (the RO cities of a county, the TR districts of a city) are kept in the data by type and key
        else -> data["customObjects"].obj()[s.firstOrNull()].obj()[s.getOrNull(1)]?.let {
            it.obj() + mapOf("_v" to "18.3", "_type" to "custom_object", "object_type" to s[0], "key_property" to s[1])
        } ?: throw fault(404, "CustomObjectNotFoundException", "No custom object ${s.joinToString("/")}.")
    }

    /** Search suggestions: products, brands and categories matching the typed term. */
    private fun suggestions(): Any {
        val q = call.q("q").orEmpty()
        val found = cat.select(q, emptyMap())
        val categories = cat.categoriesMatching(q)
        return mapOf(
            "_v" to "18.3", "_type" to "suggestion_result", "query" to q,
            "product_suggestions" to mapOf("products" to found.take(5).map { p ->
                val doc = cat.productDoc(p, null)
                mapOf("product_id" to p.id, "product_name" to p.name, "currency" to cat.currency, "price" to doc["price"],
                    "c_price" to doc["c_price"], "c_salesPrice" to doc["c_salesPrice"], "c_minPrice" to doc["c_minPrice"],
                    "c_maxPrice" to doc["c_maxPrice"], "c_brand" to doc["c_brand"], "c_default_variant_id" to doc["c_default_variant_id"],
                    "c_item_category" to doc["c_item_category"], "c_orderable" to cat.inStock(p), "c_isProductSet" to doc["c_isProductSet"],
                    "c_variation" to doc["c_variation"], "c_actualDiscount" to doc["c_actualDiscount"],
                    "c_bvAverageRating" to p.rating, "c_bvReviewCount" to p.reviews)
            }, "suggested_terms" to listOf(mapOf("original_term" to q, "terms" to categories.map {
                mapOf("value" to it["name"].toString().lowercase(), "completed" to true, "exact_match" to false)
            }))),
            "brand_suggestions" to found.groupBy { it.brand }.let { brands ->
                mapOf("brands" to brands.keys.map { cat.brandName(it) },
                    "c_brandsDetails" to brands.map { (id, products) -> mapOf("id" to id, "name" to cat.brandName(id), "productsCount" to products.size) })
            },
            "category_suggestions" to mapOf("categories" to categories.map {
                mapOf("_type" to "suggested_category", "id" to it["id"], "name" to it["name"], "parent_category_name" to it["parent_name"],
                    "c_productsCount" to cat.select(null, mapOf("cgid" to it["id"].toString())).size)
            })
        )
    }
}

/** Wish lists of a customer (commerce API product lists). */
internal class WishLists(private val app: LocalServer, private val call: Call) {
    private val cat = app.catalogue

    @Suppress("UNCHECKED_CAST")
    fun handle(me: Json, s: List<String>): Any? {
        val lists = me.getOrPut("product_lists") { ArrayList<Json>() } as MutableList<Json>
        if (s.isEmpty()) return if (call.method == "POST") listDoc(linkedMapOf<String, Any?>("id" to "wl${lists.size + 1}",
            "type" to (call.body["type"] ?: "wish_list"), "public" to call.body["public"], "items" to ArrayList<Json>()).also { lists.add(it) })
        else mapOf("_v" to "18.3", "_type" to "customer_product_list_result", "count" to lists.size, "total" to lists.size, "data" to lists.map { listDoc(it) })
        val list = lists.firstOrNull { it["id"] == s[0] } ?: throw fault(404, "ProductListNotFoundException", "No product list '${s[0]}'.")
        val items = list["items"] as MutableList<Json>
        return when {
            s.getOrNull(1) != "items" -> listDoc(list)
            call.method == "POST" -> {
                val productId = call.body["product_id"].toString()
                cat.find(productId) ?: throw fault(400, "ProductListProductNotFoundException", "No product with id '$productId'.")
                val item = items.firstOrNull { it["product_id"] == productId }
                    ?: linkedMapOf<String, Any?>("id" to "wli${items.size + 1}-$productId", "product_id" to productId,
                        "quantity" to (call.body["quantity"].num()?.toInt() ?: 1), "public" to call.body["public"]).also { items.add(it) }
                itemDoc(item)
            }
            call.method == "DELETE" -> {
                if (!items.removeIf { it["id"] == s.getOrNull(2) }) throw fault(404, "ProductListItemNotFoundException", "No item '${s.getOrNull(2)}'.")
                Reply(null, 204)
            }
            else -> {
                val start = call.q("start")?.toIntOrNull() ?: 0
                val count = call.q("count")?.toIntOrNull() ?: 25
                mapOf("_v" to "18.3", "_type" to "customer_product_list_item_result", "start" to start, "total" to items.size,
                    "count" to items.drop(start).take(count).size, "data" to items.drop(start).take(count).map { itemDoc(it) })
            }
        }
    }

    private fun listDoc(list: Json) = mapOf("_type" to "customer_product_list", "id" to list["id"], "type" to list["type"],
        "customer_product_list_items" to (list["items"] as List<*>).map { itemDoc(it.obj()) })

    private fun itemDoc(item: Map<String, Any?>): Map<String, Any?> {
        val (p, v) = cat.find(item["product_id"].toString())!!
        val doc = cat.productDoc(p, v?.get("id")?.toString())
        return mapOf(
            "_type" to "customer_product_list_item", "id" to item["id"], "product_id" to item["product_id"], "quantity" to item["quantity"],
            "priority" to 1, "public" to item["public"], "purchased_quantity" to 0, "type" to "product",
            "c_brand" to doc["c_brand"], "c_displayName" to p.name, "c_price" to doc["c_price"], "c_salesPrice" to doc["c_salesPrice"],
            "c_actualDiscount" to doc["c_actualDiscount"], "c_productFlags" to doc["c_productFlags"],
            "c_deliveryAvailabilityData" to doc["c_deliveryAvailabilityData"], "c_variation" to doc["c_variation"],
            "product" to doc + ("inventories" to listOf(doc["inventory"]))
        )
    }
}
