/*
 * Declares an empty final class with no fields or methods.
 */
package fr.valnodor.aoc2.ui.custom.storepopin;

public final class StoreItemCustomViewBackport {
}
