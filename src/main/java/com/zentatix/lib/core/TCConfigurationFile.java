package com.zentatix.lib.core;

/**
 * One configuration file (privacy settings, vendor list...) as JSON text.
 */
public class TCConfigurationFile {

    private final String name;
    private final String fullJson;

    TCConfigurationFile(String name, String fullJson) {
        this.name = name;
        this.fullJson = fullJson;
    }

    public String getName() {
        return name;
    }

    public String getFullJson() {
        return fullJson;
    }
}
