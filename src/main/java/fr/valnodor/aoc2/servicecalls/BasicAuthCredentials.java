/*
 * Creates one shared instance on the first getInstance call and fetches the Aoc2SharedPreferences
 * object from Koin at that time. It turns a login and password into an OkHttp Basic authorization
 * header value, then writes that value to the preferences object or reads it back.
 */
package fr.valnodor.aoc2.servicecalls;

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;

import java.nio.charset.StandardCharsets;

import okhttp3.Credentials;

import org.koin.java.KoinJavaComponent;

/**
 * Stores the basic auth credentials in shared preferences.
 */
public class BasicAuthCredentials {
    private static BasicAuthCredentials instance = null;
    private static Aoc2SharedPreferences aoc2SharedPreference;

    public static BasicAuthCredentials getInstance()
    {
        if (instance == null)
        {
            // This static field is filled only here, so setAuthCredentials and getAuthCredentials
            // depend on getInstance having run first.
            Aoc2SharedPreferences aoc2SharedPreferences = KoinJavaComponent.<Aoc2SharedPreferences>inject(Aoc2SharedPreferences.class).getValue();
            aoc2SharedPreference = aoc2SharedPreferences;
            instance = new BasicAuthCredentials();

        }
        return instance;
    }

    public void setAuthCredentials(String login, String password)
    {
        // Credentials.basic encodes the login and password with UTF-8 before building the header
        // value.
        String credentials = Credentials.basic(login, password, StandardCharsets.UTF_8);
        aoc2SharedPreference.setBasicAuth(credentials);
    }

    public String getAuthCredentials()
    {
        return aoc2SharedPreference.getBasicAuth();
    }

}
