package fr.valnodor.aoc2.data.network

import fr.valnodor.aoc2.servicecalls.BasicAuthCredentials
import fr.valnodor.aoc2.utils.StringUtils
import java.io.IOException
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that sets the basic auth credentials, when filled, as Authorization header of the request.
 */
class UserAuthInterceptor(val headers: HashMap<String, String?>) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // add new required headers to original request
        val usernamePassword = BasicAuthCredentials.getInstance().authCredentials
        val builder = chain.request().newBuilder()
        // The Authorization header is replaced only when the credentials are non-empty; otherwise
        // the request keeps whatever it had.
        if (StringUtils.isFilled(usernamePassword) ) {
            builder.header("Authorization", usernamePassword)
        }

        return chain.proceed(builder.build())
    }
}
