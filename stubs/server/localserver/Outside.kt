// Stand-in for the outside services the app calls at fixed https addresses (Target2Sell
// recommendations, Woosmap and Google geocoding, DHL packstations): the server replacement's second
// endpoint, an https tunnelling proxy on 127.0.0.1 that the JVM's https.proxyHost/https.proxyPort
// point at. It opens every CONNECT tunnel itself, shows one certificate for the hosts below (trusted
// through the JVM trust store written when it first starts) and answers from the handler of the Host.
package localserver

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/** The outside hosts the tunnel answers for, each with its handler: one line adds a host. */
internal val outsideHosts: Map<String, (LocalServer, Call) -> Any?> = mapOf(
    "api.torrarel.example" to { app, call -> app.torrarel.handle(call) },
    "reco.target2sell.com" to ::recommendations,
    "api.woosmap.com" to ::woosmap,
    "maps.googleapis.com" to { app, call -> if ("autocomplete" in call.url.pathSegments) predictions(app, call) else geocode(app, call) },
    "cig.dhl.de" to ::packstations,
)

private fun notHere(call: Call): Nothing = throw Fail(404, mapOf("message" to "No resource at ${call.url.encodedPath}"))

/**
 * Target2Sell: one block of the searchable products sharing a category or a brand with the product
 * asked for (iID) or with the basket of the customer of the encrypted e-mail (uEM, as her customer
 * document gives it), less those products themselves; without either, the best sellers.
 */
private fun recommendations(app: LocalServer, call: Call): Any {
    val customer = app.shop.customerOfEncryptedEmail(call.body["uEM"])
    val basket = customer?.let { app.shop.basketOfCustomer(it["customer_id"].toString()) }?.items.orEmpty().map { it.productId }
    val given = (basket + listOfNotNull(call.body["iID"]?.toString())).mapNotNull { app.catalogue.find(it)?.first }
    val related = (if (given.isEmpty()) bestSellers(app) else app.catalogue.products).filter { p ->
        p.raw["searchable"] != false && p !in given && (given.isEmpty() || given.any { it.brand == p.brand || it.categories.any(p.categories::contains) })
    }
    val items = related.map { mapOf("externalID" to it.id, "algorithm" to if (given.isEmpty()) "best sellers" else "same category or brand") }
    return mapOf("userId" to call.body["tID"], "blocks" to if (items.isEmpty()) emptyList() else listOf(mapOf("id" to "related", "items" to items)))
}

/** The products of the server's orders, most ordered (summed quantities) first; none before the first order. */
private fun bestSellers(app: LocalServer): List<Product> {
    val sold = app.shop.orders.values.flatMap { it.lines }.groupBy { app.catalogue.find(it["product_id"].toString())?.first }
    return sold.keys.filterNotNull().sortedByDescending { p -> sold[p]!!.sumOf { it["quantity"].num() ?: 0.0 } }
}

/** The seeded places of the country in the "components" filter ("country:fr", "country%3AFR"). */
private fun places(app: LocalServer, call: Call) = app.data["places"].objs()
    .filter { call.q("components") == null || it["country"].toString().equals(call.q("components")!!.takeLast(2), true) }

/** Places whose description holds the typed text, or whose postal code starts with it. */
private fun typed(app: LocalServer, call: Call) = call.q("input").orEmpty().trim().let { input ->
    places(app, call).filter { it["description"].toString().contains(input, true) || it["postalCode"].toString().startsWith(input) }
}

/** Address predictions (Woosmap's, and the Places web service's that the Google Places stand-in asks): the places typed. */
private fun predictions(app: LocalServer, call: Call) = mapOf("status" to "OK", "predictions" to typed(app, call).map {
    mapOf("public_id" to it["id"], "description" to it["description"], "type" to if (it["route"] == null) "locality" else "address")
})

private fun latLng(place: Map<String, Any?>) = mapOf("lat" to place["latitude"], "lng" to place["longitude"])

/** A place in the geocoding answer's form. */
private fun geocoded(place: Map<String, Any?>): Map<String, Any?> {
    fun part(value: Any?, type: String, short: Any? = value) = value?.let { mapOf("long_name" to it, "short_name" to short, "types" to listOf(type)) }
    // The location type is always "APPROXIMATE" here, whereas Google's geocoding reports
    // "ROOFTOP", "RANGE_INTERPOLATED" or "GEOMETRIC_CENTER" for more precise matches.
    return mapOf(
        "formatted_address" to place["description"], "geometry" to mapOf("location" to latLng(place), "location_type" to "APPROXIMATE"),
        "address_components" to listOfNotNull(
            part(place["route"], "route"), part(place["city"], "locality"), part(place["postalCode"], "postal_code"),
            part(place["description"].toString().substringAfterLast(", "), "country", place["country"]))
    )
}

/**
 * Geocoding (Google, and Woosmap's from a position): an address gives the seeded place with the
 * longest description that it names, a "latlng" position the nearest place.
 */
private fun geocode(app: LocalServer, call: Call): Any {
    // No API key is read, so requests without one are answered, unlike Google's geocoding, which
    // answers "REQUEST_DENIED" to them. At most one result comes back, where Google may list
    // several.
    val address = call.q("address")
    val position = call.q("latlng")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
    val place = if (address != null) {
        places(app, call).filter { address.contains(it["description"].toString().substringBeforeLast(", "), true) }
            .maxByOrNull { it["description"].toString().length }
    } else if (position?.size == 2) {
        places(app, call).minByOrNull { app.catalogue.distanceKm(position[0], position[1], it["latitude"].num()!!, it["longitude"].num()!!) }
    } else null
    return mapOf("status" to if (place == null) "ZERO_RESULTS" else "OK", "results" to listOfNotNull(place?.let { geocoded(it) }))
}

/** Woosmap: localities and addresses autocomplete from the typed text, address details by public id, geocoding. */
private fun woosmap(app: LocalServer, call: Call): Any = when (call.url.pathSegments.take(2).joinToString("/")) {
    "localities/autocomplete" -> mapOf("localities" to typed(app, call).filter { it["route"] == null }.map {
        mapOf("public_id" to it["id"], "type" to "locality", "name" to it["city"], "description" to it["description"],
            "postal_codes" to listOf(it["postalCode"]), "admin_0" to it["country"], "location" to latLng(it))
    })
    "address/autocomplete" -> predictions(app, call)
    "address/details" -> app.data["places"].objs().firstOrNull { it["id"] == call.q("public_id") }
        ?.let { mapOf("status" to "OK", "result" to geocoded(it)) } ?: mapOf("status" to "NOT_FOUND")
    "address/geocode" -> geocode(app, call)
    else -> notHere(call)
}

/** DHL: the seeded packstations within 20 km of the point in the SOAP request, nearest first, as the SOAP answer. */
private fun packstations(app: LocalServer, call: Call): Any {
    fun value(tag: String) = Regex("<$tag>([^<]*)</$tag>").find(call.text)?.groupValues?.get(1)?.toDoubleOrNull()
        ?: throw Fail(400, mapOf("message" to "No $tag"))
    val (lat, lng) = value("latitude") to value("longitude")
    val near = app.data["packstations"].objs().map { it to app.catalogue.distanceKm(lat, lng, it["latitude"].num()!!, it["longitude"].num()!!) }
        .filter { it.second <= 20 }.sortedBy { it.second }
    val stations = near.joinToString("") { (p, km) ->
        "<packstation packstationId=\"${p["id"]}\"><address><street>${p["street"]}</street><streetNo>${p["streetNo"]}</streetNo>" +
            "<zip>${p["zip"]}</zip><city>${p["city"]}</city><country>DE</country></address><distance>${Math.round(km * 1000)}</distance>" +
            "<location><latitude>${p["latitude"]}</latitude><longitude>${p["longitude"]}</longitude></location></packstation>"
    }
    // sent as a page: the app reads the answer as XML whatever its type
    return Page("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><ns2:getPackstationsByCoordinateResponse " +
        "xmlns:ns2=\"http://postfinder.dpag.de/webservice\">$stations</ns2:getPackstationsByCoordinateResponse></S:Body></S:Envelope>")
}

/** The tunnel's dispatcher: a CONNECT goes over to TLS, the requests inside go to the [router]. */
internal class Tunnel(private val router: Router) : Dispatcher() {
    override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse =
        if (request.method == "CONNECT") peek() else router.dispatch(request)

    companion object {
        private const val PEM = "localserver.tunnel.pem"
        private const val PASSWORD = "localserver"

        /** Starts [server] as the tunnel and points the JVM's https proxy at it. */
        fun start(server: MockWebServer, router: Router) {
            server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate()).build().sslSocketFactory(), true)
            server.dispatcher = Tunnel(router)
            server.protocols = listOf(Protocol.HTTP_1_1) // the handlers read the Host header
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", server.port.toString())
        }

        /**
         * One certificate a JVM, since the JVM may read its trust once: kept in a system property,
         * as each Robolectric sandbox loads this class anew.
         */
        private fun certificate(): HeldCertificate = synchronized(System.getProperties()) {
            System.getProperty(PEM)?.let { return HeldCertificate.decode(it) }
            val held = HeldCertificate.Builder().commonName("localserver")
                .apply { outsideHosts.keys.forEach { addSubjectAlternativeName(it) } }.build()
            val store = File.createTempFile("localserver", ".p12").apply { deleteOnExit() }
            store.outputStream().use {
                KeyStore.getInstance("PKCS12").apply { load(null, null) }
                    .apply { setCertificateEntry("localserver", held.certificate) }.store(it, PASSWORD.toCharArray())
            }
            System.setProperty("javax.net.ssl.trustStore", store.path)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty(PEM, held.certificatePem() + held.privateKeyPkcs8Pem())
            held
        }
    }
}
