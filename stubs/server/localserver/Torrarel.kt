// Stand-in for the card-payment provider behind the bundled SDK (com.torrarel.paymentsdk), whose
// API the SDK calls at https://api.torrarel.example (a reserved host: the provider's addresses are
// not known): card tokens, card BIN lookup, security-code update, order retrieve and the payment
// method logos. The shop's order paid with its token is authorised here, and refused unless a test
// approves payments (LocalServer.approvePayments).
package localserver

internal class Torrarel(private val app: LocalServer) {
    private val tokens = HashMap<String, Json>()
    private val payments = HashMap<String, Map<String, Any?>>()

    /** A call under the provider's host; the sandbox's paths are those of production under /sandbox. */
    fun handle(call: Call): Any? {
        val s = call.url.pathSegments.filter { it.isNotEmpty() }.let { if (it.firstOrNull() == "sandbox") it.drop(1) else it }
        return when {
            s == listOf("v1", "token") && call.method == "POST" -> token(call.body)
            s.take(3) == listOf("v1", "cards", "bin") -> bin(s.getOrNull(3).orEmpty())
            s.take(3) == listOf("v1", "cards", "token") && call.method == "PUT" -> {
                val card = tokens[s.getOrNull(3)] ?: throw Fail(404, result("404000", "Unknown token."))
                card["cvc"] = call.body["cvc"]
                result("900000", "Card updated.") + ("token" to s[3])
            }
            s.take(2) == listOf("v1", "orders") -> payments[s.getOrNull(2)] ?: throw Fail(404, result("404000", "Unknown order."))
            s.firstOrNull() == "logos" && s.getOrNull(1)?.endsWith(".png") == true -> Reply(LOGO, headers = mapOf("Content-Type" to "image/png"))
            else -> throw Fail(404, result("404000", "No resource at ${call.url.encodedPath}."))
        }
    }

    private fun result(code: String, description: String) = mapOf("result" to mapOf("code" to code, "description" to description))

    /** The scheme of a card number from its first digits, or null for a card of no known scheme. */
    private fun scheme(number: String): String? = when {
        number.startsWith("4") -> "visa"
        number.startsWith("34") || number.startsWith("37") -> "american express"
        number.take(2).toIntOrNull() in 51..55 || number.take(2).toIntOrNull() in 22..27 -> "mastercard"
        else -> null
    }

    /** A BIN is the first six digits of a card. */
    private fun bin(bin: String): Any {
        val scheme = scheme(bin)?.takeIf { bin.length == 6 && bin.all { it.isDigit() } }
            ?: throw Fail(404, result("404000", "Unknown BIN $bin."))
        return mapOf("num" to bin, "scheme" to scheme, "country_code" to "FR", "currency" to app.catalogue.currency)
    }

    /** A card becomes a token when its number passes the Luhn check and its scheme is known. */
    private fun token(card: Map<String, Any?>): Any {
        val number = card["card_number"].toString().filter { it.isDigit() }
        val luhn = number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum()
        val scheme = scheme(number)
        if (number.length < 12 || luhn % 10 != 0 || scheme == null) throw Fail(400, result("400100", "Invalid card."))
        val token = "trl-tok-${tokens.size + 1}"
        tokens[token] = LinkedHashMap(card)
        return result("000000", "Token created.") + mapOf("token" to token, "token_type" to card["token_type"],
            "customer_scheme_name" to scheme, "bin_scheme_name" to scheme, "created_date" to now())
    }

    /**
     * The shop's order paid with a token of this provider: authorised only when payments are
     * approved, else refused and its basket given back. The outcome goes on the order for the SDK.
     */
    fun pay(o: Order) {
        val instrument = o.basket["payment_instruments"].objs().lastOrNull { it["payment_method_id"] == "TORRAREL" } ?: return
        val paid = tokens.containsKey(instrument["payment_card"].obj()["credit_card_token"]) && app.shop.authorise(o)
        if (!paid) app.shop.reopen(o)
        val id = "trl-${o.no}"
        payments[id] = mapOf("_id" to id, "amount" to o.totals.total, "currency" to app.catalogue.currency,
            "order_merchant_id" to o.no, "type" to "payment", "transactions" to emptyList<Any>())
        o.basket["c_paymentResponseData"] = mapOf("authentication_indicator" to "no_3ds", "order_id" to id,
            "status" to if (paid) "authorization_successful" else "authorization_declined") +
            if (paid) result("000000", "Authorised.") else result("400200", "Payment refused.")
    }

    private companion object {
        /** A one-pixel PNG: every method's logo. */
        val LOGO: ByteArray = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
    }
}
