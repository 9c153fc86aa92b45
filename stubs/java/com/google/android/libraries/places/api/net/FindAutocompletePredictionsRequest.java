// Stand-in for Google Places' FindAutocompletePredictionsRequest (the served Places 6.x lacks
// setCountry): the query text, the country it is limited to and the session token.
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final @Nullable String country;
    /**
     * Has no getter, unlike Places' getSessionToken, so the token never reaches the client.
     */
    private final @Nullable AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.country = builder.country;
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    /** The two-letter country code the predictions are limited to, or null for all. */
    public @Nullable String getCountry() {
        return country;
    }

    public static final class Builder {

        private String query = "";
        private @Nullable String country;
        private @Nullable AutocompleteSessionToken sessionToken;

        public Builder setQuery(@Nullable String query) {
            this.query = query == null ? "" : query;
            return this;
        }

        public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }

        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
