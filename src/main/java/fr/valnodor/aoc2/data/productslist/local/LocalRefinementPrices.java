/*
 * Mutable holder pairing two LocalPrice values, a default one and a selected one. The empty
 * constructor plus setters lets a caller create it first and fill either field later; the second
 * constructor sets both at once.
 */
package fr.valnodor.aoc2.data.productslist.local;

public class LocalRefinementPrices {

    private LocalPrice defaultPrices;
    private LocalPrice selectedPrices;


    /**
     * Leaves both prices null until the setters are called.
     */
    public LocalRefinementPrices() {
    }

    public LocalRefinementPrices(LocalPrice defaultPrices, LocalPrice selectedPrices) {
        this.defaultPrices = defaultPrices;
        this.selectedPrices = selectedPrices;
    }


    public LocalPrice getDefaultPrices() {
        return defaultPrices;
    }

    public LocalPrice getSelectedPrices() {
        return selectedPrices;
    }

    public void setDefaultPrices(LocalPrice defaultPrices) {
        this.defaultPrices = defaultPrices;
    }

    public void setSelectedPrices(LocalPrice selectedPrices) {
        this.selectedPrices = selectedPrices;
    }
}
