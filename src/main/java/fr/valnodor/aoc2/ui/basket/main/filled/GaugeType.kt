package fr.valnodor.aoc2.ui.basket.main.filled

/**
 * Kind of loyalty gauge shown in the basket: the points gauge of the loyalty markets (CZ/PL or
 * DE), the enrolment invitation for a customer not yet in the programme, or none.
 */
enum class GaugeType {
    UNLIMITED_CZ_PL_GAUGE,
    UNLIMITED_DE_GAUGE,
    UNLIMITED_ENROLLMENT_GAUGE,
    UNLIMITED_ENROLLMENT_GAUGE_DE,
    /**
     * Outside the loyalty markets, and for non-members when the enrolment offer is off.
     */
    EMPTY_GAUGE
}
