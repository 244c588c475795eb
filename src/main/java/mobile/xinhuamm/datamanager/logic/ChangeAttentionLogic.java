/*
 * Changes the attention state for one user: the constructor reads attentionUserId, and invokeLogic
 * runs LogicDataManager.changeAttention for it through a RequestAction passed to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.BaseResult;

public class ChangeAttentionLogic extends BaseLogic {

    private long attentionUserId;

    public ChangeAttentionLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);

        // A missing key gives 0L, which is then sent as the target user id unchanged.
        this.attentionUserId = bundle.getLong("attentionUserId");
    }

    @Override
    public void invokeLogic() {

        RequestAction<BaseResult> action = new RequestAction<BaseResult>(defaultCallBack) {
            @Override
            public BaseResult call() {
                return LogicDataManager.getInstance(context).changeAttention(attentionUserId);
            }
        };

        fireConcurrenceTask(action);
    }
}
