/*
 * Sends a statistics event and passes the reply back to the view. insertStatistics copies the
 * event name, action id, object name and object id into a bundle under INTERFACE_INSERTSTATISTICS
 * and hands it to requestData. When that same code comes back, handleReply reads the
 * StatisticsResult from the ret key. start and stop tie the request cycle to the held context.
 */
package net.dravator.mobile.presenter.statistics;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.statistics.StatisticsResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class StatisticsPresenter extends BasePresenter implements StatisticsWrapper.Presenter {

    private StatisticsWrapper.ViewModel viewModel;

    public StatisticsPresenter(Context context, StatisticsWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void insertStatistics(String event, int actionId, String objName, String objId) {
        Bundle data = new Bundle();
        data.putString("requestCode", "INTERFACE_INSERTSTATISTICS");
        data.putString("event", event);
        data.putInt("actionId", actionId);
        data.putString("objName", objName);
        data.putString("objId", objId);

        requestData(data);
    }

    @Override
    public void start() {
        this.onStart(context);
    }

    @Override
    public void stop() {
        this.onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        // Without the app class loader the bundle cannot rebuild StatisticsResult from its parcel.
        data.setClassLoader(context.getClassLoader());
        String requestCode = data.getString("requestCode");
        if (requestCode.equals("INTERFACE_INSERTSTATISTICS")) {
            StatisticsResult ret = data.getParcelable("ret");
            viewModel.handleInsertStatisticsResult(ret);
        }
    }
}
