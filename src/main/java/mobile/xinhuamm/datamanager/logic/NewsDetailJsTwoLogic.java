/*
 * Fetches NewsData by URL. The constructor takes url from the Bundle, and invokeLogic wraps
 * LogicDataManager.getNewsDetailJsTwo(url) in a RequestAction that returns its result to
 * defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.indexlist.NewsData;

public class NewsDetailJsTwoLogic extends BaseLogic {
    private String url;
    
    public NewsDetailJsTwoLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
    	// The field is null when the key is absent, and that null is passed on unchanged to
    	// getNewsDetailJsTwo.
    	this.url=bundle.getString("url");
    }
    @Override
    public void invokeLogic() {
        RequestAction<NewsData> task = new RequestAction<NewsData>(
                defaultCallBack) {

            @Override
            public NewsData call() {

                return LogicDataManager.getInstance(context).getNewsDetailJsTwo(url);
            }
        };
        fireConcurrenceTask(task);
    }
}
