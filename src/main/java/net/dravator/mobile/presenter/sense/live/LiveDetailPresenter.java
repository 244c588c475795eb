/*
 * Drives a live-event detail screen: loading the event, paging its reports, and posting likes and
 * comments. Each of the four request methods builds a Bundle tagged with its own request code and
 * passes it to requestData. handleReply matches the code of each reply and calls the matching
 * view-model handler, and both the like and comment handlers receive a BaseResponse. Like and
 * comment requests add the company id from getCompanyId and a fixed userType of app.
 */
package net.dravator.mobile.presenter.sense.live;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.sense.BaseResponse;
import net.dravator.mobile.model.sense.live.LiveDetailResult;
import net.dravator.mobile.model.sense.report.ReportListResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class LiveDetailPresenter extends BasePresenter implements LiveDetailWrapper.Presenter {

    private LiveDetailWrapper.ViewModel viewModel;

    public LiveDetailPresenter(Context context, LiveDetailWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void addComment(long id, long liveId, String content, String name, String phone) {
        // The first argument is sent as liveId and the second as reportId; the phone argument is
        // sent as userId and name as reviewer.
        Bundle msg = new Bundle();
        msg.putString("requestCode", "LIVEADDCOMMENT");
        msg.putLong("liveId", id);
        msg.putLong("reportId", liveId);
        msg.putString("content", content);
        msg.putString("reviewer", name);
        msg.putLong("companyId", getCompanyId());
        msg.putString("userId", phone);
        msg.putString("userType", "app");
        requestData(msg);
    }

    @Override
    public void addLike(long id, String name, String phone) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "LIVEADDLIKE");
        // Here id goes under reportId, name under reviewer and phone under userId.
        msg.putLong("reportId", id);
        msg.putString("reviewer", name);
        msg.putLong("companyId", getCompanyId());
        msg.putString("userId", phone);
        msg.putString("userType", "app");
        requestData(msg);
    }

    @Override
    public void getLiveDeatil(long id, int upNum, String password) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "LIVEDETAIL");
        msg.putLong("id", id);
        // upNum and password are passed through unchanged, and identityType is fixed to app.
        msg.putInt("upNum", upNum);
        msg.putString("password", password);
        msg.putString("identityNo", "");
        msg.putString("identityType", "app");
        requestData(msg);
    }

    @Override
    public void getReportList(long id, int page) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "LIVEREPORTLIST");
        msg.putLong("id", id);
        msg.putInt("page", page);
        requestData(msg);
    }

    @Override
    public void start() {
        onStart(context);
    }

    @Override
    public void stop() {
        onStop(context);
    }

    @Override
    protected void handleReply(Bundle msg) {
        if (msg != null) {
            msg.setClassLoader(context.getClassLoader());
            String requestCode = msg.getString("requestCode");

            // Each reply must carry a requestCode; codes other than these four are dropped.
            if (requestCode.equals("LIVEDETAIL")) {
                LiveDetailResult ret = msg.getParcelable("ret");
                viewModel.handleGetLiveDetail(ret);
            } else if (requestCode.equals("LIVEREPORTLIST")) {
                ReportListResult ret = msg.getParcelable("ret");
                viewModel.handleGetReportList(ret);
            } else if (requestCode.equals("LIVEADDLIKE")) {
                BaseResponse ret = msg.getParcelable("ret");
                viewModel.handleAddLike(ret);
            } else if (requestCode.equals("LIVEADDCOMMENT")) {
                BaseResponse ret = msg.getParcelable("ret");
                viewModel.handleAddComment(ret);
            }

        }
    }

}
