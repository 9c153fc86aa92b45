/*
 * Property delegate holding only a weak reference. Reads return null before any assignment or once
 * the referent is collected. Each assignment replaces the reference.
 */
package com.selviren.mobile.sdk.util

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakDelegate<T> constructor() {
    private var value: WeakReference<T>? = null

    constructor(value: T) : this() {
        this.value = WeakReference(value)
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T? = value?.get()

    operator fun setValue(thisRef: Any, property: KProperty<*>, newValue: T) {
        value = WeakReference(newValue)
    }
}
