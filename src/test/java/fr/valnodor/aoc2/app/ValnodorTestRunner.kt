package fr.valnodor.aoc2.app

import com.facebook.soloader.SoLoader
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric runner for tests that start the real ValnodorApp:
 * - the manifest's content providers are installed before Application.onCreate, as Android does
 *   (FirebaseInitProvider starts Firebase there, before ValnodorApp uses it);
 * - SoLoader is put in its test mode (Robolectric gives no native library directory), so the
 *   app's SoLoader.init finds it initialised.
 */
class ValnodorTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        sandbox.bootstrappedClass<Any>(SoLoader::class.java).getMethod("setInTestMode").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
