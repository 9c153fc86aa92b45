package com.zentatix.lib.consent;

/**
 * Offsets that keep the IAB purpose, special feature and vendor keys apart from the custom ids.
 */
public class TCConsentConstants {
    public static final int TC_PURPOSE_OFFSET = 1000;
    /**
     * Purposes and special features share the same offset of 1000.
     */
    public static final int TC_SPE_FEATURE_OFFSET = 1000;
    public static final int TC_VENDOR_OFFSET = 10000;
}
