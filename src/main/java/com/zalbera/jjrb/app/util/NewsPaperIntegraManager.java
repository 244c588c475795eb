/*
 * Decides whether a newspaper article can be opened directly or must first be paid for with
 * points. Articles published more than one year ago are gated. A logged-in user is let through if
 * a local preference flag records an earlier purchase; otherwise the server is asked through
 * checkPay. A confirm dialog then leads either to login or to placeOrder. Both network calls run
 * on the io scheduler and deliver on the main thread, and a successful order stores the flag so
 * the next open skips the server.
 */
package com.zalbera.jjrb.app.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.CheckPayEntity;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.user.param.CheckPayParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PlaceOrderParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.zalbera.jjrb.mvp.ui.news.activtity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * @description 新闻积分工具类
 */
public class NewsPaperIntegraManager {

    /**
     * Volatile so that the double-checked locking in instance never hands out a reference to a
     * partly constructed object.
     */
    private static volatile NewsPaperIntegraManager newsPaperIntegraManager;

    public static NewsPaperIntegraManager instance() {
        if (newsPaperIntegraManager == null) {
            synchronized (NewsPaperIntegraManager.class) {
                if (newsPaperIntegraManager == null) {
                    newsPaperIntegraManager = new NewsPaperIntegraManager();
                }
            }
        }
        return newsPaperIntegraManager;
    }

    /**
     * Returns true only when publishTime parses as a date earlier than the same moment one year
     * ago. Empty or unparsable input returns false, so such articles are treated as free.
     */
    private boolean isOutOfDate(String publishTime) {
        if (TextUtils.isEmpty(publishTime)) {
            return false;
        }
        // The parsed date is local midnight, so an article dated exactly one year back already
        // counts as old unless it is checked exactly at midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date pointDate = sdf.parse(publishTime);

            if (getOneYear().getTime() > pointDate.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Shows a modal confirm dialog with the given text. Confirming places an order when isLogin is
     * true; otherwise it routes to the phone login screen and leaves the article unopened.
     */
    public void ShowWarmDialog(Activity context, boolean isLogin, String newsId, String publishTime,
            String content) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setCanceledOnTouchOutside(false);
        // Dialog width is 85 percent of the screen, for example 918 pixels on a screen 1080 pixels
        // wide.
        confirmDialog.setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.85));
        confirmDialog.setContent(null, content, "确定", null);
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onSure() {
                if (isLogin) {
                    placeOrder(context, newsId, publishTime);
                } else {
                    ARouter.getInstance().build("/login/PhoneLoginActivity").navigation();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Avoids attaching a dialog to an activity that is already being torn down.
        if (!context.isFinishing()) {
            confirmDialog.show();
        }
    }

    /**
     * Suffix of the per-user, per-article preference key. placeOrder writes this key and
     * checkNewsPaperPoint reads it, so both must build it the same way.
     */
    private static String checkPaySecret = "PLACEORDER007";

    public void checkNewsPaperPoint(Activity context, String newsId, String publishTime) {
        if (isOutOfDate(publishTime)) {
            if (UserManager
                    .isLogin(HBaseApplication
                            .getInstance())) { //是否已经登录 true：已登录可以请求数据 false：未登录 需要用户登录
                // The key joins user id, article id and the suffix, so a purchase recorded for one
                // account does not unlock the article for another account on the same device.
                if (PreferenceUtils.getBoolean(context, UserManager.getUser(context)
                                .getUserId() + newsId + checkPaySecret,
                        false)) { //是否已经支付 true：可以查看 false；不能查看 ；
                    PointBuryUtils.readNewsNum();
                    NewsDetailActivity.showfromNewsPaper(newsId);
                } else {
                    checkPay(context, newsId, publishTime);
                }
            } else {
                ShowWarmDialog(context, false, newsId, publishTime, "查看需要消耗一定积分");
            }
        } else {
            // Recent articles always open; only logged-in users count toward the read-news tally.
            if (UserManager
                    .isLogin(HBaseApplication
                            .getInstance())) { //是否已经登录 true：已登录可以请求数据 false：未登录 需要用户登录
                PointBuryUtils.readNewsNum();
                NewsDetailActivity.showfromNewsPaper(newsId);
            } else {
                NewsDetailActivity.showfromNewsPaper(newsId);
            }
        }
    }

    /**
     * Asks the server whether the current user already paid for newsId. A paid result opens the
     * article, an unpaid one shows a dialog naming the point cost, and an error or unsuccessful
     * result still opens the article. Unlike placeOrder, a paid answer here does not write the
     * local flag.
     */
    public void checkPay(Activity context, String newsId, String publishTime) {
        CheckPayParam checkPayParam = new CheckPayParam(newsId);
        // The first subscribeOn puts the request on the io scheduler; the later one only affects
        // where doOnSubscribe runs. observeOn delivers results on the main thread so dialogs and
        // activities can be started. A failed request is retried once after one second.
        HBaseApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsService.class)
                .checkPay(checkPayParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    //这里可以做一些网络请求处理
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(
                new ErrorHandleSubscriber<JBaseResult<CheckPayEntity>>(
                        HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        NewsDetailActivity.showfromNewsPaper(newsId);
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<CheckPayEntity> result) {
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            if (result.getData().isPay()) {
                                PointBuryUtils.readNewsNum();
                                NewsDetailActivity.showfromNewsPaper(newsId);
                                //可以查看
                            } else {
                                ShowWarmDialog(context, true, newsId, publishTime,
                                        "查看需要消耗" + result.getData().getPoint() + "积分");
                            }
                        } else {
                            NewsDetailActivity.showfromNewsPaper(newsId);
                        }
                    }

                });
    }

    /**
     * 获取一年前
     */
    public Date getOneYear() {
        // Current time minus one calendar year, keeping the time of day; isOutOfDate compares
        // publish dates against this.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        Date youDate = calendar.getTime();
        return youDate;
    }

    /**
     * 发送购买商品订单请求
     *
     * @param newsId 新闻id
     */
    public void placeOrder(Activity context, String newsId, String publishTime) {
        // Places an order for newsId. On a successful result the article opens and the purchase
        // flag is stored under the same key that checkNewsPaperPoint reads.
        PlaceOrderParam placeOrderParam = new PlaceOrderParam(newsId, 1);
        HBaseApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsService.class)
                .placeOrder(placeOrderParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    //这里可以做一些网络请求处理
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(
                new ErrorHandleSubscriber<JBaseResult<RecordDetailEntity>>(
                        HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        NewsDetailActivity.showfromNewsPaper(newsId);
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<RecordDetailEntity> result) {
                        // An unsuccessful result shows the server's message and leaves the article
                        // closed, while a transport error in onError still opens it.
                        if (result != null && result.isSuccess()) {
                            PointBuryUtils.readNewsNum();
                            NewsDetailActivity.showfromNewsPaper(newsId);
                            PreferenceUtils.putBoolean(
                                    context, UserManager.getUser(context).getUserId() + newsId + checkPaySecret, true);
                            //可以查看
                        } else {
                            if (result != null) {
                                HToast.show(result.getMessage());
                            }
                        }
                    }

                });
    }
}
