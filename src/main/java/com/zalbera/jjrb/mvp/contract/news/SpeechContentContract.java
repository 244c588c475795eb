/*
 * Declares news-body loading and reading history: the Model fetches a body string by news id and
 * channel and stores and lists HistoryNewsDB rows, and the View shows both.
 */
package com.zalbera.jjrb.mvp.contract.news;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SpeechContentContract {

    interface Model extends IModel {

        Observable<JBaseResult<String>> getNewsContent(long newsId, int channel);

        /**
         * This call and getHistoryNewsList emit bare values with no JBaseResult wrapper, unlike
         * getNewsContent.
         */
        Observable<Long> insertHistory(long id, long userId);

        Observable<List<HistoryNewsDB>> getHistoryNewsList();
    }

    interface View extends IView {
        void showNewsContent(String newsContent);
        void showHistoryNewsList(List<HistoryNewsDB> historyNewsList);
    }
}
