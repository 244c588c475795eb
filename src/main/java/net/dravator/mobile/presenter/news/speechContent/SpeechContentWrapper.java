/*
 * Declares the contract between a speech-content view and its presenter: requests for news
 * content, the history list and history inserts go one way, and content results and the
 * HistoryNewsDB list come back through the view model.
 */
package net.dravator.mobile.presenter.news.speechContent;

import java.util.List;

import mobile.xinhuamm.datamanager.db.table.HistoryNewsDB;

import net.dravator.mobile.model.core.newscontent.NewsContentResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

/**
 * uml_sq_interface
 */
public interface SpeechContentWrapper {
    /**
     * uml_sq_msg - 消息显示
     * uml_sq_handleResult - 用户反馈
     */
    interface ViewModel extends IBaseView<SpeechContentWrapper.Presenter> {
        void handleSpeechContent(NewsContentResult result);

        void handleHistoryNewsList(List<HistoryNewsDB> ret);
    }

    /**
     * uml_sq_start - 开始：start()
     */
    interface Presenter extends IBasePresenter {
        void getSpeechContent(long docId, int docType);

        void getHistoryNewsList();

        void insertHistory(long id1, long now);
    }
}
