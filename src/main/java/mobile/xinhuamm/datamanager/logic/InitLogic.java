/*
 * Fetches the client init configuration. The constructor copies the version and market strings out
 * of the Bundle. invokeLogic wraps a LogicDataManager.init call in a RequestAction built with
 * defaultCallBack and hands it to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.config.init.InitResult;

public class InitLogic extends BaseLogic {

	private String clientVer; // 版本号

	private String clientMarket; // 市场

	public InitLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle);
		// A missing key leaves the field null, and that null is passed straight through to init;
		// the same holds for clientMarket.
		clientVer = bundle.getString("clientVer");
		clientMarket = bundle.getString("clientMarket");
	}

	@Override
	public void invokeLogic() {
		RequestAction<InitResult> task = new RequestAction<InitResult>(defaultCallBack) {
			@Override
			public InitResult call() {

				// The anonymous task reads the outer fields when call runs, so it sends whatever
				// the constructor stored.
				return LogicDataManager.getInstance(context).init(clientVer, clientMarket);
			}
		};
		fireConcurrenceTask(task);
	}
}
