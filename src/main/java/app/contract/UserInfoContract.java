/*
 * Feeds the points mall. The model fetches product detail by an int type and loads the user info.
 * The view receives the ProductListEntity and a User, although the model yields PhoneLoginData for
 * the user.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.ProductListEntity;
import com.zalbera.jjrb.mvp.model.entity.user.User;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 积分商城-contract
 */
public interface UserInfoContract {

    interface UserInfoView extends IView {

        void getMailDetailSuccess(ProductListEntity data);

        void getUserInfo(User user);
    }

    interface UserInfoModel extends IModel {

        Observable<JBaseResult<ProductListEntity>> fetchProductDetail(int type);

        Observable<JBaseResult<PhoneLoginData>> getUserInfo();
    }
}
