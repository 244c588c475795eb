/*
 * Decides how a live-notice push should open. The JSON payload becomes a LiveNoticeJumpData, and
 * notificationType selects either a task jump or a subscribe jump. For subscribe jumps, the
 * payload's liveStyle is checked against three NewsSkipUtils constants. Each outcome is returned
 * as an immutable Result that carries the type, the parsed data, the style and an optional warning
 * text for the caller to log.
 */
package com.zalbera.jjrb.app.util;

import com.zalbera.jjrb.mvp.model.entity.user.LiveNoticeJumpData;
import com.zalbera.jjrb.mvp.push.JPushItem;
import com.zalbera.jjrb.mvp.ui.user.util.JsonUtils;

/**
 * 推送 payload 的跳转判定工具；新推送类型请在此补相应 {@code resolveXxx} 方法及 {@link Type} 分支。
 */
public final class PushJumpResolver {

    private PushJumpResolver() {
    }

    public enum Type {
        IGNORE,
        LIVE_TASK,
        LIVE_SUBSCRIBE
    }

    public static final class Result {
        public final Type type;
        public final LiveNoticeJumpData liveNotice;
        /**
         * 仅 {@link Type#LIVE_SUBSCRIBE} 有意义：实际直播样式，0/1/2。
         */
        public final int liveStyle;
        /**
         * 非空表示应写入 WARN 日志（如 liveStyle 非法、jumpType 非法）；null 表示无需单独 WARN。
         */
        public final String warnReason;

        private Result(Type type, LiveNoticeJumpData liveNotice, int liveStyle, String warnReason) {
            this.type = type;
            this.liveNotice = liveNotice;
            this.liveStyle = liveStyle;
            this.warnReason = warnReason;
        }
    }

    /**
     * 解析直播通知类推送：JSON 转为 {@link LiveNoticeJumpData}，再按 jumpType / liveStyle 判定跳转方式。
     */
    public static Result resolveLiveNotice(String jDataJson, String notificationType) {
        // A payload that fails to parse gives IGNORE with no warning.
        LiveNoticeJumpData liveNoticeJumpData =
                JsonUtils.fromJson2(jDataJson, LiveNoticeJumpData.class);
        if (liveNoticeJumpData == null) {
            return ignore(null);
        }
        // The code treats -1 as meaning that notificationType is not one of the two allowed jump
        // codes.
        final int jumpType = ExternalParameterParser.parseAllowedInt(notificationType, JPushItem.JUMP_TYPE_LIVE_TASK, JPushItem.JUMP_TYPE_LIVE_SUBSCRIBE);
        if (jumpType == -1) {
            // A null or empty notificationType is ignored quietly; only a non-empty, disallowed
            // value produces a warning.
            final String jt = notificationType == null ? "" : notificationType;
            return ignore(jt.length() == 0 ? null : ("已忽略推送跳转：非法 jumpType=" + jt));
        }
        if (jumpType == JPushItem.JUMP_TYPE_LIVE_TASK) {
            // Task jumps do not use a style, so liveStyle is set to -1.
            return new Result(Type.LIVE_TASK, liveNoticeJumpData, -1, null);
        }
        int liveStyle = liveNoticeJumpData.getLiveStyle();
        // Any of the three known styles passes through unchanged with no warning.
        if (liveStyle == NewsSkipUtils.LIVE_STYLE_UNSPECIFIED || liveStyle == NewsSkipUtils.LIVE_STYLE_HORIZONTAL || liveStyle == NewsSkipUtils.LIVE_STYLE_VERTICAL) {
            return new Result(Type.LIVE_SUBSCRIBE, liveNoticeJumpData, liveStyle, null);
        }
        // Any other style falls back to horizontal, and the original value is kept in the warning
        // text.
        int defaultLiveStyle = NewsSkipUtils.LIVE_STYLE_HORIZONTAL;
        String warn = "推送 payload 的 liveStyle=" + liveStyle + " 越界，已按横屏直播处理";
        return new Result(Type.LIVE_SUBSCRIBE, liveNoticeJumpData, defaultLiveStyle, warn);
    }

    private static Result ignore(String warnReason) {
        // Ignored results carry no data and a style of -1.
        return new Result(Type.IGNORE, null, -1, warnReason);
    }
}
