/*
 * Publishes whether the active network is connected, but only while observed. The first active
 * observer makes LiveData register a broadcast receiver on the application context, and the last
 * one leaving unregisters it. Each activation and each broadcast re-reads ConnectivityManager and
 * posts a new ConnectionModel.
 */
package fr.valnodor.aoc2.ui.receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

/**
 * Network connectivity, updated from the connectivity broadcasts while observed.
 */
public class ConnectionLiveData extends LiveData<ConnectionModel> {

    private final Application application;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postConnectionState();
        }
    };

    public ConnectionLiveData(Application application) {
        this.application = application;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // LiveData pairs onActive with onInactive, so the receiver is registered at most once at a
        // time and each unregister matches a register.
        ContextCompat.registerReceiver(application, connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Posted at once, so a new observer gets the current state without waiting for a change.
        postConnectionState();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        application.unregisterReceiver(connectivityReceiver);
    }

    private void postConnectionState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as disconnected.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // postValue delivers on the main thread; if several posts arrive before it runs, only the
        // last reaches observers.
        postValue(new ConnectionModel(activeNetwork != null && activeNetwork.isConnected()));
    }
}
