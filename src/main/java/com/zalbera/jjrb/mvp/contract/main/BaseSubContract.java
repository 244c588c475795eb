/*
 * Declares the shared contract for news sub-pages, with each Model call returning an Observable of
 * JBaseResult. The Model fetches paged lists of news, videos, subscriptions, special topics,
 * search results, favourites and the user's subscriptions. It also subscribes, collects,
 * bulk-deletes favourites, adds support and runs the init call. The View exposes one callback per
 * kind of result.
 */
package com.zalbera.jjrb.mvp.contract.main;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.List;

public interface BaseSubContract {
    interface View extends IView {
        void showNewsList(IndexListResult indexListResult);

        void showVideoList(List<NoahNewsEntity> noahNewsEntities);

        void showSubscribeMainList(List<NoahNewsEntity> noahNewsEntities);

        void subscribeNoahSuccess();

        void subscribeSuccess();

        void showThemesList(SpecialDetailEntity specialEntity);

        void showThemesSonList(List<NoahNewsEntity> data);

        void showSearchList(List<NoahNewsEntity> data);

        /**
         * Unlike the other callbacks, this one carries a long position alongside the message
         * string.
         */
        void operateDeleteFavSuccess(String s, long pos);

        void operateSaveFavSuccess(String s);

        void showFavList(List<NoahNewsEntity> data);

        void showSubscribeList(List<NoahNewsEntity> data);

        void operateAddSupportSuccess(String data);

    }

    interface Model extends IModel {
        /**
         * The two getNewsList overloads differ only by the trailing userid string; the
         * three-argument form takes no user id.
         */
        Observable<JBaseResult<IndexListResult>> getNewsList(long catid, int pageNumber, int pageSize,String userid);
        Observable<JBaseResult<IndexListResult>> getNewsList(long catid, int pageNumber, int pageSize);

        /**
         * This list fetch and the ones below take a single page argument, p, and no page size,
         * unlike getNewsList.
         */
        Observable<JBaseResult<List<NoahNewsEntity>>> getVideoList(int p);

        Observable<JBaseResult<List<NoahNewsEntity>>> getSubscribeMainList(int contentModel, int id, long catId, int p);

        Observable<JBaseResult<Boolean>> subscribe(long catId);

        Observable<JBaseResult<List<NoahNewsEntity>>> getMoreThemeContent(long contentId, int type);

        Observable<JBaseResult<SpecialDetailEntity>> getThemesDetail(long relId);

        Observable<JBaseResult<List<NoahNewsEntity>>> getSearchList(String search_key, int p);

        /**
         * Takes a list of BulkDeleteCollectParam, so one call covers several entries; like
         * collectNews and addSupport, it emits an untyped JBaseResult.
         */
        Observable<JBaseResult> deleteCollection(List<BulkDeleteCollectParam> param);

        Observable<JBaseResult> collectNews(long id, int contentModel, int cid);

        Observable<JBaseResult<List<NoahNewsEntity>>> getCollectionList(int p);

        Observable<JBaseResult<List<NoahNewsEntity>>> getMySubscribeList(int p);

        Observable<JBaseResult> addSupport(long id, int contentModel, int cid);


        /**
         * Same signature as inits in HomeContract.Model: an InitParam in, a String result out.
         */
        Observable<JBaseResult<String>> inits(InitParam param);
    }
}
