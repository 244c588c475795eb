/*
 * Fetches a news item's content by id and document type, and reads and writes a history-news list,
 * all through Bundle requests tagged with a request code. getSpeechContent, getHistoryNewsList and
 * insertHistory each send one code to requestData. handleReply matches the code of each reply and
 * passes content results and the history list to the view model. Insert-history replies reach no
 * view-model callback.
 */
package net.dravator.mobile.presenter.news.speechContent;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import mobile.xinhuamm.datamanager.db.table.HistoryNewsDB;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.newscontent.NewsContentResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class SpeechContentPresenter extends BasePresenter implements SpeechContentWrapper.Presenter {

    private SpeechContentWrapper.ViewModel viewModel;

    public SpeechContentPresenter(Context context, SpeechContentWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    // <editor-fold desc="uml_sq_start">

    @Override
    public void start() {
        onStart(context);
    }

    // </editor-fold>

    // <editor-fold desc="uml_sq_getNewsContent">

    @Override
    public void getSpeechContent(long docId, int docType) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "GETNEWSCONTENT");
        msg.putLong("id", docId);
        msg.putInt("docType", docType);
        requestData(msg);
    }


    // </editor-fold>

    @Override
    public void getHistoryNewsList() {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "INTERFACE_GETHISTORYNEWS");
        requestData(msg);
    }


    @Override
    public void insertHistory(long newsId, long date) {
        Bundle msg = new Bundle();
        msg.putString("requestCode", "INTERFACE_INSERTHISTORYNEWS");
        // Both values go out as longs, and date is passed through as given with no conversion
        // here.
        msg.putLong("newsId", newsId);
        msg.putLong("date", date);
        requestData(msg);
    }

    // <editor-fold desc="uml_sq_stop">

    @Override
    public void stop() {
        onStop(context);
    }

    // </editor-fold>

    // <editor-fold desc="uml_sq_handleReply">

    @Override
    protected void handleReply(Bundle msg) {
        // msg must be non-null here, since nothing checks it before setClassLoader; the class
        // loader lets getParcelable and getParcelableArrayList rebuild the app's own types.
        msg.setClassLoader(context.getClassLoader());
        String requestCode = msg.getString("requestCode");
        if (requestCode.equals("INTERFACE_GETHISTORYNEWS")) {   // 历史新闻列表
            // The history list arrives as a parcelable ArrayList under the key ret.
            List<HistoryNewsDB> ret = msg.getParcelableArrayList("ret");
            viewModel.handleHistoryNewsList(ret);
        } else if (requestCode.equals("INTERFACE_INSERTHISTORYNEWS")) {   // 插入历史新闻
            BaseResult ret = msg.getParcelable("ret");
        } else if (requestCode.equals("GETNEWSCONTENT")) {   //获取新闻内容
            NewsContentResult ret = msg.getParcelable("ret");
            viewModel.handleSpeechContent(ret);
        }
    }

    // </editor-fold>
}
