package com.zentatix.lib.consent;

/**
 * Reads the flags of the privacy settings, written either as 1/0 or as true/false.
 */
public class TCPrivacyConfiguration {

    public static boolean testIfTrue(String value) {
        // Surrounding spaces are ignored; null, "yes" or "2" read as false.
        return value != null && (value.trim().equals("1") || value.trim().equalsIgnoreCase("true"));
    }
}
