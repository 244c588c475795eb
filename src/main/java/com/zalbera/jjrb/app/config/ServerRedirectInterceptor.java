package com.zalbera.jjrb.app.config;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the app at another server: when the system property {@value #PROPERTY}
 * holds a server address (e.g. "http://127.0.0.1:8080/"), every request goes to that scheme, host
 * and port, its path and query kept. So the base URL and the fixed hosts of the code reach the same
 * server, and no URL in the code changes. Without the property requests go where they are
 * addressed. The property is read for each request.
 */
public class ServerRedirectInterceptor implements Interceptor {
    public static final String PROPERTY = "jjrb.server";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = server();
        if (server == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /**
     * The server the property names; null when it is not set or not an http(s) address.
     */
    static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }
}
