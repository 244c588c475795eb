/*
 * Declares the two sides of loading one news detail: a Model fetching it by numeric id and a View
 * receiving the unwrapped NewsDetailEntity.
 */
package com.zalbera.jjrb.mvp.contract.news;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface NewsDetailContract {

    interface Model extends IModel {

        Observable<JBaseResult<NewsDetailEntity>> getNewsDetail(long newsId);

    }

    interface View extends IView {

        void showNewsDetail(NewsDetailEntity newsDetailEntity);
    }
}
