/*
 * Loads the search hot-word list as a HotWordResult from LogicDataManager, with no input besides
 * the Context.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.search.HotWordResult;

/**
 * Reads no extras. Each invokeLogic queues one getHotWords request through fireConcurrenceTask,
 * with defaultCallBack passed to the RequestAction.
 */
public class HotWordsLogic extends BaseLogic {

    public HotWordsLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);

    }

    @Override
    public void invokeLogic() {

        // Building the action sends no request. getHotWords is reached only when call() runs.
        RequestAction<HotWordResult> action = new RequestAction<HotWordResult>(defaultCallBack) {
            @Override
            public HotWordResult call() {
                // The HotWordResult returned here is the action's result, and this class does
                // nothing more with it.
                return LogicDataManager.getInstance(context).getHotWords();
            }
        };

        fireConcurrenceTask(action);
    }
}
