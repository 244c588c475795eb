/*
 * Fetches one page of the attention list: the page number pn from the Bundle is given to
 * LogicDataManager.getMyAttentionList in a RequestAction built with defaultCallBack and passed to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.attention.AttentionListResult;

public class AttentionListLogic extends BaseLogic {

    private int pn;

    public AttentionListLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);

        // getInt without a default still yields 0 when pn is missing, so an absent key requests
        // page 0.
        this.pn = bundle.getInt("pn");

    }

    @Override
    public void invokeLogic() {

        RequestAction<AttentionListResult> action = new RequestAction<AttentionListResult>(defaultCallBack) {
            @Override
            public AttentionListResult call() {
                return LogicDataManager.getInstance(context).getMyAttentionList(pn);
            }
        };

        fireConcurrenceTask(action);
    }
}
