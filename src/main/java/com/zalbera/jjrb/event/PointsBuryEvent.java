package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :积分埋点结果通知, message 为服务端返回的提示, 如 "阅读新闻 +5"
 * </pre>
 */
public class PointsBuryEvent {
    private final String message;

    public PointsBuryEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
