package com.zalbera.jjrb.data.io;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.AQUtility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.app.config.ServerRedirectInterceptor;
import com.zalbera.jjrb.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mobile.xinhuamm.common.httpfacade.Http;
import mobile.xinhuamm.common.httpfacade.RequestBuilder;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One call to the news service. A subclass names its address ({@link #url()}), its form fields
 * ({@link #params()}; null for none), the headers it needs ({@link #setSpecialHeader}, on an AQuery
 * callback or on the project's {@link RequestBuilder}) and how the reply becomes its result ({@link #parse}).
 * <p>
 * {@link #execute} sends it on a background thread and reports on the main thread: progress first,
 * then onCompleted with the parsed result, or onError with the server's code and message. Replies
 * are kept in the AQuery file cache under the request's URL: within the expire time a cached reply
 * is used instead of the network, unless the request is marked refresh. The reply's resultCode 200
 * is success; other codes are errors, their message the server's or {@link ResultCode#getMsg}.
 */
public abstract class Request<T> {

    /** The reply's resultCode of a success. */
    public static final int CODE_SUCCESS = 200;
    /** The error code of a failed connection or an unreadable reply. */
    public static final int CODE_NETWORK = -1;

    private static final int TIMEOUT_SECONDS = 30;
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static volatile OkHttpClient httpClient;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    /** True for a request whose reply cookie (Set-Cookie) becomes the session's cookie. */
    protected boolean saveCookie;
    private static final Gson GSON = new Gson();

    private boolean refresh;
    private int retry;
    private long expire;
    private volatile boolean loading;
    private volatile boolean cancelled;
    private volatile Call call;

    public Request(Context context) {
        this.context = context;
    }

    /** A name for the request, used in the log. */
    public abstract String getName();

    /** The request's address, with its query. */
    public abstract String url();

    /** The form fields sent with POST; null for a GET. A File value is sent as a file part. */
    public abstract HashMap<String, Object> params();

    /** The result of a successful reply. */
    public abstract T parse(String json) throws Exception;

    /** True when the fields go in the URL's query rather than in a POST body. */
    public abstract boolean appendUrlParams();

    /** Adds the headers this request needs (session keys) to the callback. */
    public void setSpecialHeader(AjaxCallback callback) {
    }

    /** The same, for the requests written on the project's HTTP facade: the headers it adds with head(). */
    public void setSpecialHeader(RequestBuilder builder) {
    }

    /** Marks the request to go to the network even when a fresh reply is cached. */
    public Request<T> setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    /** How many times the request is sent again when its connection fails. */
    public Request<T> setRetry(int retry) {
        this.retry = retry;
        return this;
    }

    /** How long a cached reply is used, in milliseconds; 0 = not cached. */
    public Request<T> setExpire(long expire) {
        this.expire = expire;
        return this;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Stops the request; its callback is not called any more. */
    public void cancel() {
        cancelled = true;
        loading = false;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    /**
     * Sends the request. The callback hears progress() at once, then exactly one of
     * onCompleted or onError, on the main thread.
     */
    public void execute(final Callback<T> callback) {
        cancelled = false;
        loading = true;
        if (callback != null) {
            callback.progress();
        }
        final boolean useCache = !refresh && expire > 0;
        final long maxAge = expire;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Outcome outcome = load(useCache, maxAge);
                deliver(callback, outcome);
            }
        }, "request-" + getName()).start();
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Callback<T> callback, final Outcome outcome) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                loading = false;
                if (callback == null) {
                    return;
                }
                if (outcome.error) {
                    callback.onError(outcome.code, outcome.message);
                } else {
                    callback.onCompleted((T) outcome.data);
                }
            }
        });
    }

    private Outcome load(boolean useCache, long maxAge) {
        String url = url();
        File cacheFile = AQUtility.getCacheFile(AQUtility.getCacheDir(context), url);
        String body = null;
        if (useCache && cacheFile != null && cacheFile.exists()
                && System.currentTimeMillis() - cacheFile.lastModified() <= maxAge) {
            body = readFile(cacheFile);
            Logger.debug(TAG, getName() + " from cache");
        }
        boolean fromNetwork = false;
        for (int attempt = 0; body == null; attempt++) {
            try {
                body = send(url);
                fromNetwork = true;
            } catch (IOException e) {
                Logger.warn(TAG, getName() + " failed: " + e);
                if (attempt >= retry || cancelled) {
                    return Outcome.error(CODE_NETWORK, "网络连接失败");
                }
            }
        }
        Result result;
        try {
            result = GSON.fromJson(body, Result.class);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            return Outcome.error(CODE_NETWORK, ResultCode.MSG_UNDEFINED);
        }
        if (result.resultCode != CODE_SUCCESS) {
            String message = TextUtils.isEmpty(result.resultMsg) ? ResultCode.getMsg(result.resultCode) : result.resultMsg;
            return Outcome.error(result.resultCode, message);
        }
        if (fromNetwork && expire > 0 && cacheFile != null) {
            AQUtility.store(cacheFile, body.getBytes(StandardCharsets.UTF_8));
        }
        try {
            return Outcome.data(parse(body));
        } catch (Exception e) {
            Logger.warn(TAG, getName() + " parse failed: " + e);
            return Outcome.error(CODE_NETWORK, ResultCode.MSG_UNDEFINED);
        }
    }

    /** The reply's text; IOException for a failed connection or an HTTP error. */
    private String send(String url) throws IOException {
        HashMap<String, Object> params = params();
        HeaderCollector headers = new HeaderCollector();
        setSpecialHeader(headers);
        RequestBuilder facade = Http.get(url);
        setSpecialHeader(facade);
        headers.values.putAll(facade.getHeaders());
        String cookie = AppSession.getInstance().getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            headers.header("Cookie", cookie);
        }

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        HttpUrl httpUrl = HttpUrl.get(url);
        if (params == null || appendUrlParams()) {
            if (params != null) {
                HttpUrl.Builder u = httpUrl.newBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                httpUrl = u.build();
            }
            builder.url(httpUrl).get();
        } else {
            builder.url(httpUrl).post(body(params));
        }
        for (Map.Entry<String, String> h : headers.values.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        Call c = client().newCall(builder.build());
        call = c;
        try (Response response = c.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            if (saveCookie) {
                List<String> cookies = response.headers("Set-Cookie");
                if (!cookies.isEmpty()) {
                    String value = cookies.get(0);
                    int semicolon = value.indexOf(';');
                    AppSession.getInstance().saveCookie(semicolon < 0 ? value : value.substring(0, semicolon));
                }
            }
            ResponseBody b = response.body();
            return b == null ? "" : b.string();
        } finally {
            call = null;
        }
    }

    /** A form, or a multipart body when a value is a File. */
    private static RequestBody body(Map<String, Object> params) {
        boolean multipart = false;
        for (Object v : params.values()) {
            if (v instanceof File) {
                multipart = true;
                break;
            }
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            if (v instanceof File) {
                File f = (File) v;
                parts.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(OCTET_STREAM, f));
            } else if (v != null) {
                parts.addFormDataPart(e.getKey(), String.valueOf(v));
            }
        }
        return parts.build();
    }

    /**
     * The address with the app's server setting applied (see {@link ServerRedirectInterceptor}): with
     * the setting, the same path and query on the set server; without it, the address unchanged. For
     * the calls that do not go through {@link #execute} (uploads on their own HTTP client).
     */
    public static String redirect(String url) {
        String server = System.getProperty(ServerRedirectInterceptor.PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server.trim());
        HttpUrl source = url == null ? null : HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** One client for all requests, with the app's server setting (see {@link ServerRedirectInterceptor}). */
    private static OkHttpClient client() {
        if (httpClient == null) {
            synchronized (Request.class) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(new ServerRedirectInterceptor())
                            .build();
                }
            }
        }
        return httpClient;
    }

    private static String readFile(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The reply read into the type. (Static, so that it keeps its type in the requests that extend the raw Request.) */
    protected static <E> E getFromGson(String json, TypeToken<E> type) {
        return GSON.fromJson(json, type.getType());
    }

    /** The number of pages of pageSize that total items fill. */
    protected int getTotalPage(int total, int pageSize) {
        return pageSize <= 0 ? 0 : (total + pageSize - 1) / pageSize;
    }

    /** The common part of every reply. */
    public static class Result {
        public int resultCode;
        public String resultMsg;
    }

    /** What a request reports, on the main thread. */
    public interface Callback<T> {
        void progress();

        void onCompleted(T data);

        void onError(int code, String message);
    }

    /** Collects the headers a request adds in setSpecialHeader. */
    private static final class HeaderCollector extends AjaxCallback<String> {
        final Map<String, String> values = new LinkedHashMap<>();

        @Override
        public AjaxCallback<String> header(String name, String value) {
            if (name != null && value != null) {
                values.put(name, value);
            }
            return super.header(name, value);
        }
    }

    private static final class Outcome {
        boolean error;
        int code;
        String message;
        Object data;

        static Outcome error(int code, String message) {
            Outcome o = new Outcome();
            o.error = true;
            o.code = code;
            o.message = message;
            return o;
        }

        static Outcome data(Object data) {
            Outcome o = new Outcome();
            o.data = data;
            return o;
        }
    }
}
