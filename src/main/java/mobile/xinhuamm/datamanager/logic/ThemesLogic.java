/*
 * Loads theme details for one id: the constructor stores the Bundle's "relid" value, and
 * invokeLogic wraps a LogicDataManager.getThemesDetail call in a RequestAction handed to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.themes.ThemesDetailResult;

public class ThemesLogic extends BaseLogic {
	private long relId;

	public ThemesLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
		// The key is all lowercase "relid"; Bundle.getLong returns 0 when it is absent, and that 0
		// is forwarded unchanged.
		this.relId = data.getLong("relid");
	}

	@Override
	public void invokeLogic() {
		RequestAction<ThemesDetailResult> requestAction = new RequestAction<ThemesDetailResult>(defaultCallBack) {

			@Override
			public ThemesDetailResult call() {
				return LogicDataManager.getInstance(context).getThemesDetail(relId);
			}

		};

		fireConcurrenceTask(requestAction);

	}

}
