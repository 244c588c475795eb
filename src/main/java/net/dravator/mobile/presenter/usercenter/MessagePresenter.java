/*
 * Loads one page of messages and delivers it to the view. getMessageList stores the page under the
 * key pn with the MESSAGE code and calls requestData. handleReply skips null bundles, restores the
 * class loader, and forwards the PushListResult when the code matches.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.push.PushListResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class MessagePresenter extends BasePresenter implements MessageWrapper.Presenter {

    private MessageWrapper.ViewModel viewModel;

    public MessagePresenter(Context context, MessageWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getMessageList(int page) {

        Bundle data = new Bundle();
        data.putString("requestCode", "MESSAGE");
        // The page number travels under pn, the same key the video list uses. A caller's page 1
        // arrives as pn 1, unchanged.
        data.putInt("pn", page);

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
        if (data != null) {
            data.setClassLoader(context.getClassLoader());
            String requestCode = data.getString("requestCode");
            if (requestCode.equals("MESSAGE")) {
                PushListResult ret = data.getParcelable("ret");
                viewModel.handleMessageListResult(ret);
            }
        }
    }
}
