/*
 * Immutable message holding one phone number string, fixed at construction and only readable
 * afterwards.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 绑定的手机号已更换
 * </pre>
 */
public class UpdatePhoneEvent {
    private final String phone;

    public UpdatePhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
