/*
 * Same shape as the news-detail contract but keyed by a picture id: the Model returns a wrapped
 * NewsDetailEntity and the View takes that entity without the JBaseResult wrapper.
 */
package com.zalbera.jjrb.mvp.contract.news;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PhotoBrowContract {

    interface Model extends IModel {

        Observable<JBaseResult<NewsDetailEntity>> getPictureDetail(long pictureId);
    }

    interface View extends IView {

        void showPictureDetail(NewsDetailEntity pictureDetail);

    }
}
