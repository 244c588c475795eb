package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.tipoff.AddTipParams;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * Sending a news tip: the tip screen and the tip/addTip request.
 */
public interface TipOffContract {

    interface TipOffView extends IView {
        void handleAddSuccess();
    }

    interface Model extends IModel {
        Observable<JBaseResult> addTip(AddTipParams params);
    }
}
