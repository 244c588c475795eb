package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Choosing the local-news area: the area tree from the server and the screen that lists it.
 */
public interface LocationContract {

    interface View2 extends IView {
        void showAreaList(List<LocationEntity> list);
    }

    interface Model extends IModel {
        Observable<JBaseResult<LocationEntity>> getAreaList();
    }
}
