package fr.valnodor.aoc2.app

import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton
import localserver.LocalServer
import org.junit.rules.ExternalResource
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric runner for tests that start the real ValnodorApp. Before Application.onCreate it
 * gives the emulated device what a real one has:
 * - the manifest's content providers are installed first, as Android does (FirebaseInitProvider
 *   starts Firebase there, before ValnodorApp uses it);
 * - the device has an ANDROID_ID (the preferences build the session id from it);
 * - SoLoader is put in its test mode (Robolectric gives no native library directory), so the
 *   app's SoLoader.init finds it initialised;
 * - the coordinators' static navigation event is new, so that screens left open by an earlier test
 *   (still resumed here, unlike a real back stack) do not take the next test's navigations.
 */
class ValnodorTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    /**
     * Runs outside the sandbox, so every app or Android class is reached through the sandbox's
     * class loader; a class referenced directly here would be a different copy from the one the
     * test uses.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Must be set before super.beforeTest, which creates the Application.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("android.provider.Settings\$Secure")
            .getMethod("putString", loader.loadClass("android.content.ContentResolver"), String::class.java, String::class.java)
            .invoke(null, null, "android_id", DEVICE_ANDROID_ID)
        loader.loadClass("com.facebook.soloader.SoLoader").getMethod("setInTestMode").invoke(null)
        loader.loadClass("fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl").getField("activityParams")
            .set(null, loader.loadClass("fr.valnodor.aoc2.utils.SingleLiveEvent").getConstructor().newInstance())
        // Stops any Koin left by an earlier test so that onCreate can start it again; startKoin
        // fails while a context is running.
        loader.loadClass("org.koin.core.context.GlobalContext").let { it.getMethod("stopKoin").invoke(it.getField("INSTANCE").get(null)) }
        // Last, so everything above is in place before the app is created.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    private companion object {
        const val DEVICE_ANDROID_ID = "9774d56d682e549c"
    }
}

/**
 * The server replacement for each test of a class (`@get:Rule`): started before the test with the
 * app's one setting, [RemoteConfigSingleton.configUrl], pointed at it, and shut down after it.
 */
class LocalServerRule : ExternalResource() {
    /**
     * One server per test: JUnit makes a new test instance, and so a new rule, for each test.
     */
    val server = LocalServer()

    override fun before() {
        server.start()
        RemoteConfigSingleton.configUrl = server.configUrl
    }

    override fun after() = server.shutdown()
}
