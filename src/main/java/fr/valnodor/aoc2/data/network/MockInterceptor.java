/*
 * Unless the mode is LIVE, every request is answered locally with a 200 JSON response read from an
 * asset and never reaches the network. The rules file is read and parsed again on each intercepted
 * request. Rules are tried in file order and keys in list order, and the first key found as a
 * substring of the request path picks the file.
 */
package fr.valnodor.aoc2.data.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers the calls of a mocked service from the asset files: "mock/<rootFileName>.json" lists
 * the FileRules, the file of the first rule with a key in the request path is the answer, else
 * the default file. LIVE calls go on to the network.
 */
class MockInterceptor implements Interceptor {

    /**
     * Used only to open asset files.
     */
    private final Context context;
    private final MockServiceConfig mockServiceConfig;

    MockInterceptor(Context context, MockServiceConfig mockServiceConfig) {
        this.context = context;
        this.mockServiceConfig = mockServiceConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // LIVE returns before any asset is read, so a LIVE service needs no mock files.
        if (mockServiceConfig.getMockMode() == MockServiceConfig.MockMode.LIVE) {
            return chain.proceed(chain.request());
        }
        // The encoded path leaves out the host and query and keeps percent-escapes. Example: for
        // /baskets/12/items, a first rule with key "products" fails, and a second rule with key
        // "baskets" answers with its file.
        String path = chain.request().url().encodedPath();
        // Read only when no key matches.
        String file = mockServiceConfig.getDefaultRootFileName();
        List<FileRule> rules = new Gson().fromJson(readAsset(mockServiceConfig.getRootFileName()),
                new TypeToken<List<FileRule>>() {}.getType());
        // Gson returns null for an empty rules file, and then the default file answers. A missing
        // asset throws IOException out of intercept.
        if (rules != null) {
            for (FileRule rule : rules) {
                for (String key : rule.getKeyList()) {
                    if (path.contains(key)) {
                        return answer(chain, rule.getFile());
                    }
                }
            }
        }
        return answer(chain, file);
    }

    /**
     * Every mocked answer is 200 OK with a JSON media type, whatever the file holds, and is
     * attached to the original request.
     */
    private Response answer(Chain chain, String file) throws IOException {
        return new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(readAsset(file), MediaType.get("application/json")))
                .build();
    }

    /**
     * Names come without folder or extension: "baskets" opens "mock/baskets.json", read as UTF-8.
     * The stream is closed even when reading fails.
     */
    private String readAsset(String name) throws IOException {
        try (InputStream stream = context.getAssets().open("mock/" + name + ".json")) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
