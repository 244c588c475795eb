/*
 * Links the notification list to a model that loads one page of notifications by its current page
 * number and marks a single notification read by id. The view shows the list items and receives an
 * int through showNotificationCount.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.NotificaitonItemData;
import com.zalbera.jjrb.mvp.model.entity.user.NotificationData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 通知消息-contract
 */
public interface NotificationContract {

    interface NotificationView extends IView {

        void showNotifications(List<NotificaitonItemData> list);

        void showNotificationCount(int position);
    }

    interface NotificationModel extends IModel {

        Observable<JBaseResult<NotificationData>> fetchNotifications(int current);

        Observable<JBaseResult<Boolean>> markNotificationRead(long id);
    }
}
