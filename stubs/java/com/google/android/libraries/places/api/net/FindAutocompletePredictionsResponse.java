// Stand-in for Google Places' FindAutocompletePredictionsResponse (the served Places 6.x lacks the
// calls the app makes): the predictions found for a request.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsResponse {

    private final List<AutocompletePrediction> autocompletePredictions;

    FindAutocompletePredictionsResponse(List<AutocompletePrediction> autocompletePredictions) {
        this.autocompletePredictions = Collections.unmodifiableList(autocompletePredictions);
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return autocompletePredictions;
    }
}
