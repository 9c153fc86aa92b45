package com.zentatix.lib.consent.models.ui;

/**
 * One row of the privacy center lists.
 */
public abstract class TCSettingsViewElement {

    /**
     * 0 header, 1 label, 2 consent category, 3 IAB vendor, 4 Google vendor, 5 custom vendor,
     * 6 vendor details, 7 vendor disclosures.
     */
    public abstract int getViewType();
}
