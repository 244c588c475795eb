/*
 * Loads one page of a column's news list: columnId, columnType and pn from the Bundle go to
 * LogicDataManager.getIndexList inside a RequestAction that invokeLogic passes to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.indexlist.NewsListResult;

public class IndexListLogic extends BaseLogic {

	private int columnId;
	private int columnType;
	private int pn;

	public IndexListLogic(Context context, Messenger backMsg, Bundle bundle) {
		super(context, backMsg, bundle);

		// Bundle keys are lower case ("columnid", "columntype") while the fields are camel case; a
		// caller using the field spelling would get 0 for both.
		this.columnId = bundle.getInt("columnid");
		this.columnType = bundle.getInt("columntype");
		this.pn = bundle.getInt("pn");
	}

	@Override
	public void invokeLogic() {

		RequestAction<NewsListResult> action = new RequestAction<NewsListResult>(
				defaultCallBack) {
			@Override
			public NewsListResult call() {
				return LogicDataManager.getInstance(context).getIndexList(
						columnId, columnType, pn);
			}
		};

		fireConcurrenceTask(action);
	}
}
