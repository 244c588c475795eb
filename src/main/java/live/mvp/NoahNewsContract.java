/*
 * Declares the model and view roles for a news list that can play video. The model adds or removes
 * support by raw id and news type with an int isAdd, fetches video info by an int vid, and checks
 * a like with a long vid and user id, so callers hold vid in both widths. The view binds a video
 * player to an entry, shows first, refreshed and further news pages separately, and gets a
 * noMoreData flag.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * addSupport returns a raw JBaseResult, so the data type is not checked at compile time.
 */
public interface NoahNewsContract {
    interface NoahNewsModel extends IModel {
        Observable<JBaseResult> addSupport(String rawId,int newsType,int isAdd);
        Observable<JBaseResult<VideoEntity>> getVideoInfo(int vid);
        Observable<JBaseResult<Boolean>> checkLike(long vid,long userId);
    }

    interface NoahNewsView extends IView {
        void bindVideoPlayer(INoahNewsEntity iNoahNewsEntity, JJRBGSYVideoPlayer iNoahVideoPlayer);
        void showNewsList(List<NoahNewsEntity> list);
        void showRefreshNews(List<NoahNewsEntity> list);
        void showMoreNews(List<NoahNewsEntity> list);
        void onAddSupportSuccess(String message);
        void showVideoInfo(VideoEntity videoEntity);
        void noMoreData(boolean noMore);
    }
}
