/*
 * Serves the push-message list. The model fetches the init config and a page of push items by
 * current page number, and the view shows those items as an ArrayList.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 推送消息列表-contract
 */
public interface PushListContract {

    interface PushListView extends IView {

        void showPushList(ArrayList<PushListItemData> dataList);
    }

    interface PushListModel extends IModel {

        Observable<JBaseResult<String>> fetchInitConfig(InitParam param);

        Observable<JBaseResult<ArrayList<PushListItemData>>> fetchPushList(int current);
    }
}
