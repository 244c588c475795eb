/*
 * Defines the model call that returns the channel list as an Observable of a list result, and the
 * view callback, which takes a plain List rather than the BaseListResult wrapper.
 */
package economic.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface FamousChannelContract {
    interface Model extends IModel {
        Observable<BaseListResult<FamousChannelData>> getChannelList();
    }

    interface View2 extends IView {
        void handleGroupList(List<FamousChannelData> data);
    }
}
