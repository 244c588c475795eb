/*
 * Process-wide singleton for the bundled font asset at FONT_PATH_SONG. It lazily creates and
 * caches one Typeface from that asset, can install it into the platform's Typeface.SERIF static
 * field by reflection, and serves the same asset to WebViews. The two intercept methods use the
 * same suffix check and asset stream; one returns the com.tencent.smtt response type and the other
 * the android.webkit type.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.graphics.Typeface;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.IOException;
import java.lang.reflect.Field;

import timber.log.Timber;

public class FontManager {

    public static final String FONT_NAME_SANS_SERIF = "sans-serif";
    public static final String FONT_NAME_SERIF = "SERIF";
    public static final String FONT_PATH_SONG = "fonts/SourceHanSerifCN-Regular.otf";
    public static final String FONT_FILE_SUFFIX_OTF = "otf";
    public static final String FONT_FILE_SUFFIX_TTF = "ttf";
    public static final String WEB_FONT_ENCODING = "utf-8";
    public static final String WEB_FONT_MIME_TYPE = "application/x-font-ttf";

    /**
     * Shared by changeSong and getCurrentTypeface, which both fill it from the asset on first use,
     * so the asset is decoded only once while creation succeeds.
     */
    private Typeface songTypeface;

    private static class FontManagerHolder {
        /**
         * Created when getInstance first loads the holder class, which gives lazy creation guarded
         * by class loading without any locking.
         */
        private static FontManager INSTANCE = new FontManager();
    }

    public static FontManager getInstance() {
        return FontManager.FontManagerHolder.INSTANCE;
    }

    private Typeface getTypeFace(Context context, boolean isSong) {
        Typeface typeface;
        if (isSong) {
            typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH_SONG);
        } else {
            typeface = Typeface.create(FONT_NAME_SANS_SERIF, Typeface.NORMAL);
        }

        return typeface;
    }

    public void changeSong(Context context) {
        try {
            // Replacing this static field makes later reads of Typeface.SERIF in the process
            // return the asset font. Any exception, from the lookup, access or font creation, is
            // swallowed and the field keeps its old value.
            Field field = Typeface.class.getDeclaredField(FONT_NAME_SERIF);
            field.setAccessible(true);
            if (songTypeface == null) {
                songTypeface = getTypeFace(context, true);
            }
            // The target is null because the field is static.
            field.set(null, songTypeface);
        } catch (Exception e) {
            //ignored
        }
    }

    public Typeface getCurrentTypeface(Context context) {
        if (songTypeface == null) {
            songTypeface = getTypeFace(context, true);
        }
        return songTypeface;
    }

    /**
     * WebView 拦截加载字体
     *
     * @param des WebView 容器的上下文
     * @param url 拦截 url
     * @return WebResourceResponse
     */
    public WebResourceResponse shouldInterceptRequest(Context des, String url) {

        if (des == null) {
            return null;
        }

        Timber.i("shouldInterceptRequest: url=%s", url);
        WebResourceResponse response = null;
        // The suffix is matched against the whole URL, so "a.ttf?v=1" and mixed case such as
        // "a.Ttf" do not match. Every matching request gets the same bundled asset, whatever font
        // was asked for. Non-matching URLs return null, so the WebView loads them itself.
        if (url.endsWith(FONT_FILE_SUFFIX_OTF) ||
                url.endsWith(FONT_FILE_SUFFIX_TTF) ||
                url.endsWith(FONT_FILE_SUFFIX_OTF.toUpperCase()) ||
                url.endsWith(FONT_FILE_SUFFIX_TTF.toUpperCase())) {
            try {
                response = new WebResourceResponse(
                        WEB_FONT_MIME_TYPE, WEB_FONT_ENCODING,
                        des.getAssets().open(FONT_PATH_SONG)
                );
            } catch (IOException e) {
                // On IOException the response stays null and the WebView falls back to its own
                // loading.
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * WebView 拦截加载字体
     *
     * @param des WebView 容器的上下文
     * @param url 拦截 url
     * @return WebResourceResponse
     */
    public android.webkit.WebResourceResponse shouldInterceptRequestByWebkit(Context des, String url) {

        if (des == null) {
            return null;
        }

        Timber.i("shouldInterceptRequest: url=%s", url);
        android.webkit.WebResourceResponse response = null;
        // Same rule as shouldInterceptRequest; only the response class differs.
        if (url.endsWith(FONT_FILE_SUFFIX_OTF) ||
                url.endsWith(FONT_FILE_SUFFIX_TTF) ||
                url.endsWith(FONT_FILE_SUFFIX_OTF.toUpperCase()) ||
                url.endsWith(FONT_FILE_SUFFIX_TTF.toUpperCase())) {
            try {
                response = new android.webkit.WebResourceResponse(
                        WEB_FONT_MIME_TYPE, WEB_FONT_ENCODING,
                        des.getAssets().open(FONT_PATH_SONG)
                );
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    private FontManager() {
    }

}
