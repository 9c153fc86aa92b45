/*
 * Callback contract for reporting, by index, which store's opening hours were consulted.
 */
package fr.valnodor.aoc2.ui.clickandcollect.main.list

interface StoreOpenningHoursConsultationListener {
    fun onStoreOpenningHoursConsulted(index: Int)
}
