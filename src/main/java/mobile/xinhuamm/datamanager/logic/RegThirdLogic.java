/*
 * Runs a registration through LogicDataManager.regThird. The constructor reads publickey,
 * nickname, headimage and userstatus from the Bundle. invokeLogic submits a task that passes them
 * to regThird in that order and hands the RegThirdResult to defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.RegThirdResult;

/**
 * 第三方 注册
 */
public class RegThirdLogic extends BaseLogic {

    private String publickey;  //注册时所需要的公钥
    private String nickname; //用户昵称
    private String headimage; //用户图标
    private int userstatus; //第三方平台类型

    public RegThirdLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
        // Missing string keys leave their fields null and a missing userstatus becomes 0; none of
        // them is checked before regThird runs.
        this.publickey = bundle.getString("publickey");
        this.nickname = bundle.getString("nickname");
        this.headimage = bundle.getString("headimage");
        this.userstatus = bundle.getInt("userstatus");
    }

    @Override
    public void invokeLogic() {
        RequestAction<RegThirdResult> task = new RequestAction<RegThirdResult>(defaultCallBack) {
            @Override
            public RegThirdResult call() {
                // The result is returned unchanged, so the callback sees exactly what regThird
                // produced, including null if regThird returns null.
                RegThirdResult result = LogicDataManager.getInstance(context).regThird(publickey, nickname, headimage, userstatus);
                return result;
            }
        };
        fireConcurrenceTask(task);
    }
}
