package com.zentatix.lib.core;

/**
 * The user of this installation; consentID identifies the stored consent.
 */
public class TCUser {

    private static volatile TCUser INSTANCE = null;
    /**
     * Starts empty; this class never stores it, so it stays empty until someone assigns it.
     */
    public String consentID = "";

    public static TCUser getInstance() {
        if (INSTANCE == null) {
            synchronized (TCUser.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TCUser();
                }
            }
        }
        return INSTANCE;
    }
}
