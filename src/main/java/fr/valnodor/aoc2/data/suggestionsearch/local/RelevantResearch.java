/*
 * Wraps the value of one relevant-research term. The package-private constructor limits creation
 * to this package.
 */
package fr.valnodor.aoc2.data.suggestionsearch.local;

import fr.valnodor.aoc2.data.suggestionsearch.remote.Term;

public class RelevantResearch {

    String value;

    RelevantResearch(final Term term) {
        this.value = term.getValue();
    }

    public String getValue() {
        return value;
    }
}
