/*
 * Routes lifecycle events to a TCLifeCycleCallbacks receiver: ON_START calls onForeground, ON_STOP
 * calls onBackground, and other events do nothing.
 */
package com.zentatix.lib;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** @noinspection ALL*/
public class TCLifeCycleCallbacks_LifecycleAdapter implements GeneratedAdapter {
	final TCLifeCycleCallbacks mReceiver;

	TCLifeCycleCallbacks_LifecycleAdapter(TCLifeCycleCallbacks receiver) {
		this.mReceiver = receiver;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		// Dispatches with onAny set are ignored. When a logger is present, each receiver method
		// runs only if approveCall allows it.
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_START) {
			if (!hasLogger || logger.approveCall("onForeground", 1)) {
				mReceiver.onForeground();
			}
			return;
		}
		if (event == Lifecycle.Event.ON_STOP) {
			if (!hasLogger || logger.approveCall("onBackground", 1)) {
				mReceiver.onBackground();
			}
			return;
		}
	}
}
