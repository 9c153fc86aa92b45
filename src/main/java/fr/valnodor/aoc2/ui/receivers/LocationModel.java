/*
 * Immutable holder for a single enabled flag, created only inside this package.
 */
package fr.valnodor.aoc2.ui.receivers;

public class LocationModel {

    private final boolean isEnabled;

    LocationModel(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

}
