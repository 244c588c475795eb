package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.b0_2;

public interface FamousMediaContract {
    interface Model extends IModel {
        /**
         * Media info reuses FamousDetailData, the same type the famous detail page uses.
         */
        b0_2<FamousDetailData> getMediaInfo(String id);

        b0_2<BaseResult3> follow(String id, int status);
    }

    interface View2 extends IView {
        void handleMediaInfo(FamousDetailData data);

        void handleFollow(int status);
    }
}
