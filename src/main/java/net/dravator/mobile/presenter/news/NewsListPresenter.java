/*
 * Builds one data-service request per list action (news index, search, themes, collections,
 * videos, support) and sends it through BasePresenter.requestData. Replies come back to
 * handleReply, which picks the result type by requestCode. For paged list replies it calls
 * finishRefresh, then showNetError and showNoData. The result goes on to the matching view-model
 * method only when neither check returns true. Theme detail, deletion and support replies go
 * straight to the view model.
 */
package net.dravator.mobile.presenter.news;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.indexlist.NewsListResult;
import net.dravator.mobile.model.core.themes.ThemesDetailResult;
import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;
import net.dravator.mobile.model.search.SearchListResult;
import net.dravator.mobile.model.sense.video.VideoListResult;
import net.dravator.mobile.model.user.DeleteCollectionResult;
import net.dravator.mobile.model.user.UserCollectionListResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class NewsListPresenter extends BasePresenter implements NewsListWrapper.Presenter {

    private NewsListWrapper.ViewModel viewModel;

    public NewsListPresenter(Context context, NewsListWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getNewsList(int columnId, int columnType, int pn) {
        Bundle data = new Bundle();
        data.putString("requestCode", "INDEXLIST");
        data.putInt("columnid", columnId);
        data.putInt("columntype", columnType);
        data.putInt("pn", pn);
        requestData(data);
    }

    @Override
    public void getSearchList(String keyword, int pn, int docType) {
        Bundle data = new Bundle();
        // The search reply is matched by INTERFACE_GETSEARCHLIST in handleReply and checked with a
        // single count.
        data.putString("requestCode", "INTERFACE_GETSEARCHLIST");
        data.putString("keyword", keyword);
        data.putInt("pn", pn);
        data.putInt("doctype", docType);
        requestData(data);
    }

    @Override
    public void getThemesDetail(long relId) {
        Bundle data = new Bundle();
        data.putString("requestCode", "THEMES");
        data.putLong("relid", relId);
        requestData(data);
    }

    @Override
    public void getCollectionList(int pn) {
        Bundle data = new Bundle();
        data.putString("requestCode", "COLLECTIONLIST");
        data.putInt("pn", pn);
        requestData(data);
    }

    @Override
    public void deleteCollection(Set<Long> ids) {
        Bundle data = new Bundle();
        data.putString("requestCode", "DELETECOLLECTION");
        // Bundle.putLongArray needs a primitive long[], so the boxed ids are copied one by one.
        // Order follows the set's iteration, an empty set sends an empty array, and a null element
        // throws NullPointerException on unboxing. Example: {7, 3} may go out as [7, 3] or [3, 7].
        Long[] idsLong = ids.toArray(new Long[0]);
        long[] array = new long[idsLong.length];
        for (int j = 0; j < idsLong.length; j++) {
            array[j] = idsLong[j];
        }
        data.putLongArray("newsIdList", array);
        requestData(data);
    }

    @Override
    public void getMoreThemeContent(long typeId, int pageNo) {
        Bundle data = new Bundle();
        data.putString("requestCode", "THEMESSON");
        data.putLong("cid", typeId);
        data.putInt("pn", pageNo);
        requestData(data);
    }

    @Override
    public void getVideoList(int pn) {
        Bundle data = new Bundle();
        data.putString("requestCode", "GETVIDEOLIST");
        data.putInt("pn", pn);
        requestData(data);
    }

    @Override
    public void haveReadNews(long docId, boolean isReaded) {
    }

    @Override
    public void addSupport(long docId) {
        Bundle data = new Bundle();
        data.putString("requestCode", "INTERFACE_ADDSUPPORT");
        data.putLong("docId", docId);
        // commentId and docType are sent as 0 on every call; only docId varies.
        data.putInt("commentId", 0);
        data.putInt("docType", 0);
        requestData(data);
    }

    @Override
    public void start() {
        onStart(context);
    }

    @Override
    public void stop() {
        onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        // Needed before getParcelable so the app's result classes can be unparcelled.
        data.setClassLoader(context.getClassLoader());
        String requestCode = data.getString("requestCode");
        if (requestCode.equals("INDEXLIST")) {
            NewsListResult ret = data.getParcelable("ret");
            // finishRefresh runs before any check, so the view hears of every index reply,
            // including errors and empty ones.
            viewModel.finishRefresh(ret);
            // Short-circuit order: showNetError runs first; if it returns false, showNoData gets
            // the two lengths; handleNewsListResult runs only if both return false. Example:
            // ret.data null gives showNoData(0, 0); data with 10 items and data_scroll null gives
            // showNoData(10, 0).
            if (!viewModel.showNetError(ret) && !(ret.data == null ? viewModel.showNoData(0, 0) :
                    viewModel.showNoData(ret.data.data == null ? 0 : ret.data.data.length, ret.data.data_scroll == null ? 0 : ret.data.data_scroll.length))) {
                viewModel.handleNewsListResult(ret);
            }
        } else if (requestCode.equals("THEMES")) {
            ThemesDetailResult ret = data.getParcelable("ret");
            // Theme detail skips finishRefresh and the error and empty checks.
            viewModel.handleThemesDetailResult(ret);
        } else if (requestCode.equals("INTERFACE_GETSEARCHLIST")) {
            SearchListResult ret = data.getParcelable("ret");
            viewModel.finishRefresh(ret);
            // Same sequence with one count: a null data array counts as 0 items.
            if (!viewModel.showNetError(ret) && !viewModel.showNoData(ret.data == null ? 0 : ret.data.length)) {
                viewModel.handleSearchListResult(ret);
            }
        } else if (requestCode.equals("COLLECTIONLIST")) {
            UserCollectionListResult ret = data.getParcelable("ret");
            viewModel.finishRefresh(ret);
            if (!viewModel.showNetError(ret) && !viewModel.showNoData(ret.data == null ? 0 : ret.data.length)) {
                viewModel.handleCollectionResult(ret);
            }
        } else if (requestCode.equals("DELETECOLLECTION")) {
            DeleteCollectionResult ret = data.getParcelable("ret");
            // Passed straight to the view model without refresh, error or empty checks.
            viewModel.handleDeleteCollectionResult(ret);
        } else if (requestCode.equals("THEMESSON")) {
            ThemesSonDetailResult ret = data.getParcelable("ret");
            viewModel.finishRefresh(ret);
            if (!viewModel.showNetError(ret) && !viewModel.showNoData(ret.data == null ? 0 : ret.data.length)) {
                viewModel.handleThemeSonDetail(ret);
            }
        } else if (requestCode.equals("GETVIDEOLIST")) {
            VideoListResult ret = data.getParcelable("ret");
            viewModel.finishRefresh(ret);
            if (!viewModel.showNetError(ret) && !viewModel.showNoData(ret.data == null ? 0 : ret.data.length)) {
                viewModel.handleVideoListResult(ret);
            }
        } else if (requestCode.equals("INTERFACE_ADDSUPPORT")) {
            BaseResult ret = data.getParcelable("ret");
            // Like deletion, there are no refresh, error or empty checks; unmatched request codes
            // fall through and are ignored.
            viewModel.handleAddSupportResult(ret);
        }
    }
}
