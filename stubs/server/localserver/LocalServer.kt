// Stand-in for the app's servers (commerce API, basket/checkout API, settings and config downloads,
// home cards, stores): one local HTTP server on 127.0.0.1 with in-memory data seeded from data.json,
// and a tunnel for the outside services at fixed https addresses (Outside.kt).
package localserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.InetAddress
import java.util.Base64
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

typealias Json = MutableMap<String, Any?>

/**
 * Local replacement of the app's servers. Start it, point RemoteConfigSingleton.configUrl at
 * [configUrl]; every other address the app uses comes from the documents it serves.
 */
class LocalServer(dataPath: String = "localserver/data.json") {
    internal val data: Map<String, Any?> = loadData(dataPath)
    internal val catalogue = Catalogue(data)
    internal val shop = Shop(this)
    internal val torrarel = Torrarel(this)
    private val server = MockWebServer()
    private val tunnel = MockWebServer()

    /** Payment authorisations are refused unless a test sets this. */
    @Volatile
    var approvePayments = false

    fun start(): LocalServer {
        val router = Router(this)
        server.dispatcher = router
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        Tunnel.start(tunnel, router)
        return this
    }

    val url: String get() = "http://127.0.0.1:${server.port}"

    /** Address of the remote-config document, the app's one server setting. */
    val configUrl: String get() = "$url/config"

    fun shutdown() {
        server.shutdown()
        tunnel.shutdown()
    }

    /** The remote-config document served at [configUrl]; a test may change a switch before the app starts. */
    @Suppress("UNCHECKED_CAST")
    val remoteConfig: Json get() = data["remoteConfig"] as Json

    /** Orders placed so far, in the commerce API's order document form. */
    val orders: List<Map<String, Any?>> get() = synchronized(shop) { shop.orders.values.map { shop.orderDoc(it) } }

    /** The current basket of a customer (by e-mail for registered customers, else by id), or null. */
    fun basketOf(customer: String): Map<String, Any?>? = synchronized(shop) {
        val id = shop.customers.values.firstOrNull { it["email"] == customer }?.get("customer_id") ?: customer
        shop.baskets.values.firstOrNull { it.customerId == id }?.let { shop.basketDoc(it) }
    }

    private fun loadData(path: String): Map<String, Any?> {
        val text = LocalServer::class.java.classLoader?.getResourceAsStream(path)?.reader()?.readText()
            ?: File("stubs/server/$path").readText()
        return parse(text) as Map<String, Any?>
    }

    companion object {
        internal val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

        internal fun parse(text: String?): Any? =
            if (text.isNullOrBlank()) null else gson.fromJson<Any?>(text, object : TypeToken<Any?>() {}.type)

        /** Deep copy of parsed JSON into mutable maps and lists. */
        @Suppress("UNCHECKED_CAST")
        internal fun copy(v: Any?): Any? = when (v) {
            is Map<*, *> -> (v as Map<String, Any?>).mapValuesTo(LinkedHashMap()) { copy(it.value) }
            is List<*> -> v.mapTo(ArrayList()) { copy(it) }
            else -> v
        }

        internal fun b64(s: String): String = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
    }
}

/** An answer other than 200: thrown by handlers, turned into the response by the router. */
internal class Fail(val code: Int, val body: Any?) : Exception()

/** Commerce API error document. */
internal fun fault(code: Int, type: String, message: String, statusCode: String? = null) = Fail(
    code, mapOf(
        "_v" to "18.3",
        "fault" to mapOf(
            "type" to type, "message" to message,
            "arguments" to statusCode?.let { mapOf("statusCode" to it, "statusMessage" to message) })
    )
)

/** Basket/checkout API error document. */
internal fun sodaError(code: Int, errorCode: String, message: String) =
    Fail(code, mapOf("errors" to listOf(mapOf("errorCode" to errorCode, "errorMessage" to message))))

/** One request as the handlers read it. */
internal class Call(val r: RecordedRequest) {
    val method: String = r.method ?: "GET"
    val url = r.requestUrl!!
    val base: String = "http://" + (r.getHeader("Host") ?: "${url.host}:${url.port}")
    val host: String? = r.getHeader("Host")?.substringBefore(':')
    val text: String by lazy { r.body.readUtf8() }
    val json: Any? by lazy { LocalServer.parse(text) }

    @Suppress("UNCHECKED_CAST")
    val body: Map<String, Any?> get() = json as? Map<String, Any?> ?: emptyMap()
    fun q(name: String): String? = url.queryParameter(name)
    fun header(name: String): String? = r.getHeader(name)

    /** Values of the refine_N parameters as attribute to value. */
    val refinements: Map<String, String>
        get() = url.queryParameterNames.filter { it.startsWith("refine") }.mapNotNull { q(it) }
            .filter { it.contains('=') }.associate { it.substringBefore('=') to it.substringAfter('=') }
}

internal class Router(private val app: LocalServer) : Dispatcher() {
    private val sodaApis = setOf("login", "basket", "order", "payment", "customer", "catalog", "store")
    private val commerceResources = setOf(
        "customers", "baskets", "orders", "products", "product_search", "search_suggestion", "categories",
        "stores", "folders", "custom_objects", "content", "promotions", "sessions"
    )

    override fun dispatch(request: RecordedRequest): MockResponse {
        val call = Call(request)
        return try {
            synchronized(app.shop) { respond(200, route(call), call) }
        } catch (f: Fail) {
            respond(f.code, f.body, call)
        } catch (e: Throwable) {
            respond(500, mapOf("errors" to listOf(mapOf("errorCode" to "G-3", "errorMessage" to e.toString()))), call)
        }
    }

    private fun respond(code: Int, body: Any?, call: Call): MockResponse {
        val response = MockResponse().setResponseCode(if (body is Reply) body.code else code)
        val content = if (body is Reply) body.body else body
        (body as? Reply)?.headers?.forEach { (k, v) -> response.setHeader(k, v) }
        if (content is ByteArray) {
            response.setBody(okio.Buffer().write(content))
        } else if (content is Page) {
            response.setHeader("Content-Type", "text/html; charset=utf-8")
            response.setBody(content.html.replace("{{server}}", call.base))
        } else if (content != null) {
            response.setHeader("Content-Type", "application/json; charset=utf-8")
            response.setBody(LocalServer.gson.toJson(content).replace("{{server}}", call.base))
        }
        return response
    }

    private fun route(call: Call): Any? {
        val segs = call.url.pathSegments.filter { it.isNotEmpty() }
        outsideHosts[call.host]?.let { return it(app, call) }
        val content = Content(app)
        if (segs == listOf("config")) return content.remoteConfig()
        if (segs.firstOrNull() == "pay" || segs == listOf("acs")) return Providers(app, call).handle(segs.takeLast(1))
        val application = segs.indexOf("application")
        if (application >= 0 && segs.getOrNull(application + 2) == "version") return content.settings(segs.last())
        if (segs.takeLast(3) == listOf("bin", "widget", "aoc")) return content.cards(call)
        val trigger = segs.indexOf("triggers")
        if (trigger >= 0) return content.trigger(segs[trigger + 1])
        if (segs.firstOrNull() == "saleshistory") return content.inStoreSales(call)
        if (segs.firstOrNull() == "images") return Services(app, call).picture(segs.last())
        if (segs.firstOrNull() == "tracking") return Services(app, call).tracking()
        if (segs.takeLast(2) == listOf("user", "indexes")) return Services(app, call).ranking()
        if (segs.takeLast(2) == listOf("lockers", "search")) return Services(app, call).lockers()
        if (segs.takeLast(2) == listOf("v1", "CollectionPoints")) return Services(app, call).centiro()
        if (segs.size == 1 && segs[0] in app.data["pages"].obj()) return content.page(segs[0])
        if (segs.takeLast(2) == listOf("pr", "search")) return content.relayPoints(call)
        segs.firstOrNull { it == "TEL" || it == "CP" || it == "DQEEMAILLOOKUP" }?.let { return content.addressCheck(it, call) }
        if (segs.firstOrNull() == "reviews") return Reviews(app, call).handle(segs.drop(1))
        if (segs == listOf("notifyme", "register")) return Reviews(app, call).notifyMe()
        val dw = segs.indexOf("dw")
        if (dw >= 0 && segs.getOrNull(dw + 1) == "shop") return Commerce(app, call).handle(segs.drop(dw + 3))
        val v1 = segs.indexOf("v1")
        if (v1 >= 1 && segs[v1 - 1] in sodaApis) return Soda(app, call).handle(segs[v1 - 1], segs.drop(v1 + 1))
        val resource = segs.indexOfFirst { it in commerceResources }
        if (resource >= 0) return Commerce(app, call).handle(segs.drop(resource))
        throw Fail(404, mapOf("message" to "No resource at ${call.url.encodedPath}"))
    }
}

/** A response with its own status and headers. */
internal class Reply(val body: Any?, val code: Int = 200, val headers: Map<String, String> = emptyMap())

@Suppress("UNCHECKED_CAST")
internal fun Any?.obj(): Map<String, Any?> = this as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
internal fun Any?.objs(): List<Map<String, Any?>> = (this as? List<Any?>)?.filterIsInstance<Map<String, Any?>>() ?: emptyList()
internal fun Any?.strs(): List<String> = (this as? List<*>)?.map { it.toString() } ?: emptyList()
internal fun Any?.num(): Double? = (this as? Number)?.toDouble() ?: (this as? String)?.toDoubleOrNull()
internal fun money(v: Double): Double = Math.round(v * 100) / 100.0
