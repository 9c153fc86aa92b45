package com.zentatix.lib.consent.models.json.iab;

import java.util.List;

/**
 * The device storage an IAB vendor discloses, read from its deviceStorageDisclosureUrl.
 */
public class VendorDisclosures {

    private List<Disclosure> disclosures;

    /**
     * One line a storage entry: "identifier (type, domain)".
     */
    public String getDisclosuresFormatted() {
        // Each entry gives one line ending in a newline, e.g. "• id (cookie, example.com)\n".
        StringBuilder formatted = new StringBuilder();
        // A vendor with no disclosures list yields an empty string rather than failing.
        if (disclosures != null) {
            for (Disclosure disclosure : disclosures) {
                formatted.append("• ").append(disclosure.identifier)
                        .append(" (").append(disclosure.type);
                // Without a domain the entry reads "• id (type)".
                if (disclosure.domain != null) formatted.append(", ").append(disclosure.domain);
                formatted.append(")\n");
            }
        }
        return formatted.toString();
    }

    static class Disclosure {
        String identifier;
        String type;
        String domain;
    }
}
