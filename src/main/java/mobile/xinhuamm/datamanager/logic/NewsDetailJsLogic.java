/*
 * Fetches NewsDetailJsData for one docid. The constructor reads docid from the Bundle, and
 * invokeLogic runs LogicDataManager.getNewsDetailJsOne with it in a RequestAction, handing the
 * result to defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.detail.NewsDetailJsData;

public class NewsDetailJsLogic extends BaseLogic {
    private long docid;
    
    public NewsDetailJsLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
        // The value is read as a long, so an absent key, or one stored with putInt, gives 0.
        this.docid=bundle.getLong("docid");
    }
    @Override
    public void invokeLogic() {
        RequestAction<NewsDetailJsData> task = new RequestAction<NewsDetailJsData>(
                defaultCallBack) {

            @Override
            public NewsDetailJsData call() {

                return LogicDataManager.getInstance(context).getNewsDetailJsOne(docid);
            }
        };
        fireConcurrenceTask(task);
    }
}
