/*
 * Declares the model and view roles for a single video page, with the same three model calls as
 * NoahNewsContract; the view shows the news entity, the video info, and progress as a news id with
 * a count.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface NoahVideoContract {
    interface NoahVideoModel extends IModel {
        Observable<JBaseResult> addSupport(String rawId,int newsType,int isAdd);
        Observable<JBaseResult<VideoEntity>> getVideoInfo(int vid);
        Observable<JBaseResult<Boolean>> checkLike(long vid, long userId);
    }

    interface NoahVideoView extends IView {
        void showNewsInfo(NoahNewsEntity newsEntity);
        void showVideoProgress(String newsId,int newsNum);
        void showVideoInfo(VideoEntity videoEntity);
    }
}
