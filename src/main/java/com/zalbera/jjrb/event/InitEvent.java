/*
 * Event reporting whether initialization succeeded; only the constructor sets the flag, and
 * isSuccess reads it.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :初始化结果通知
 * </pre>
 */
public class InitEvent {
    private boolean initSuccess;

    public InitEvent(boolean success) {
        this.initSuccess = success;
    }

    public boolean isSuccess() {
        return initSuccess;
    }
}
