/*
 * Empty class that adds no members beyond those of Object.
 */
package fr.valnodor.aoc2.ui.base.coordinator;

public class BaseAction {
}
