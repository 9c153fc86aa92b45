/*
 * Declares an empty coordinator type for the inspiration screen, with no members of its own.
 */
package fr.valnodor.aoc2.ui.inspiration;

public interface InspirationCoordinator {

}
