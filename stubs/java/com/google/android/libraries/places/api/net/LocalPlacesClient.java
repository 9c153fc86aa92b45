// Stand-in for the Google Places service (the served Places 6.x lacks the calls the app makes, and
// the service needs a key and the network): predictions are filtered from a small list of places
// kept here.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocalPlacesClient implements PlacesClient {

    private static final int MAX_PREDICTIONS = 5;

    /** Country code, then the place's full text. */
    private static final String[][] PLACES = {
            {"FR", "Paris, France"},
            {"FR", "Avenue des Champs-Élysées, Paris, France"},
            {"FR", "Rue de Rivoli, Paris, France"},
            {"FR", "Lyon, France"},
            {"FR", "Marseille, France"},
            {"FR", "Bordeaux, France"},
            {"FR", "Lille, France"},
            {"FR", "75011 Paris, France"},
            {"IT", "Milano, MI, Italia"},
            {"IT", "Roma, RM, Italia"},
            {"ES", "Madrid, España"},
            {"ES", "Barcelona, España"},
            {"DE", "Berlin, Deutschland"},
            {"DE", "München, Deutschland"},
            {"PL", "Warszawa, Polska"},
            {"RO", "București, România"},
            {"GR", "Athina, Ellada"},
            {"AE", "Dubai, United Arab Emirates"},
            {"TR", "İstanbul, Türkiye"},
            {"PT", "Lisboa, Portugal"},
            {"DK", "København, Danmark"},
            {"SE", "Stockholm, Sverige"},
    };

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (String[] place : PLACES) {
                if (request.getCountry() != null && !place[0].equalsIgnoreCase(request.getCountry())) {
                    continue;
                }
                int start = place[1].toLowerCase(Locale.ROOT).indexOf(query);
                if (start >= 0) {
                    predictions.add(new AutocompletePrediction(place[1], start, start + query.length()));
                }
                if (predictions.size() == MAX_PREDICTIONS) {
                    break;
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}
