/*
 * Contract between news-list screens and NewsListPresenter. The view model extends IHBaseView, so
 * paged list results pass through finishRefresh, showNetError and showNoData before their handle
 * method is called. Theme detail, deletion and support results arrive directly.
 */
package net.dravator.mobile.presenter.news;

import java.util.Set;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.indexlist.NewsListResult;
import net.dravator.mobile.model.core.themes.ThemesDetailResult;
import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;
import net.dravator.mobile.model.search.SearchListResult;
import net.dravator.mobile.model.sense.video.VideoListResult;
import net.dravator.mobile.model.user.DeleteCollectionResult;
import net.dravator.mobile.model.user.UserCollectionListResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IHBaseView;

public interface NewsListWrapper {

    interface ViewModel extends IHBaseView {

        void handleNewsListResult(NewsListResult ret);

        void handleThemesDetailResult(ThemesDetailResult ret);

        void handleSearchListResult(SearchListResult ret);

        void handleCollectionResult(UserCollectionListResult ret);

        void handleDeleteCollectionResult(DeleteCollectionResult ret);

        void handleThemeSonDetail(ThemesSonDetailResult ret);

        void handleVideoListResult(VideoListResult ret);

        void handleReadNews(long docId, boolean isReaded);

        void handleAddSupportResult(BaseResult ret);

    }

    interface Presenter extends IBasePresenter {

        /**
         * columnId and columnType go out as columnid and columntype, with the page as pn, in an
         * INDEXLIST request.
         */
        void getNewsList(int columnId, int columnType, int pn);

        void getSearchList(String keyword, int pn, int docType);

        void getThemesDetail(long relId);

        void getCollectionList(int pn);

        /**
         * Sent as a long array under newsIdList, in the set's iteration order.
         */
        void deleteCollection(Set<Long> ids);

        /**
         * typeId goes out as cid and pageNo as pn in a THEMESSON request.
         */
        void getMoreThemeContent(long typeId, int pageNo);

        void getVideoList(int pn);

        void haveReadNews(long docId, boolean isReaded);

        void addSupport(long docId);

    }
}
