package com.zentatix.lib.consent.models.ui;

import com.zentatix.lib.consent.TCConsent;
import com.zentatix.lib.consent.models.json.iab.TCCategory;
import com.zentatix.lib.consent.models.json.privacy.TCCustomCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A category row with its consent switch. Categories that cannot be refused (not consentable, or
 * custom ones marked mandatory) count as mandatorily consented.
 */
public class TCConsentElement extends TCSettingsViewElement {

    private final TCCategory category;
    private final boolean consentable;
    private boolean explicitlyConsented;
    /**
     * Children are added after construction; getSubElements returns this live list, not a copy.
     */
    private final List<TCConsentElement> subElements = new ArrayList<>();

    public TCConsentElement(TCCategory category, boolean consentable) {
        this.category = category;
        this.consentable = consentable;
    }

    public TCCategory getCategory() {
        return category;
    }

    public void addSubElement(TCConsentElement subElement) {
        subElements.add(subElement);
    }

    public List<TCConsentElement> getSubElements() {
        return subElements;
    }

    public boolean isExplicitlyConsented() {
        return explicitlyConsented;
    }

    public void setExplicitlyConsented(boolean explicitlyConsented) {
        this.explicitlyConsented = explicitlyConsented;
    }

    /**
     * From a stored value: "1" given, "0" refused, anything else (nothing stored) the default
     * switch state.
     */
    public void setExplicitlyConsented(String storedValue) {
        // Calling equals on the literal keeps a null stored value from throwing; null falls to the
        // default.
        if ("1".equals(storedValue)) explicitlyConsented = true;
        else if ("0".equals(storedValue)) explicitlyConsented = false;
        else explicitlyConsented = TCConsent.getInstance().switchDefaultState;
    }

    public boolean isMandatoryConsented() {
        // The cast runs only after isCustomCategory returns true, so IAB categories are never
        // cast.
        return !consentable || (category.isCustomCategory() && ((TCCustomCategory) category).isMandatory());
    }

    @Override
    public int getViewType() {
        // The consent category type listed in TCSettingsViewElement.
        return 2;
    }
}
