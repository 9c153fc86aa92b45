/*
 * A mutable data class that pairs a page identifier with a template name.
 */
package fr.valnodor.aoc2.ui.base.coordinator

data class TrackingParams(var pageID: String = "", var template: String = "")
