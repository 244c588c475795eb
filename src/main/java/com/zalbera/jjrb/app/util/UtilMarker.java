/*
 * Declares an empty final class with no members.
 */
package com.zalbera.jjrb.app.util;

public final class UtilMarker {
}
