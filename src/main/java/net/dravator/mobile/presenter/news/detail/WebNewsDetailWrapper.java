/*
 * Declares the contract between the web news-detail view and its presenter: the presenter takes a
 * document id or a URL, and the view receives the matching NewsDetailJsData or NewsData result.
 */
package net.dravator.mobile.presenter.news.detail;

import net.dravator.mobile.model.core.detail.NewsDetailJsData;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

/**
 * uml_sq_interface
 */
public class WebNewsDetailWrapper {
    /**
     * uml_sq_msg - 消息显示
     * uml_sq_handleResult - 用户反馈
     */
    public interface ViewModel extends IBaseView<WebNewsDetailWrapper.Presenter> {


        void handleNewsDetailJsOneResult(NewsDetailJsData data);


        void handleNewsDetailJsTwoResult(NewsData data);
    }

    /**
     * uml_sq_start - 开始：start()
     */
    public interface Presenter extends IBasePresenter {
        void getNewsDetailJsOne(long docId);

        void getNewsDetailJsTwo(String url);
    }
}
