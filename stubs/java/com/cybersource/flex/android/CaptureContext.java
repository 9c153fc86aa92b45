// Stand-in for the CyberSource Flex Android client's capture context (not served by any registry):
// the key material the merchant server hands out for one tokenisation session.
package com.cybersource.flex.android;

public final class CaptureContext {

    private final String keyId;

    CaptureContext(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyId() {
        return keyId;
    }
}
