/*
 * Immutable holder for a single connected flag, created only inside this package.
 */
package fr.valnodor.aoc2.ui.receivers;

public class ConnectionModel {

    private final boolean isConnected;

    ConnectionModel(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean getIsConnected() {
        return isConnected;
    }

}
