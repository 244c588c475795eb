/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.zalbera.jjrb.mvp.ui.widget;

public final class PlaceholderTwo {
}
