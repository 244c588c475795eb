/*
 * Turns an incoming Uri into a Result that says which screen to open and with which id, doc type
 * and live style. isSupportedEntry is a quick whitelist test on scheme and host. resolve repeats
 * the scheme check and sends news and live hosts to resolveNews or resolveLive, which read the id,
 * docType and liveStyle query parameters and check them through ExternalParameterParser. Every
 * failure path returns an IGNORE result built by ignore, and only failures worth logging carry a
 * rejectReason, so callers must check type before reading the other fields.
 */
package com.zalbera.jjrb.app.util;

import android.net.Uri;

public final class DeeplinkResolver {

    private static final String SCHEME_JJRB = "jjrb";
    public static final String HOST_INDEX = "index";
    public static final String HOST_NEWS = "news";
    public static final String HOST_LIVE = "live";

    private static final String PARAM_ID = "id";
    private static final String PARAM_DOC_TYPE = "docType";
    private static final String PARAM_LIVE_STYLE = "liveStyle";

    private DeeplinkResolver() {
    }

    public enum Type {
        IGNORE,
        NEWS_DETAIL,
        THEME_LIST,
        LIVE_DETAIL
    }

    /**
     * Immutable outcome of resolve: IGNORE results always carry a null id and -1 for docType and
     * liveStyle.
     */
    public static final class Result {

        public final Type type;
        public final String id;
        public final int docType;
        public final int liveStyle;
        /**
         * 非 {@code null} 表示非法深链（scheme 非法、参数非法等）：调用方可记录日志并终止处理。
         */
        public final String rejectReason;

        private Result(Type type, String id, int docType, int liveStyle, String rejectReason) {
            this.type = type;
            this.id = id;
            this.docType = docType;
            this.liveStyle = liveStyle;
            this.rejectReason = rejectReason;
        }
    }

    /**
     * Pass null when the Uri simply is not handled here, and a message when it is malformed and
     * worth logging.
     */
    private static Result ignore(String rejectReason) {
        return new Result(Type.IGNORE, null, -1, -1, rejectReason);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * 是否为应用内已支持的 {@code jjrb://} 入口（scheme 与 host 白名单）。
     */
    public static boolean isSupportedEntry(Uri data) {
        // Opaque URIs such as "mailto:x" have no host or query, so they are rejected before
        // getHost is read.
        if (data == null || data.isOpaque()) {
            return false;
        }
        if (!SCHEME_JJRB.equalsIgnoreCase(data.getScheme())) {
            return false;
        }
        String host = data.getHost();
        // HOST_INDEX counts as supported here, although resolve produces IGNORE for it.
        return HOST_INDEX.equals(host) || HOST_NEWS.equals(host) || HOST_LIVE.equals(host);
    }

    /**
     * 解析 {@code jjrb://} URI；非法深链仅体现在返回的 {@link Result#rejectReason} 中，由调用方决定是否打日志。
     */
    public static Result resolve(Uri data) {
        // The opaque check matters because Uri.getQueryParameter throws
        // UnsupportedOperationException on opaque URIs.
        if (data == null || data.isOpaque()) {
            return ignore(null);
        }
        String scheme = data.getScheme();
        if (!SCHEME_JJRB.equalsIgnoreCase(scheme)) {
            return ignore("deeplink, invalid scheme=" + scheme);
        }
        String host = data.getHost();
        if (HOST_NEWS.equals(host)) {
            return resolveNews(data);
        }
        if (HOST_LIVE.equals(host)) {
            return resolveLive(data);
        }
        // Reached for HOST_INDEX and for unknown hosts; no reason is set, so nothing is logged for
        // them.
        return ignore(null);
    }

    private static Result resolveNews(Uri data) {
        String id = data.getQueryParameter(PARAM_ID);
        // A missing or empty id is ignored silently, unlike a malformed docType.
        if (isEmpty(id)) {
            return ignore(null);
        }
        String docTypeRaw = data.getQueryParameter(PARAM_DOC_TYPE);
        // An absent docType defaults to normal news, and any parsable integer is accepted:
        // docType=7 becomes a NEWS_DETAIL. Only a non-number, or the literal -1, yields -1 and a
        // reject reason.
        int docType = isEmpty(docTypeRaw) ? NewsSkipUtils.DOC_TYPE_NORMAL_NEWS : ExternalParameterParser.parseInt(docTypeRaw);
        if (docType == -1) {
            return ignore("news deeplink, invalid docType=" + docTypeRaw);
        }
        // Theme lists share the news host; only the Type differs, and id and docType pass through
        // unchanged.
        if (docType == NewsSkipUtils.DOC_TYPE_THEME_LIST) {
            return new Result(Type.THEME_LIST, id, docType, NewsSkipUtils.LIVE_STYLE_UNSPECIFIED, null);
        }
        return new Result(Type.NEWS_DETAIL, id, docType, NewsSkipUtils.LIVE_STYLE_UNSPECIFIED, null);
    }

    private static Result resolveLive(Uri data) {
        String id = data.getQueryParameter(PARAM_ID);
        if (isEmpty(id)) {
            return ignore(null);
        }
        String docTypeRaw = data.getQueryParameter(PARAM_DOC_TYPE);
        // Unlike news, live links must carry docType explicitly; an absent one is ignored without
        // a reason.
        if (isEmpty(docTypeRaw)) {
            return ignore(null);
        }
        // Only NewsSkipUtils.DOC_TYPE_LIVE survives; any other number or a non-number becomes -1
        // and is rejected with a reason.
        int docType = ExternalParameterParser.parseAllowedInt(docTypeRaw, NewsSkipUtils.DOC_TYPE_LIVE);
        if (docType == -1) {
            return ignore("live deeplink, invalid docType=" + docTypeRaw);
        }
        String styleRaw = data.getQueryParameter(PARAM_LIVE_STYLE);
        // An absent style defaults to horizontal, and a non-numeric style is rejected.
        int liveStyle = isEmpty(styleRaw) ? NewsSkipUtils.LIVE_STYLE_HORIZONTAL : ExternalParameterParser.parseInt(styleRaw);
        if (liveStyle == -1) {
            return ignore("live deeplink, invalid liveStyle=" + styleRaw);
        }
        // Any parsed style other than vertical collapses to horizontal, e.g. liveStyle=5 gives
        // LIVE_STYLE_HORIZONTAL, so the Result holds only those two values.
        int safeLiveStyle = (liveStyle == NewsSkipUtils.LIVE_STYLE_VERTICAL) ? NewsSkipUtils.LIVE_STYLE_VERTICAL : NewsSkipUtils.LIVE_STYLE_HORIZONTAL;
        return new Result(Type.LIVE_DETAIL, id, docType, safeLiveStyle, null);
    }
}
