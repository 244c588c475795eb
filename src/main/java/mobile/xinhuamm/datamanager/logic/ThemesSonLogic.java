/*
 * Loads one page of a sub-theme's details: the constructor reads cid and a page number from the
 * Bundle, and invokeLogic passes both to LogicDataManager.getThemesSonDetail inside a
 * RequestAction given to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;

public class ThemesSonLogic extends BaseLogic {
	private long cid;
	private int pn;

	public ThemesSonLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
		this.cid = data.getLong("cid");
		// An absent "pn" key reads as 0, so any other page must be put in the Bundle explicitly by
		// the sender.
		this.pn = data.getInt("pn");
	}

	@Override
	public void invokeLogic() {
		RequestAction<ThemesSonDetailResult> requestAction = new RequestAction<ThemesSonDetailResult>(defaultCallBack) {

			@Override
			public ThemesSonDetailResult call() {
				return LogicDataManager.getInstance(context).getThemesSonDetail(cid, pn);
			}

		};

		fireConcurrenceTask(requestAction);

	}

}
