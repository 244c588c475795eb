/*
 * Requests one page of the user's attention list and filters the reply before the view sees it.
 * getMyAttentionList sends a Bundle tagged "INTERFACE_MYATTENTIONLIST" that carries page number
 * pn. handleReply matches that tag and forwards the result.
 */
package net.dravator.mobile.presenter.usercenter.attention;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.user.attention.AttentionListResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class AttentionListPresenter extends BasePresenter implements AttentionListWrapper.Presenter {

    private AttentionListWrapper.ViewModel viewModel;

    public AttentionListPresenter(Context context, AttentionListWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getMyAttentionList(int pn) {
        Bundle b = new Bundle();
        b.putString("requestCode", "INTERFACE_MYATTENTIONLIST");
        b.putInt("pn",pn);
        requestData(b);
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
    protected void handleReply(Bundle b) {
        if (b != null) {
            // Lets the Bundle find the app's classes when it unmarshals the Parcelable result.
            b.setClassLoader(context.getClassLoader());
            String requestCode = b.getString("requestCode");
            if (requestCode.equals("INTERFACE_MYATTENTIONLIST")) {
                AttentionListResult ret = b.getParcelable("ret");
                // The checks run in order and stop at the first one the view handles: a network
                // error first, then an empty list. A null data array counts as zero items. Only a
                // result that passes both checks reaches handleMyAttentionListResult.
                if (!viewModel.showNetError(ret) && !viewModel.showNoData(ret.data == null ? 0 : ret.data.length))
                viewModel.handleMyAttentionListResult(ret);
            }
        }
    }
}
