/*
 * Pairs the video list presenter with the view callbacks it reports to. The view side extends
 * IHBaseView, which must supply the finishRefresh, showNetError and showNoData calls the presenter
 * makes.
 */
package net.dravator.mobile.presenter.sense.video;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.sense.video.VideoListResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IHBaseView;

public interface VideoListWrapper {

    interface Presenter extends IBasePresenter {
        void getVideoList(int pn);

        void addSupport(long userId,int docId,int type);// 点赞
    }

    interface ViewModel extends IHBaseView {

        void handleVideoListResult(VideoListResult ret);
        void handleAddSupportResult(BaseResult ret);
    }
}
