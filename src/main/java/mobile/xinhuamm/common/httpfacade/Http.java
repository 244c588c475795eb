/*
 * Static entry points that each create a request builder for one kind of call: plain GET, GET with
 * a JSON body, form POST, JSON POST, file upload, file POST and download. Every builder gathers
 * its URL, headers, timeouts and string parameters, and some also hold a file or JSON text. A
 * caller finishes the chain with executeOn(client). HttpClient then chooses a provider by the
 * builder's concrete class, so each nested class here is also the key that routes the request.
 */
package mobile.xinhuamm.common.httpfacade;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Http {
    public static GetRequestBuilder get(String url) {
        return new GetRequestBuilder(url);
    }
    public static GetJsonRequestBuilder getJson(String url) {
        return new GetJsonRequestBuilder(url);
    }
    public static PostRequestBuilder post(String url) {
        return new PostRequestBuilder(url);
    }
    public static PostJsonRequestBuilder postJson(String url) {
        return new PostJsonRequestBuilder(url);
    }

    public static UploadRequestBuilder upload(File file) {
        return new UploadRequestBuilder(file);
    }
    public static DownloadRequestBuilder download(String url) {
        return new DownloadRequestBuilder(url);
    }
    public static PostFileRequestBuilder postFile(File file) {
        return new PostFileRequestBuilder(file);
    }

    /**
     * Adds a parameter map to the shared request fields. Every value is stored as text through
     * String.valueOf, and a repeated key overwrites the earlier value.
     */
    public static abstract class ParamRequestBuilder extends RequestBuilder {
        protected final Map<String, String> mParams = new HashMap<>();

        public Map<String, String> params() {
            // The map is a read-only view, not a copy, so parameters added later still show
            // through it.
            return Collections.unmodifiableMap(mParams);
        }

        /**
         * A null or empty key, or a null value, is silently skipped. For example, param("page", 2)
         * stores "page" -> "2".
         */
        public <T> ParamRequestBuilder param(String key, T value) {
            if (key != null && !key.isEmpty() && value != null) {
                mParams.put(key, String.valueOf(value));
            }
            return this;
        }

        /**
         * Unlike the single-entry form, this does not filter keys, and a null value is stored as
         * the text "null" because it goes through String.valueOf.
         */
        public <T> ParamRequestBuilder param(Map<String, String> map) {
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    mParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return this;
        }

        /**
         * Behaves like param(key, value) but only when condition is true, which saves an if around
         * optional parameters.
         */
        public <T> ParamRequestBuilder paramIf(String key, T value, boolean condition) {
            if (condition && key != null && !key.isEmpty() && value != null) {
                mParams.put(key, String.valueOf(value));
            }
            return this;
        }
    }

    public static final class GetRequestBuilder extends ParamRequestBuilder {
        protected GetRequestBuilder(String url) {
            url(url);
        }
    }

    public static final class GetJsonRequestBuilder extends ParamRequestBuilder {
        /**
         * Starts as an empty string. Json(null) here does replace it with null, which the POST
         * variant does not allow.
         */
        protected String mJsonContent = "";

        public GetJsonRequestBuilder(String url) {
            url(url);
        }

        public String getJson() {
            return mJsonContent;
        }

        public GetJsonRequestBuilder Json(String json) {
            mJsonContent = json;
            return this;
        }
    }

    public static final class PostRequestBuilder extends ParamRequestBuilder {
        protected PostRequestBuilder(String url) {
            url(url);
        }
    }

    public static final class PostJsonRequestBuilder extends ParamRequestBuilder {
        protected String mJsonContent = "";

        public PostJsonRequestBuilder(String url) {
            url(url);
        }

        public String getJson() {
            return mJsonContent;
        }

        /**
         * A null argument is ignored and the previous JSON text, initially "", is kept.
         */
        public PostJsonRequestBuilder Json(String json) {
            if (json != null) {
                mJsonContent = json;
            }
            return this;
        }
    }

    /**
     * The file is fixed when the builder is created. The target URL stays null until to(url) is
     * called.
     */
    public static final class UploadRequestBuilder extends ParamRequestBuilder {
        private File mFile;
        private String mContentType;

        protected UploadRequestBuilder(File file) {
            mFile = file;
        }

        public File file() {
            return mFile;
        }
        public String contentType() {
            return mContentType;
        }

        public UploadRequestBuilder to(String url) {
            url(url);
            return this;
        }
        /**
         * Stays null unless set, so a provider has to cope with a missing content type.
         */
        public UploadRequestBuilder contentType(String contentType) {
            mContentType = contentType;
            return this;
        }
    }

    public static final class PostFileRequestBuilder extends ParamRequestBuilder {
        private File mFile;

        protected PostFileRequestBuilder(File file) {
            mFile = file;
        }

        public File file() {
            return mFile;
        }

        public PostFileRequestBuilder to(String url) {
            url(url);
            return this;
        }

    }

    /**
     * The URL is set at creation, and the destination file stays null until to(file) is called.
     */
    public static final class DownloadRequestBuilder extends ParamRequestBuilder {
        private File mFile;
        protected DownloadRequestBuilder(String url) {
            url(url);
        }

        public File file() {
            return mFile;
        }

        public DownloadRequestBuilder to(File file) {
            mFile = file;
            return this;
        }
    }
}
