/*
 * Requests the hot-word list for search and passes the reply to the view model. getHotWords sends
 * only the INTERFACE_GETHOTWORDS code, with no other parameters. handleReply unpacks the
 * HotWordResult under ret when a reply carries that code and ignores any other.
 */
package net.dravator.mobile.presenter.search;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.search.HotWordResult;
import net.dravator.mobile.presenter.base.BasePresenter;

/**
 * @Package net.dravator.mobile.presenter.search
 * @Description: HotWordsPresenter处理函数：
 * <p>
 * uml_sq_start - 开始：start()
 */
public class HotWordsPresenter extends BasePresenter implements HotWordsWrapper.Presenter {

    private HotWordsWrapper.ViewModel viewModel;

    public HotWordsPresenter(Context context, HotWordsWrapper.ViewModel viewModel) {
        super(context);

        this.viewModel = viewModel;
    }

    // <editor-fold desc="uml_sq_interface">

    @Override
    public void getHotWords() {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "INTERFACE_GETHOTWORDS");
        requestData(msg);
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

    @Override
    protected void handleReply(Bundle msg) {
        // msg is dereferenced with no null check, so every reply must be non-null; the class
        // loader lets getParcelable rebuild HotWordResult.
        msg.setClassLoader(context.getClassLoader());
        String requestCode = msg.getString("requestCode");

        if (requestCode.equals("INTERFACE_GETHOTWORDS")) {
            HotWordResult ret = msg.getParcelable("ret");
            viewModel.handleHotWordsResult(ret);
        }
    }
}
