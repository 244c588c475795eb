/*
 * Thin wrappers around one shared Jackson ObjectMapper that convert objects to and from JSON
 * strings and files. Each method catches any exception and prints its stack trace, so the reads
 * and toJson(Object) return null on failure and the file writes fail silently; callers have to
 * null-check results.
 */
package com.valriria.dac;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;

public class JSonUtils {
	private static ObjectMapper mapper = new ObjectMapper();
	static {
		// Unknown JSON fields are skipped and property names match regardless of case, so a key
		// such as ID still binds to a field named id.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
	}

	public static String toJson(Object object) {
		String json = null;
		try {
			json = mapper.writeValueAsString(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static <T> T getObjectFromJson(String json, Class<T> claz) {
		Object value = null;
		try {
			value = mapper.readValue(json, claz);
		} catch (Exception e) {
			 e.printStackTrace();
		}
		return (T) value;
	}
	
	public static <T> T getObjectFromJson(File file, Class<T> claz) {
		Object value = null;
		try {
			value = mapper.readValue(file, claz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) value;
	}
	
	/**
	 * The TypeReference overloads read generic types such as lists, which a plain Class cannot
	 * describe.
	 */
	public static <T> T getObjectFromJson(File file, TypeReference tr) {
		Object value = null;
		try {
			value = mapper.readValue(file, tr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) value;
	}
	
	public static <T> T getObjectFromJson(String json , TypeReference tr) {
		Object value = null;
		try {
			value = mapper.readValue(json, tr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) value;
	}
	
	public static void toJson(FileOutputStream out, Object object) {
		try {
			mapper.writeValue(out, object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void toJson(File out, Object object) {
		try {
			mapper.writeValue(out, object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
