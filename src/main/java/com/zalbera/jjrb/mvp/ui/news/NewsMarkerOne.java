/*
 * Declares an empty, non-extendable public class with no members or behaviour.
 */
package com.zalbera.jjrb.mvp.ui.news;

public final class NewsMarkerOne {}
