/*
 * Publishes whether GPS or the network provider can give a location, only while observed. Becoming
 * active registers a providers-changed receiver on the application context and posts the current
 * state; becoming inactive unregisters it.
 */
package fr.valnodor.aoc2.ui.receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

/**
 * Whether a location provider (GPS or network) is enabled, updated from the provider broadcasts
 * while observed.
 */
public class LocationLiveData extends LiveData<LocationModel> {

    private final Application application;

    private final BroadcastReceiver providersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postLocationState();
        }
    };

    public LocationLiveData(Application application) {
        this.application = application;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Registering on the application context keeps the receiver independent of any activity.
        // LiveData's active/inactive pairing matches each register with an unregister.
        ContextCompat.registerReceiver(application, providersReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        postLocationState();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        application.unregisterReceiver(providersReceiver);
    }

    private void postLocationState() {
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off with the network provider on still gives true. A
        // missing LocationManager gives false.
        boolean isEnabled = locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        // Posted rather than set, so it can run off the main thread; only the last of several
        // pending posts reaches observers.
        postValue(new LocationModel(isEnabled));
    }
}
