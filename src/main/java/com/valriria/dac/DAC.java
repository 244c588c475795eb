/*
 * Turns a command name, a CommandType and named parameters into one blocking OkHttp call on the
 * client that IDacConfig supplies. buildRequest joins the base URL to the command and places the
 * parameters in the query, a form or a JSON body. executeData returns the reply text;
 * executeNonQuery returns a status and, for downloads, streams the reply into a file. Calls run on
 * the caller's thread, so they must not be made on the Android main thread.
 */
package com.valriria.dac;

import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Data access client: sends a command to "url/command" and returns the reply. Parameters that are
 * not plain values (numbers, text, booleans) are written as their JSON (Jackson, see
 * {@link JSonUtils}).
 */
public class DAC {

    /**
     * Content type of POSTJSON bodies, parsed once when the class loads.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Base address; a command is appended after a slash, so a base that ends in a slash gives a
     * double slash before the command.
     */
    private final String url;
    private final IDacConfig config;

    public DAC(String url, IDacConfig config) {
        this.url = url;
        this.config = config;
    }

    public DataParameter createParameter(String name, Object value) {
        return new DataParameter(name, value);
    }

    /**
     * Sends the command and returns the reply's text.
     *
     * @throws IOException when the request fails or the reply is not a success (2xx)
     */
    public String executeData(String command, CommandType type, DataParameter... params) throws IOException {
        Request request = buildRequest(command, type, params);
        // try-with-resources closes the response, and its body with it, on every path, including
        // the throw below.
        try (Response response = config.getHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx reply throws before the body is read; the message carries the status code
            // and the full URL.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            // No body gives an empty string, not null. body.string() reads the whole reply into
            // memory and decodes it with the charset of its content type, or UTF-8 when there is
            // none.
            return body == null ? "" : body.string();
        }
    }

    /**
     * Sends the command for its effect. For {@link CommandType#DOWNLOAD} the reply is written to the
     * File of the first File parameter. Returns 0 on success, else the HTTP status.
     *
     * @throws IOException when the request fails or the file can't be written
     */
    public int executeNonQuery(String command, CommandType type, DataParameter... params) throws IOException {
        File target = null;
        // The first File-valued parameter names the target; for example, parameters (id, fileA,
        // fileB) write to fileA. The check runs before any request, so a missing File fails
        // without network traffic.
        if (type == CommandType.DOWNLOAD) {
            for (DataParameter p : params) {
                if (p.getValue() instanceof File) {
                    target = (File) p.getValue();
                    break;
                }
            }
            if (target == null) {
                throw new IllegalArgumentException("a download needs a File parameter");
            }
        }
        Request request = buildRequest(command, type, params);
        try (Response response = config.getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Failure is returned, not thrown, and the target file is left untouched.
                return response.code();
            }
            if (target != null) {
                // getAbsoluteFile comes first so that a relative name still has a parent directory
                // to create.
                File dir = target.getAbsoluteFile().getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                ResponseBody body = response.body();
                // A missing body still opens the output stream and leaves an empty file. An
                // existing file is overwritten, and a read error midway leaves a partial file.
                try (InputStream in = body == null ? null : body.byteStream();
                     OutputStream out = new FileOutputStream(target)) {
                    if (in != null) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            return 0;
        }
    }

    private Request buildRequest(String command, CommandType type, DataParameter[] params) {
        // A null or empty command sends to the base itself; otherwise command "list" on base B
        // goes to B + "/list". HttpUrl.get throws IllegalArgumentException when the result is not
        // a valid http or https URL.
        HttpUrl base = HttpUrl.get(command == null || command.isEmpty() ? url : url + "/" + command);
        switch (type) {
            case GET:
            case DOWNLOAD: {
                HttpUrl.Builder b = base.newBuilder();
                for (DataParameter p : params) {
                    // File values are left out of the query, since for DOWNLOAD they name the
                    // target and are not data to send.
                    if (!(p.getValue() instanceof File)) {
                        b.addQueryParameter(p.getName(), text(p.getValue()));
                    }
                }
                return new Request.Builder().url(b.build()).get().build();
            }
            case POST: {
                // Every parameter becomes a form field, so a count of 5 is sent as count=5; a
                // repeated name gives repeated fields.
                FormBody.Builder form = new FormBody.Builder();
                for (DataParameter p : params) {
                    form.add(p.getName(), text(p.getValue()));
                }
                return new Request.Builder().url(base).post(form.build()).build();
            }
            case POSTJSON:
            default: {
                // Insertion order keeps the members in parameter order, and a repeated name keeps
                // only its last value. Values stay objects so that the serializer nests them
                // instead of quoting them as text.
                Map<String, Object> members = new LinkedHashMap<>();
                for (DataParameter p : params) {
                    members.put(p.getName(), p.getValue());
                }
                // A null from the serializer is sent as an empty object.
                String json = JSonUtils.toJson(members);
                return new Request.Builder().url(base)
                        .post(RequestBody.create(JSON, json == null ? "{}" : json)).build();
            }
        }
    }

    private static String text(Object value) {
        // Plain values go through String.valueOf, so 5 gives "5" and true gives "true"; null gives
        // an empty string; anything else, such as a map or a list, is sent as its JSON text.
        if (value == null) {
            return "";
        }
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return String.valueOf(value);
        }
        return JSonUtils.toJson(value);
    }
}
