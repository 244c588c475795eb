/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.zalbera.jjrb.app.util;

public class NoahTextUtils {

}
