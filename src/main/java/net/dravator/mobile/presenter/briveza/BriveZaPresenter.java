/*
 * Requests the list of read dates for a date and routes the reply back to the view model.
 * getReadDataList puts the READDATELIST code and the date (under newsDate) into a Bundle and
 * passes it to requestData. handleReply matches that code on the reply, runs the view model's
 * error and empty checks, and only then passes the result on. start and stop forward to onStart
 * and onStop with the stored context.
 */
package net.dravator.mobile.presenter.briveza;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.briveza.GetReadDateListResult;
import net.dravator.mobile.presenter.base.BasePresenter;

/**
 * @Package net.dravator.mobile.presenter.briveza
 * @Description: BriveZaPresenter处理函数：
 * <p>
 * uml_sq_start - 开始：onStart(Context)
 * uml_sq_handleReply - 回包处理
 * #BasePresenter#
 * uml_sq_start - 开始：start()
 * uml_sq_getReadDataList - 获取读报日期列表 <数据请求>
 */
public class BriveZaPresenter extends BasePresenter implements BriveZaWrapper.Presenter {

    private BriveZaWrapper.ViewModel viewModel;

    // <editor-fold desc="uml_sq_start">

    public BriveZaPresenter(Context context, BriveZaWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    // </editor-fold>

    @Override
    public void start() {
        onStart(context);
    }

    @Override
    public void stop() {
        onStop(context);
    }

    // <editor-fold desc="uml_sq_handleReply">

    @Override
    protected void handleReply(Bundle msg) {
        if (msg != null) {
            msg.setClassLoader(context.getClassLoader());

            String requestCode = msg.getString("requestCode");

            if (requestCode.equals("READDATELIST")) {
                GetReadDateListResult ret = msg.getParcelable("ret");
                if (viewModel.showNetError(ret))
                    return;
                // The count is 0 when data is null and otherwise the array length, so four entries
                // give 4; ret.data is read only after showNetError has returned false.
                if (viewModel.showNoData(ret.data == null ? 0 : ret.data.length))
                    return;
                viewModel.handleReadDataListResult(ret);
            }

        }
    }

    // </editor-fold>

    // <editor-fold desc="uml_sq_getReadDataList">

    @Override
    public void getReadDataList(String date) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "READDATELIST");
        msg.putString("newsDate", date);
        requestData(msg);
    }

    // </editor-fold>

}
