package com.zentatix.lib.consent;

/**
 * Where the user gave the consent: the first-layer popup (the app's banner) or the privacy center.
 */
public enum ETCConsentSource {
    /**
     * The banner's accept-all and refuse-all also report PopUp.
     */
    PopUp,
    PrivacyCenter
}
