/*
 * Holds one query term, fixed at construction.
 */
package fr.valnodor.aoc2.ui.productslist;

class NoMatchTextQuery {
    final String queryTerm;

    NoMatchTextQuery(final String queryTerm) {
        this.queryTerm = queryTerm;
    }
}
