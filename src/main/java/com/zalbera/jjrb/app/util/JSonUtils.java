/*
 * Converts between JSON and Java objects through one shared Jackson mapper, reading from strings
 * or files and writing to strings, streams or files. Every method catches any exception, prints
 * its stack trace and then returns null or simply returns, so callers must treat null as failure.
 * Null also comes back when the JSON text itself is the literal null.
 */
package com.zalbera.jjrb.app.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;

public class JSonUtils {

    /**
     * Shared by every method; the static block below configures it once, and that block runs
     * before any of these static methods can be called.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    static {
        // Unknown JSON fields are skipped instead of failing the read. Property names match
        // regardless of case, so {"Name":1} fills a property called name.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
    }
    public static <T> T getObjectFromJson(String json, Class<T> cls) {
        try {
            return mapper.readValue(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object data) {
        try {
            return mapper.writeValueAsString(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getObjectFromJson(File file, Class<T> cls) {
        try {
            return mapper.readValue(file, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A write failure is only printed, so the caller cannot tell whether the stream received a
     * complete document.
     */
    public static void toJson(FileOutputStream fos, Object data) {
        try {
            mapper.writeValue(fos, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T getObjectFromJson(File file, TypeReference<T> typeReference) {
        try {
            return mapper.readValue(file, typeReference);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void toJson(File file, Object data) {
        try {
            mapper.writeValue(file, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T getObjectFromJson(String json, TypeReference<T> typeReference) {
        try {
            return mapper.readValue(json, typeReference);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
