/*
 * Keeps process-wide SDK state in a lazily created singleton: a seeded random generator, the
 * application context, a location delegate and a location-availability flag. setApplicationContext
 * should run with a real context before location is read, because getLongitude and getLatitude
 * create the delegate from that context. The class listens to TCEventManager for network events
 * and for SDK start and stop, refreshing connection data and starting or stopping location
 * updates.
 */
package com.zentatix.lib;

import android.content.Context;

import com.zentatix.lib.core.TCEventManager;
import com.zentatix.lib.core.TCEventManager$TCSDKStateListener;

import java.util.Random;

public class TCState implements TCEventManager.TCNetworkListener, TCEventManager$TCSDKStateListener {
	private final Random randomizer;
	private volatile Context appContext;
	private TCLocation locationDelegate;
	private TCLifeCycleCallbacks lifeCycleCallbacks;
	private Boolean locationAvailable;

	Boolean blockHTTPHitOperations;

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile TCState INSTANCE = null;

	private TCState() {
		this.randomizer = new Random(System.currentTimeMillis());
		this.seedRandom(System.currentTimeMillis());
		this.locationAvailable = false;
		this.blockHTTPHitOperations = false;
	}

	public void setApplicationContext(Context context) {
		// Only the first non-null context is kept; later calls neither replace it nor register the
		// listeners again.
		if (this.appContext == null) {
			this.appContext = context;
			this.lifeCycleCallbacks = new TCLifeCycleCallbacks();
			TCEventManager.getInstance().registerSDKStateListener(this);
			TCEventManager.getInstance().registerNetworkListener(this);
		}
	}

	public static TCState getInstance() {
		if (INSTANCE == null) {
			synchronized (TCState.class) {
				if (INSTANCE == null) {
					INSTANCE = new TCState();
				}
			}
		}
		return INSTANCE;
	}

	public void seedRandom(long seed) {
		this.randomizer.setSeed(seed);
	}

	public int getRandomUnsignedInt() {
		return Math.abs(this.randomizer.nextInt());
	}

	public void locationUnavailable() {
		// Events fire only on a change of state. Repeated calls while already unavailable do
		// nothing, and setLongitudeLatitude sends the matching available event only on the first
		// fix after that.
		if (this.locationAvailable) {
			this.locationAvailable = false;
			TCEventManager.getInstance().callOnLocationUnavailable();
		}
	}

    public void setLongitudeLatitude(double longitude, double latitude) {
        TCPredefinedVariables.getInstance().setLongitudeLatitude(longitude, latitude);

        if (!this.locationAvailable) {
            this.locationAvailable = true;
            TCEventManager.getInstance().callOnLocationAvailable();
        }
    }

    public Boolean isLocationAvailable() {
        return this.locationAvailable;
    }

    public double getLongitude() {
        // The first call also creates the location delegate; the stored value is read on every call.
        if (this.locationDelegate == null) {
            this.locationDelegate = TCLocation.getInstance(this.appContext);
        }
        final String longitude = TCPredefinedVariables.getInstance().getData(TCSDKConstants.kTCPredefinedVariable_Longitude);
        if (longitude != null && !longitude.isEmpty()) {
            // A stored value that is not a number makes Double.valueOf throw
            // NumberFormatException; absent or empty values return 0.0 instead.
            return Double.valueOf(longitude);
        }
        return 0.0f;
    }

	public double getLatitude() {
        if (this.locationDelegate == null) {
            this.locationDelegate = TCLocation.getInstance(this.appContext);
        }
        final String latitude = TCPredefinedVariables.getInstance().getData(TCSDKConstants.kTCPredefinedVariable_Latitude);
        if (latitude != null && !latitude.isEmpty()) {
            return Double.valueOf(latitude);
        }
        return 0.0f;
	}

    @Override
    public void onInternetUp() {
        TCPredefinedVariables.getInstance().initIP();
        TCPredefinedVariables.getInstance().setLocalConnexion();
    }

    @Override
    public void onInternetDown() {
        TCPredefinedVariables.getInstance().setLocalConnexion();
    }


    public void onStartingTheSDK(String spaceId) {
        // Location listening starts only if getLongitude or getLatitude has already created the
        // delegate.
        if(this.locationDelegate != null) {
            this.locationDelegate.startListeningToLocation();
        }
    }

    public void onStoppingTheSDK() {
        if(this.locationDelegate != null) {
            this.locationDelegate.stopListeningToLocation();
        }
    }
}
