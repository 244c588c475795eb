/*
 * Persists login and profile results on the device. Init data goes to the InitDataHelper cache,
 * and profile fields from the user-home and account-login results go into the "USER_INFO" shared
 * preferences under the same five keys. Phone or third-party logins go to the HAccountHelper user
 * cache, which logout clears.
 */
package mobile.xinhuamm.datamanager;

import android.content.Context;

import mobile.xinhuamm.common.util.SharedPreferencesUtils;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.config.init.InitData;
import net.dravator.mobile.model.config.init.InitDataHelper;
import net.dravator.mobile.model.user.AccountLoginData;
import net.dravator.mobile.model.user.AccountLoginResult;
import net.dravator.mobile.model.user.User;
import net.dravator.mobile.model.user.UserHomeResult;

public class LocalDataManager extends BaseDataManager {
    public LocalDataManager(Context context) {
        super(context);
    }

    /**
     * 存储初始化接口的结果
     *
     * @param initData
     */
    public void saveInitDate(InitData initData) {
        InitDataHelper.getInstance(mContext).updateInitDataCache(initData);
    }

    /**
     * Only nickname and signature come from the result. Email and birthday are written as empty
     * strings and sex as 0, so this replaces whatever saveAccountLoginResult stored under those
     * keys. A null result writes nothing.
     */
    public void saveUserHome(UserHomeResult ret) {
        if (ret != null) {
            SharedPreferencesUtils sp = new SharedPreferencesUtils(mContext,
                    "USER_INFO");
            sp.add("SP_USER_NICKNAME", ret.uiName);
            sp.add("SP_USER_EMAIL", "");
            sp.addInt("SP_USER_SEX", 0);
            sp.add("SP_USER_SIGNATURE", ret.uiSignature);
            sp.add("SP_USER_BIRTHDAY", "");
        }
    }

    public void saveAccountLoginResult(AccountLoginResult ret) {
        if (ret != null) {
            // Both ret and ret.data must be non-null, otherwise none of the five keys is touched.
            if (ret.data != null) {
                SharedPreferencesUtils sp = new SharedPreferencesUtils(mContext,
                        "USER_INFO");
                AccountLoginData data = ret.data;
                sp.add("SP_USER_NICKNAME", data.usernick);
                sp.add("SP_USER_EMAIL", data.useremail);
                // Only the exact string "1" maps to 1, and "0", "2", an empty string or null all
                // store 0. Calling equals on the literal keeps a null usersex from throwing.
                sp.addInt("SP_USER_SEX", "1".equals(data.usersex) ? 1 : 0);
                sp.add("SP_USER_SIGNATURE", data.userSignature);
                sp.add("SP_USER_BIRTHDAY", data.userbirthday);
            }
        }
    }

    public void savePhoneLoginResult(User ret) {
        if (ret != null) {
            HAccountHelper.getInstance(mContext).updateUserCache(ret);
        }
    }

    /**
     * Clears only the HAccountHelper user cache; the "USER_INFO" preference keys written above are
     * left as they are.
     */
    public void logout() {
        HAccountHelper.getInstance(mContext).clearUserCache();
    }
}
