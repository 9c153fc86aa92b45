// Stand-in for the outside services the app calls at fixed https addresses (Target2Sell
// recommendations, Woosmap and Google geocoding, DHL packstations): the server replacement's second
// endpoint, an https tunnelling proxy on 127.0.0.1 that the JVM's https.proxyHost/https.proxyPort
// point at. It opens every CONNECT tunnel itself, shows one certificate for the hosts below (trusted
// through the JVM trust store written when it first starts) and answers from the handler of the Host.
package localserver

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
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
)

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
