/*
 * Sends guest authentication and logout requests, both as POSTs to customers/auth with a body
 * carrying the GUEST auth type. Both methods run the inherited sensor-data injection before
 * building their request. They then ask GuestUrlBuilder for the URL and return the Retrofit
 * Observable wrapped in Response, so callers can read headers and status. The Retrofit proxy and
 * URL builder are created once in the constructor and shared by both calls.
 */
package fr.valnodor.aoc2.data.network.authentication;

import fr.valnodor.aoc2.data.model.authentication.AuthGuestResponse;
import fr.valnodor.aoc2.data.model.authentication.AuthType;
import fr.valnodor.aoc2.data.model.authentication.AuthTypeEnum;
import fr.valnodor.aoc2.data.network.BaseApiValnodorRefreshTokenServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Used to connect through the {@link BaseApiValnodorRefreshTokenServiceCall}, a request api and register a service call
 */
public class GuestAuthApiValnodorServiceCall extends BaseApiValnodorRefreshTokenServiceCall {

    private final AuthRequestAPI authRequest;
    private final GuestUrlBuilder guestUrlBuilder;

    public GuestAuthApiValnodorServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        // Created from the parent's request builder, so these calls get whatever configuration the
        // refresh-token base class applies.
        this.authRequest = getRequestBuilder().create(AuthRequestAPI.class);
        this.guestUrlBuilder = new GuestUrlBuilder(aoc2SharedPreferences);
    }

    public Observable<Response<AuthGuestResponse>> authenticateWithGuest() {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add("auth");
        // Called on every request, before the URL and body are built.
        injectAkamaiSensorData();
        return authRequest.authenticateWithGuest(guestUrlBuilder.authenticateWithGuest(pathParameters,
                LocaleUtils.getLocaleConfig()), new AuthType(AuthTypeEnum.GUEST.getAuthType()));
    }

    /**
     * Uses the same segments and the same GUEST body as authenticateWithGuest. Only the URL
     * builder method differs, so any difference between signing in and logging out lies in the URL
     * it returns.
     */
    public Observable<Response<AuthGuestResponse>> logout() {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add("auth");
        injectAkamaiSensorData();
        return authRequest.logout(guestUrlBuilder.logout(pathParameters,
                LocaleUtils.getLocaleConfig()), new AuthType(AuthTypeEnum.GUEST.getAuthType()));
    }

    interface AuthRequestAPI {

        @POST
        Observable<Response<AuthGuestResponse>> authenticateWithGuest(@Url String url, @Body AuthType body);

        @POST
        Observable<Response<AuthGuestResponse>> logout(@Url String url, @Body AuthType body);

    }
}
