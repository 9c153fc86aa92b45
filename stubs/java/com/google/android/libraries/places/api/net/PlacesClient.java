// Stand-in for Google Places' PlacesClient (the served Places 6.x lacks the calls the app makes):
// finds the places that match a query.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
