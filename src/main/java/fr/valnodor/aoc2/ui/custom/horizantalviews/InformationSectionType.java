/*
 * Names two section row kinds: text with arrow and text with rating.
 */
package fr.valnodor.aoc2.ui.custom.horizantalviews;

public enum InformationSectionType {
    TEXT_ARROW,
    TEXT_RATING
}
