package com.zentatix.lib;

/**
 * Tag-management entry point of the SDK. The app only keeps a reference of this type; consent is
 * handled by {@link com.zentatix.lib.consent.TCConsent}.
 */
public class ZentaTix {
}
