// Stand-in for the CyberSource Flex Android client's errors (not served by any registry): a
// failed tokenisation, and the HTTP error with its status code.
package com.cybersource.flex.android;

public class FlexException extends Exception {

    public FlexException(String message) {
        super(message);
    }

    public static class FlexHttpErrorException extends FlexException {

        private final int statusCode;

        public FlexHttpErrorException(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
