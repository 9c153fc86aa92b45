/*
 * Enumerates the two display modes, map and list, for collection points.
 */
package fr.valnodor.aoc2.ui.custom.storepopin;

public enum CollectionPointViewType {
    MAP, LIST
}
