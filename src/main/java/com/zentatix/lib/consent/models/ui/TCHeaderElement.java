/*
 * A list row that shows only a fixed name, with view type 0.
 */
package com.zentatix.lib.consent.models.ui;

public class TCHeaderElement extends TCSettingsViewElement {

    private final String name;

    public TCHeaderElement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
