package com.zentatix.lib.core;

/**
 * One configuration file (privacy settings, vendor list...) as JSON text.
 */
public class TCConfigurationFile {

    private final String fullJson;

    /**
     * Package-private, so only classes in core can build one.
     */
    TCConfigurationFile(String fullJson) {
        this.fullJson = fullJson;
    }

    public String getFullJson() {
        return fullJson;
    }
}
