// Stand-in for the CyberSource Flex Android client's transient token (not served by any
// registry): the JWT that stands for the card data in the merchant's payment calls.
package com.cybersource.flex.android;

public final class TransientToken {

    private final String encoded;

    TransientToken(String encoded) {
        this.encoded = encoded;
    }

    public String getEncoded() {
        return encoded;
    }
}
