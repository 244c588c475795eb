package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :空的event, 用于隐藏底部输入框
 * </pre>
 */
public class HiddenCommentBarEvent {
}
