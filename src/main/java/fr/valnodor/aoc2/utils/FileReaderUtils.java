/*
 * Reads an Android raw resource, found by its name, into one string: getJsonStringFromRaw resolves
 * the resource and parseStream decodes it as UTF-8.
 */
package fr.valnodor.aoc2.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileReaderUtils {

    public static String getJsonStringFromRaw(Context context, String stringData) {
        String json = null;
        if (context != null) {
            try {
                // The id is looked up by name under the "raw" type in the app's own package. An
                // IOException while reading is printed, and null is returned.
                json = parseStream(context.getResources().openRawResource(context.getResources().getIdentifier(stringData, "raw", context.getPackageName())));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Parse input stream as UTF-8 text, concatenating its lines.
     */
    private static String parseStream(InputStream inputStream) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line;
        // Line breaks are dropped, so the lines are joined directly: the lines "{" and "}" give
        // "{}".
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
        }
        bufferedReader.close();
        return stringBuilder.toString();
    }


}
