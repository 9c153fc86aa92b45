// Stand-in for the payment providers' pages that the app opens in a web view: the PayPal, Sofort
// and FIT payment pages and the card issuer's 3-D Secure v1 page. Each page offers the buyer's
// answers as links back to the shop; the payment itself is authorised on the order afterwards.
package localserver

/** An HTML page; "{{server}}" becomes this server's address on the way out. */
internal class Page(val html: String)

internal class Providers(private val app: LocalServer, private val call: Call) {

    fun handle(s: List<String>): Any = when (s.firstOrNull()) {
        "acs" -> acs()
        else -> payPage(s.firstOrNull().orEmpty(), call.q("token"))
    }

    /** The payment page of a redirection provider for the order its token names. */
    private fun payPage(provider: String, token: String?): Page {
        val order = app.shop.orders[token?.substringAfter("$provider-")]
            ?: throw Fail(404, mapOf("message" to "No payment for token $token."))
        return Page("<html><body><h1>$provider</h1><p>${order.totals.total} ${app.catalogue.currency}</p>" +
            "<a id=\"approve\" href=\"{{server}}/valnodor/${provider}RedirectSuccess?token=$token\">Pay</a>" +
            "<a id=\"cancel\" href=\"{{server}}/valnodor/${provider}RedirectCancel?token=$token\">Cancel</a></body></html>")
    }

    /**
     * The issuer's 3-D Secure v1 page, posted with PaReq, TermUrl and MD: the cardholder's answer
     * returns to TermUrl, with a PaRes only when the issuer authenticates (when payments are approved).
     */
    private fun acs(): Page {
        val form = call.text.split('&').associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val paRes = LocalServer.b64("Y:${form["PaReq"]}").takeIf { app.approvePayments }
        // Returns by a link with query parameters, where a 3-D Secure v1 issuer page posts PaRes
        // and MD to TermUrl.
        val back = form["TermUrl"] + "?MD=" + form["MD"] + (paRes?.let { "&PaRes=$it" } ?: "")
        return Page("<html><body><h1>3-D Secure</h1><a id=\"approve\" href=\"$back\">OK</a></body></html>")
    }

    companion object {
        /** Address of a provider's payment page for an order. */
        fun payUrl(provider: String, order: Order) = "{{server}}/pay/$provider?token=$provider-${order.no}"
    }
}
