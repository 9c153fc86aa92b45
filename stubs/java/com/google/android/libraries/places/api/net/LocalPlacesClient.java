// Stand-in for the Google Places service (the served Places 6.x lacks the calls the app makes):
// predictions come from the Places web service's autocomplete at maps.googleapis.com (in tests the
// server replacement, whose places the geocoding also knows), asked off the main thread.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LocalPlacesClient implements PlacesClient {

    private static final int MAX_PREDICTIONS = 5;

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            return Tasks.forResult(new FindAutocompletePredictionsResponse(new ArrayList<>()));
        }
        HttpUrl.Builder url = HttpUrl.get("https://maps.googleapis.com/maps/api/place/autocomplete/json").newBuilder().addQueryParameter("input", query);
        if (request.getCountry() != null) {
            url.addQueryParameter("components", "country:" + request.getCountry().toLowerCase(Locale.ROOT));
        }
        return Tasks.call(EXECUTOR, () -> {
            JSONArray places;
            try (Response response = client.newCall(new Request.Builder().url(url.build()).build()).execute()) {
                places = new JSONObject(response.body().string()).getJSONArray("predictions");
            }
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < places.length() && predictions.size() < MAX_PREDICTIONS; i++) {
                String place = places.getJSONObject(i).getString("description");
                // The highlighted range is where the lowercased query first occurs in the
                // description, not the matched substrings the web service reports as the library
                // uses; with no occurrence start is -1, and the empty range gets no span.
                int start = place.toLowerCase(Locale.ROOT).indexOf(query);
                predictions.add(new AutocompletePrediction(place, start, start < 0 ? start : start + query.length()));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }
}
