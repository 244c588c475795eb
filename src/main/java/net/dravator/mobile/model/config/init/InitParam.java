/*
 * Request parameters for the init call: client type fixed at 2, a client version, a market string,
 * and a sign built with the same double-MD5 and timestamp scheme as ConfigsParam.
 */
package net.dravator.mobile.model.config.init;

import java.util.Calendar;
import java.util.Date;

import mobile.xinhuamm.common.util.MD5Utils;

import net.dravator.mobile.model.BaseParam;

public class InitParam extends BaseParam {

    public int clientType = 2;
    public String clientVer;
    public String clientMarket;
    /**
     * The initializer runs at construction, so the timestamp in sign is the moment the object was
     * created. Reusing an instance sends that same stamp again.
     */
    public String sign = siganature();

    String siganature() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        long stamp = c.getTimeInMillis();
        return MD5Utils.getMD5(MD5Utils.getMD5("YOUR_SIGN_SECRET") + stamp) + stamp;
    }
}
