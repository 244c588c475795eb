// Stand-in for me.jessyan:retrofit-url-manager 1.4.0 (RetrofitUrlManager), which the registry does not serve.
// Only the members the app calls; same names and behaviour as the library: with(builder) adds the
// interceptor that sends each request to the global domain, unless its URL carries the "#url_ignore" mark,
// which is taken off and the URL left as it is.
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Switches the host of Retrofit's requests at run time: one global domain for every request
 * that is not marked {@link #IDENTIFICATION_IGNORE}.
 */
public class RetrofitUrlManager {
    /**
     * A URL that ends with this mark keeps its own host; the mark is removed before sending.
     */
    public static final String IDENTIFICATION_IGNORE = "#url_ignore";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Interceptor mInterceptor;
    private volatile HttpUrl mGlobalDomain;
    private volatile boolean isRun = true;

    private RetrofitUrlManager() {
        this.mInterceptor = chain -> {
            if (!isRun) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(processRequest(chain.request()));
        };
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds this manager's interceptor to the builder and returns the same builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }
        return builder.addInterceptor(mInterceptor);
    }

    /**
     * The request as it is to be sent: a marked URL loses its mark and keeps its host; any other
     * URL goes to the global domain when one is set (scheme, host and port of the domain, the
     * domain's path before the request's own path).
     */
    public Request processRequest(Request request) {
        if (request == null) {
            return null;
        }
        String url = request.url().toString();
        if (url.contains(IDENTIFICATION_IGNORE)) {
            return pruneIdentification(request.newBuilder(), url);
        }
        HttpUrl domain = mGlobalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl requestUrl = request.url();
        HttpUrl.Builder builder = requestUrl.newBuilder();
        List<String> segments = new ArrayList<>();
        for (String s : domain.encodedPathSegments()) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        segments.addAll(requestUrl.encodedPathSegments());
        builder.encodedPath("/");
        for (String s : segments) {
            builder.addEncodedPathSegment(s);
        }
        HttpUrl newUrl = builder
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return request.newBuilder().url(newUrl).build();
    }

    private Request pruneIdentification(Request.Builder newBuilder, String url) {
        String[] split = url.split(IDENTIFICATION_IGNORE);
        StringBuilder buffer = new StringBuilder();
        for (String s : split) {
            buffer.append(s);
        }
        return newBuilder.url(buffer.toString()).build();
    }

    /**
     * The domain every unmarked request goes to, e.g. "https://api.example.com/".
     */
    public void setGlobalDomain(String globalDomain) {
        if (globalDomain == null || globalDomain.trim().isEmpty()) {
            throw new IllegalArgumentException("You've configured an invalid url");
        }
        HttpUrl parsed = HttpUrl.parse(globalDomain);
        if (parsed == null) {
            throw new IllegalArgumentException("You've configured an invalid url : " + globalDomain);
        }
        this.mGlobalDomain = parsed;
    }

    public HttpUrl getGlobalDomain() {
        return mGlobalDomain;
    }

    public void removeGlobalDomain() {
        this.mGlobalDomain = null;
    }

    public void setRun(boolean run) {
        this.isRun = run;
    }

    public boolean isRun() {
        return isRun;
    }
}
