/*
 * Requests one page of live events for the current company and hands the LiveListResult reply to
 * the view model. getLiveList tags the request LIVELIST and adds the company id and the page.
 * handleReply skips null replies and acts only on that code.
 */
package net.dravator.mobile.presenter.sense.live;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.sense.live.LiveListResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class LiveListPresenter extends BasePresenter implements LiveListWrapper.Presenter {

    private LiveListWrapper.ViewModel viewModel;

    public LiveListPresenter(Context context, LiveListWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getLiveList(int page) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "LIVELIST");
        // The company id is not a parameter; it comes from the base presenter's getCompanyId at
        // call time.
        msg.putLong("companyId", getCompanyId());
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
            // Setting the class loader first lets getParcelable rebuild LiveListResult.
            msg.setClassLoader(context.getClassLoader());
            String requestCode = msg.getString("requestCode");

            if (requestCode.equals("LIVELIST")) {
                LiveListResult ret = msg.getParcelable("ret");
                viewModel.handleGetLiveList(ret);
            }

        }
    }

}
