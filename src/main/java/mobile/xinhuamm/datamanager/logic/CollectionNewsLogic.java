/*
 * Applies a collection operation to a news item: newsid, operateType and docType come from the
 * Bundle and go, in that order, to LogicDataManager.collectionNews inside a RequestAction passed
 * to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.CollectionNewsResult;

public class CollectionNewsLogic extends BaseLogic {

	private long newsid;
	private int operateType;
	private int docType;

	public CollectionNewsLogic(Context context, Messenger backMsg, Bundle bundle) {
		super(context, backMsg, bundle);

		// Keys are case-sensitive: this reads "newsid" in lower case, unlike the "docId" key used
		// by the comment logic classes; any missing value becomes 0.
		this.newsid = bundle.getLong("newsid");
		this.operateType = bundle.getInt("operateType", 0);
		this.docType = bundle.getInt("docType");

	}

	@Override
	public void invokeLogic() {

		RequestAction<CollectionNewsResult> action = new RequestAction<CollectionNewsResult>(
				defaultCallBack) {
			@Override
			public CollectionNewsResult call() {
				return LogicDataManager.getInstance(context).collectionNews(
						newsid, operateType, docType);
			}
		};

		fireConcurrenceTask(action);
	}
}
