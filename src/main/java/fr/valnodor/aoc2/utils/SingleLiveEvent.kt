package fr.valnodor.aoc2.utils

import android.util.Log
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 *
 * An EventLiveData or SingleLiveData suited
 * for single events (such as single navigation events, Toasts, etc)
 *
 * When an event is received, it is consumed
 * i.e. only same instance's observers will be called and once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    /**
     * Only the wrapper registered here checks the pending flag, so with several observers the
     * first to run clears it and the others are skipped.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { o ->
            if (mPending.compareAndSet(true, false)) {
                // Null values are swallowed, so call() and the null from setAndConsumeValue never
                // reach the observer.
                if (o != null) {
                    observer.onChanged(o)
                }
            }
        }
    }

    fun observeOnce(
        observer: Observer<T>
    ) {
        // Removes itself after the first change, but a null value is not passed on and still uses
        // up the single call.
        observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                value?.let(observer::onChanged)
                removeObserver(this)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * The null set right after leaves no value behind, so a later observer does not receive the
     * event again.
     */
    @MainThread
    fun setAndConsumeValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
        super.setValue(null)
    }

    @AnyThread
    override fun postValue(t: T?) {
        mPending.set(true)
        super.postValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Goes through setValue, which marks a pending event, but the observe wrapper drops the
        // null value.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
