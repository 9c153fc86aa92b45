/*
 * Marker interface with no members, implemented by the samples view model.
 */
package fr.valnodor.aoc2.ui.oldcheckout.samples;

public interface RNSamplesViewModel {

}
