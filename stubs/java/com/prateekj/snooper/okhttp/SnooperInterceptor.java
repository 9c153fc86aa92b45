// Stand-in for the Snooper OkHttp interceptor (not served by any registry): passes every call
// through unchanged; the inspector that would record it is not here.
package com.prateekj.snooper.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SnooperInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
