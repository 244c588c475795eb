/*
 * Declares the model and view roles for a live room. The model gathers, as RxJava Observables, the
 * live detail for a lid and udid, the user and basic info, the advance toggle, cursor-paged
 * comments and reports, reward records paged by nextId, the reward config, sending a reward, likes
 * on a comment or on the live, and the multi-scene list. A view must implement only
 * showLiveDetail, showEmpty and handleRewardList; every other callback has a default body.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardConfigData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardRecordResponse;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface LiveRoomContract {
    interface LiveRoomModel extends IModel {
        Observable<LiveNewDetailResponse> getLiveDetail(String lid, String udid);

        Observable<JBaseResult<PhoneLoginData>> getUserInfo();

        Observable<BasicResponse> getBasicInfo(String lid);

        Observable<AdvanceResponse> advanceLive(String lid, boolean isAdvance);

        Observable<BaseListResult<LiveCommentItemData>> getLiveComments(String cursor, String lid);

        Observable<BaseResult2<RewardRecordResponse>> getRewardRecords(String lid, String nextId);

        Observable<RewardConfigData> getRewardConfig(String lid);

        Observable<LiveBaseListResponse<ReportListData>> getReportList(String lid, String cursor, int show_comment_num);

        Observable<BaseResult2<Integer>> sendReward(int giveCount, String price, String lid, long giftId);

        Observable<BaseResult2<Object>> likeComment(String lid, String contentId);

        Observable<BaseResult2<Object>> likeLive(String lid);

        Observable<JBaseJsonPageResult<LiveMultiSceneDetailData>> getMultiSceneList(String lid);
    }

    /**
     * Default methods let each screen override only the callbacks it handles; a callback left
     * unoverridden does nothing, so results routed to it are dropped silently.
     */
    interface LiveRoomView extends IView {

        void showLiveDetail(LiveNewDetailResponse data);

        void showEmpty();

        void handleRewardList(RewardRecordResponse result);

        default void showCommentList(List<LiveCommentItemData> data) {}

        default void addCommentSuccess() {}

        default void addLikeSuccess() {}

        /**
         * Views that do not override this supply an empty string as the last comment time.
         */
        default String getLastCommentTime(){
            return "";
        }

        /**
         * Unlike getLastCommentTime, the default here is null, so a caller using the start id must
         * allow for null when the view does not override it.
         */
        default String getNextStartId(){
            return null;
        }

        default void showReward(boolean isSuccess) {}

        default void showReportList(List<ReportListData> data) {}

        default void rewardSuccess(int rewardCount) {}

        default void advanceOrCancel(AdvanceResponse data, boolean isAdvance) {}

        default void showMultiScene(List<LiveMultiSceneDetailData> data) {}
    }
}
