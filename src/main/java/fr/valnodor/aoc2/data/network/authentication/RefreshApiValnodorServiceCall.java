/*
 * Provides the token-refresh requests for guest and signed-in sessions as plain Retrofit Calls
 * rather than Observables, so callers choose whether to execute or enqueue them. Both refreshes
 * POST to customers/auth after the inherited sensor-data injection. The guest refresh reuses the
 * guest sign-in URL with a GUEST body. The credentials refresh first writes headers into the
 * inherited headersArrayList map: Authorization from the BasicAuthCredentials singleton, and
 * syncwithhub from a remote config flag. It then posts a CREDENTIALS body to the login URL.
 */
package fr.valnodor.aoc2.data.network.authentication;

import fr.valnodor.aoc2.data.model.authentication.AuthGuestResponse;
import fr.valnodor.aoc2.data.model.authentication.AuthType;
import fr.valnodor.aoc2.data.model.authentication.AuthTypeEnum;
import fr.valnodor.aoc2.data.user.User;
import fr.valnodor.aoc2.data.network.BaseApiValnodorRefreshTokenServiceCall;
import fr.valnodor.aoc2.data.network.MockServiceConfig;
import fr.valnodor.aoc2.data.network.remoteconfig.RemoteConfigSingleton;
import fr.valnodor.aoc2.servicecalls.BasicAuthCredentials;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Used to connect through the {@link BaseApiValnodorRefreshTokenServiceCall}, a request api and register a service call
 */
public class RefreshApiValnodorServiceCall extends BaseApiValnodorRefreshTokenServiceCall {

    private final RefreshRequestAPI refreshRequestAPI;
    private final GuestUrlBuilder guestUrlBuilder;
    /**
     * Used only for the credentials refresh; the guest refresh goes through guestUrlBuilder.
     */
    private final AuthenticationUrlBuilder authenticationUrlBuilder;

    public RefreshApiValnodorServiceCall(Aoc2SharedPreferences aoc2SharedPreferences, MockServiceConfig mockServiceConfig) {
        super(aoc2SharedPreferences, mockServiceConfig);
        this.refreshRequestAPI = getRequestBuilder().create(RefreshRequestAPI.class);
        this.guestUrlBuilder = new GuestUrlBuilder(aoc2SharedPreferences);
        this.authenticationUrlBuilder = new AuthenticationUrlBuilder(aoc2SharedPreferences);
    }

    public Call<AuthGuestResponse> getGuestRefreshToken() {
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add("auth");
        injectAkamaiSensorData();
        // Builds the same URL as a fresh guest sign-in, so a guest refresh is a new guest
        // authentication request returning a Call.
        return refreshRequestAPI.refreshGuestToken(guestUrlBuilder.authenticateWithGuest(pathParameters,
                LocaleUtils.getLocaleConfig()), new AuthType(AuthTypeEnum.GUEST.getAuthType()));
    }

    public Call<User> getCredentialsRefreshToken() {
        String authCredentials = BasicAuthCredentials.getInstance().getAuthCredentials();
        List<String> pathParameters = new ArrayList<>();
        pathParameters.add("customers");
        pathParameters.add("auth");
        injectAkamaiSensorData();

        // The Authorization header is added only when the stored credentials string is filled;
        // otherwise this method adds no such header.
        if (StringUtils.isFilled(authCredentials)) {
            headersArrayList.put("Authorization", authCredentials);
        }
        // The remote config flag is read on every refresh, so a change to it applies from the next
        // call onward.
        if (RemoteConfigSingleton.getInstance().getShouldUpdateHubOnLogin()) {
            headersArrayList.put("syncwithhub", "true");
        }
        // Posts to the URL built by authenticationUrlBuilder.login, with the same customers/auth
        // segments as the guest refresh, after the headers above have been written.
        return refreshRequestAPI.refreshCredentialsToken(authenticationUrlBuilder.login(pathParameters,
                LocaleUtils.getLocaleConfig()), new AuthType(AuthTypeEnum.CREDENTIALS.getAuthType()));
    }


    interface RefreshRequestAPI {

        @POST
        Call<AuthGuestResponse> refreshGuestToken(@Url String url, @Body AuthType body);

        @POST
        Call<User> refreshCredentialsToken(@Url String url, @Body AuthType body);
    }
}
