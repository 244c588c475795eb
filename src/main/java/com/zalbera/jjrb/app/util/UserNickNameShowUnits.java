package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

/**
 * How an account without a nickname is shown: a phone number with its middle four digits hidden.
 */
public final class UserNickNameShowUnits {

    private UserNickNameShowUnits() {
    }

    /**
     * "13800138000" becomes "138****8000"; anything that is not 11 characters long is shown as it
     * is (null as an empty string).
     */
    public static String doHandleUName(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        if (account.length() != 11) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(7);
    }
}
