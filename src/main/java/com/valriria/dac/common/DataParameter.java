/*
 * An immutable name and value pair that DAC sends as a query parameter, form field or JSON member.
 */
package com.valriria.dac.common;

/**
 * One named parameter of a command.
 */
public class DataParameter {

    private final String name;
    private final Object value;

    public DataParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
