/*
 * Requests a NavResult. The constructor stores four values from the Bundle, and invokeLogic passes
 * them in declaration order to LogicDataManager.getNav inside a RequestAction whose result goes to
 * defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.nav.NavResult;

public class NavLogic extends BaseLogic {
    private String clientId;//对应终端类型
    private int userID;//用户ID
    private String clientLable;//标签
    private String province;
    
    public NavLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
        this.clientId=bundle.getString("clientId");
        // userID defaults to 0 when absent; clientId, clientLable and province become null
        // instead.
        this.userID=bundle.getInt("userID", 0);
        this.clientLable=bundle.getString("clientLable");
        // Key spellings must match exactly, including "clientLable" and the capital "ID" in
        // "userID".
        this.province=bundle.getString("province");
    }
    @Override
    public void invokeLogic() {
        RequestAction<NavResult> task = new RequestAction<NavResult>(
                defaultCallBack) {

            @Override
            public NavResult call() {

                return LogicDataManager.getInstance(context).getNav(clientId,userID,clientLable, province);
            }
        };
        fireConcurrenceTask(task);
    }
}
