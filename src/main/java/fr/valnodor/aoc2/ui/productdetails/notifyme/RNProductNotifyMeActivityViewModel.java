/*
 * Marker type for the notify-me view model; it declares no methods.
 */
package fr.valnodor.aoc2.ui.productdetails.notifyme;

public interface RNProductNotifyMeActivityViewModel {
}
