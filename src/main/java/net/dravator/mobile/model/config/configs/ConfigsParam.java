/*
 * Request parameters for the configs call: client type fixed at 2, a client version, and a sign
 * computed once when the object is built.
 */
package net.dravator.mobile.model.config.configs;

import java.util.Calendar;
import java.util.Date;

import mobile.xinhuamm.common.util.MD5Utils;

import net.dravator.mobile.model.BaseParam;

public class ConfigsParam extends BaseParam {

    public int clientType = 2;
    public String clientVer;
    public String sign = siganature();

    /**
     * Hashes a fixed string, appends the current millisecond timestamp, hashes that, then appends
     * the same timestamp as plain digits. With stamp 1000 the result is MD5(MD5(s) + "1000") +
     * "1000".
     */
    String siganature() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        long stamp = c.getTimeInMillis();
        return MD5Utils.getMD5(MD5Utils.getMD5("YOUR_SIGN_SECRET") + stamp) + stamp;
    }
}
