package com.zalbera.jjrb.app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Flattens a request object into the form fields (@FieldMap) the economic and live endpoints take:
 * every non-static field of the class and its superclasses, by field name, with the value's text.
 * Fields whose value is null are left out; a subclass field hides a superclass field of the same
 * name.
 */
public final class ClassToMap {

    private ClassToMap() {
    }

    /**
     * @return the fields of object as name/text pairs; an empty map for null.
     */
    public static Map<String, String> objectToMap(Object object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // A field that cannot be read is left out of the request.
                }
            }
        }
        return map;
    }
}
