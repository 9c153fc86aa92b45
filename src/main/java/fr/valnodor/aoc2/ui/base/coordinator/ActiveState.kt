package fr.valnodor.aoc2.ui.base.coordinator

/**
 * One screen opened through the coordinator: the registry key it was pushed with and its uid.
 */
data class ActiveState(val state: String?, val uid: Int)
