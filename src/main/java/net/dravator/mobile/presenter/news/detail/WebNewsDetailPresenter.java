/*
 * Fetches two kinds of news-detail data for a web detail page and hands each reply to the matching
 * view-model callback. getNewsDetailJsOne sends a document id and getNewsDetailJsTwo sends a URL,
 * each tagged with its own request code. handleReply tells the replies apart by that code and
 * reads the ret parcelable as NewsDetailJsData or NewsData to match. Replies with any other code
 * are ignored.
 */
package net.dravator.mobile.presenter.news.detail;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.core.detail.NewsDetailJsData;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.presenter.base.BasePresenter;

/**
 * @Package net.dravator.mobile.presenter.news.detail
 * @Description: WebNewsDetailPresenter处理函数：
 * <p>
 * uml_sq_start - 开始：onStart(Context)
 * uml_sq_handleReply - 回包处理
 */
public class WebNewsDetailPresenter extends BasePresenter implements WebNewsDetailWrapper.Presenter {

    private WebNewsDetailWrapper.ViewModel viewModel;

    public WebNewsDetailPresenter(Context context, WebNewsDetailWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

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
            // The class loader must be set before getParcelable so the Bundle can rebuild the
            // app's own Parcelable types.
            msg.setClassLoader(context.getClassLoader());
            String requestCode = msg.getString("requestCode");
            // A reply must carry a requestCode, since equals is called on it directly.
            if (requestCode.equals("INTERFACE_NEWSDETAILJSONE")) {
                NewsDetailJsData ret = msg.getParcelable("ret");
                viewModel.handleNewsDetailJsOneResult(ret);
            } else if (requestCode.equals("INTERFACE_NEWSDETAILJSTWO")) {
                NewsData ret = msg.getParcelable("ret");
                viewModel.handleNewsDetailJsTwoResult(ret);
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="uml_sq_interface">

    @Override
    public void getNewsDetailJsOne(long docId) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "INTERFACE_NEWSDETAILJSONE");
        msg.putLong("docid", docId);
        requestData(msg);
    }

    @Override
    public void getNewsDetailJsTwo(String url) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "INTERFACE_NEWSDETAILJSTWO");
        msg.putString("url", url);
        requestData(msg);
    }

    // </editor-fold>
}
