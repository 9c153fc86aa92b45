/*
 * Names the four kinds of content a section can carry.
 */
package fr.valnodor.aoc2.ui.custom.horizantalviews;

public enum SectionContentType {
    TEXT,
    REACT_NATIVE_REVIEWS,
    REACT_NATIVE_WRITE_REVIEW,
    IMAGE_URL;
}
