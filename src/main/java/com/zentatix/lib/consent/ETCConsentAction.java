package com.zentatix.lib.consent;

/**
 * How the consent was given: the chosen values as they are, or all of them accepted or refused.
 */
public enum ETCConsentAction {
    /**
     * Save keeps the values as chosen; the other two override every value except mandatory ones.
     */
    Save,
    AcceptAll,
    RefuseAll
}
