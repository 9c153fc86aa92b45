/*
 * Finds every generated binding class by listing the directory that holds one known binding's
 * class file, then inflates each into a fresh FrameLayout inside a Host activity. It uses the
 * three-argument inflate when present, and otherwise the two-argument one generated for merge
 * layouts. It collects one line per binding that throws or leaves a public field null, and asserts
 * that the collected text is empty.
 */
package fr.valnodor.aoc2.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.addressmap.map.AddressMapFragment
import fr.valnodor.aoc2.ui.base.fragment.store.BaseStoreActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every binding class inflates its layout in an activity under the app theme: each view class
 * constructs from the XML and the binding finds every view it binds.
 */
@RunWith(ValnodorTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(Host::class.java).create().get()
        // The directory is located from one known class file, so the list holds whatever bindings
        // are compiled next to it.
        val dir = File(javaClass.classLoader!!.getResource("fr/valnodor/aoc2/databinding/ActivityBasketBinding.class")!!.toURI()).parentFile!!
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("fr.valnodor.aoc2.databinding." + it.removeSuffix(".class")) }
        val failures = bindings.mapNotNull { binding ->
            val parent = FrameLayout(activity)
            try {
                // The three-argument inflate is recognised by its trailing boolean,
                // attachToParent, which is passed false so the parent stays empty.
                val inflate = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 && it.parameterTypes[2] == Boolean::class.javaPrimitiveType }
                val bound = if (inflate != null) inflate.invoke(null, activity.layoutInflater, parent, false)
                else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, activity.layoutInflater, parent)
                // A public field still null after inflation means a view the binding expected was
                // not found in the layout.
                binding.declaredFields.filter { Modifier.isPublic(it.modifiers) && it.get(bound) == null }
                    .takeIf { it.isNotEmpty() }?.let { "${binding.simpleName}: unbound ${it.map { f -> f.name }}" }
            } catch (e: InvocationTargetException) {
                "${binding.simpleName}: ${generateSequence(e.cause) { it.cause }.last()}"
            }
        }
        // The message gives the number of bindings tried, and comparing against an empty string
        // prints every failure at once.
        assertEquals("${bindings.size} bindings", "", failures.joinToString("\n"))
    }

    /** An activity that can host the fragments that layouts name (they call their activity back). */
    class Host : AppCompatActivity(), BaseStoreActions, AddressMapFragment.OnAddressMapFragmentListener {
        /**
         * Fixed answers for the hosted fragments: not from checkout, no store selected, no
         * location permission.
         */
        override fun isLaunchedFromCheckout() = false
        override fun getCurrentSelectedStoreId(): String? = null
        override fun onMarkedAdded() {}
        override fun isLocationPermissionGranted() = false
    }
}
