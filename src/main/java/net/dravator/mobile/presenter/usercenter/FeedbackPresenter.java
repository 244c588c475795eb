/*
 * Submits feedback text and returns the server's answer to the view. getSubmitFeedback tags the
 * content with FEEDBACK and passes it to requestData. handleReply waits for a non-null bundle,
 * matches that same code and gives the FeedbackResult to handleFeedbackResult.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.user.FeedbackResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class FeedbackPresenter extends BasePresenter implements FeedbackWrapper.Presenter {

    private FeedbackWrapper.ViewModel viewModel;

    public FeedbackPresenter(Context context, FeedbackWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getSubmitFeedback(String content) {

        Bundle data = new Bundle();
        data.putString("requestCode", "FEEDBACK");
        // The content string is sent exactly as given, empty or null included; no check is made
        // here.
        data.putString("content", content);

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
            if (requestCode.equals("FEEDBACK")) {
                FeedbackResult ret = data.getParcelable("ret");
                viewModel.handleFeedbackResult(ret);
            }
        }
    }
}
